// Stand-in for co.ab180.airbridge.event.StandardEventCategory (the Airbridge SDK isn't served by the Maven
// registry): the standard event names the app tracks.
package co.ab180.airbridge.event

object StandardEventCategory {
    const val SIGN_UP = "airbridge.user.signup"
}
