/*
 * Classifies a release by its release_type code into three nested checks: whether an update
 * exists, whether to show an alert, and whether the update is forced.
 */
package cn.misatix.libcommon.http.entity.main

data class AppVersionBean(
    val id: Int,
    val release_type: Int,
    val release_version_intr: String,
    val download_url: String
) {

    /**
     * Codes 2 to 5 count as new, and any other code, such as 0 or 1, means no update.
     */
    fun hasNewVersion(): Boolean {
        return release_type == 2 || release_type == 3 || release_type == 4 || release_type == 5
    }

    /**
     * Only codes 4 and 5 are forced, and both also pass isShowAlert.
     */
    val isForceUpdate: Boolean get() {
        return release_type == 4 || release_type == 5
    }

    /**
     * Code 2 is a new version that gets no alert.
     */
    val isShowAlert: Boolean get() {
        return release_type == 3 || release_type == 4 || release_type == 5
    }
}
