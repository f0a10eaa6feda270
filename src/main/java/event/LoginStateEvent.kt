/*
 * A plain carrier; clickPos is 0 when the poster names no entry.
 */
package event

/** Posted on login (true) and logout (false); clickPos tells which entry started it. */
class LoginStateEvent(private val login: Boolean, val clickPos: Int = 0) {
    fun isLogin(): Boolean = login
}
