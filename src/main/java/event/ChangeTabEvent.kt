/*
 * Carries a tab index; index() returns it unchanged.
 */
package event

/** Asks MainActivity to switch to a tab: 1 home, 2 library, 3 AI chat, 4 documents, 5 my. */
class ChangeTabEvent(private val index: Int) {
    fun index(): Int = index
}
