// Stand-in for co.ab180.airbridge.AirbridgeCallback (the Airbridge SDK isn't served by the Maven registry):
// the callback Airbridge.getDeeplink answers through.
package co.ab180.airbridge

interface AirbridgeCallback<T> {
    fun onSuccess(result: T)
    fun onComplete()
    fun onFailure(throwable: Throwable)
}
