package app.util.regex

import kotlin.SinceKotlin

/**
 * Retrieves the capture group by name.
 *
 * @throws UnsupportedOperationException if this collection does not support retrieving groups by name.
 */
@SinceKotlin("1.2")
fun MatchGroupCollection.getGroupByName(name: String): MatchGroup? {
    // Only MatchNamedGroupCollection supports lookup by name, so any other collection fails here
    // rather than returning null.
    val namedGroupCollection = (this as? MatchNamedGroupCollection) ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroupCollection[name]
}
