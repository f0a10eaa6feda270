package event

/**
 * Content chosen for the H5 page: type 1 a local file, 2 one of the user's documents (content is
 * its id), 3 pasted text; content is Base64 for 1 and 3.
 */
class PptFileEvent(val type: Int, val fileName: String, val content: String)
