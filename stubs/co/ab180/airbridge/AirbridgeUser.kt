// Stand-in for the Airbridge SDK's current user (co.ab180.airbridge; not served by the Maven registry):
// keeps the e-mail, id and attributes the app sets.
package co.ab180.airbridge

class AirbridgeUser {
    var email: String? = null
    var id: String? = null
    val attributes: MutableMap<String, Any> = mutableMapOf()

    fun setAttribute(key: String, value: Any) {
        attributes[key] = value
    }

    fun removeAttribute(key: String) {
        attributes.remove(key)
    }
}
