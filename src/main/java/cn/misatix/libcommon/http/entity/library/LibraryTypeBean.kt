/*
 * Names one library category by a numeric id and a display name.
 */
package cn.misatix.libcommon.http.entity.library

class LibraryTypeBean(var id: Int, var name: String)
