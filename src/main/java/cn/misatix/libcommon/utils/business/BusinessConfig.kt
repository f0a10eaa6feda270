/*
 * Reads session, user, URL and feature settings from two stores, casting each raw value to its
 * expected type; keys with no stored value return the defaults shown.
 */
package cn.misatix.libcommon.utils.business

import app.sp.ConfigStore
import app.sp.SpCommonUtil

object BusinessConfig {

    fun getSessionToken(): String = ConfigStore.getValue(ConfigStore.sessionTokenKey(), "") as String

    fun getUserId(): String = ConfigStore.getValue(ConfigStore.userIdKey(), "") as String

    fun getToken(): String? = ConfigStore.getValue(ConfigStore.sessionTokenKey(), "") as String

    fun getDefaultUrl(): String? = ConfigStore.getValue(ConfigStore.defaultUrlKey(), ConfigStore.defaultUrl()) as String

    fun isPrivacyAccepted(): Boolean = SpCommonUtil.getSharedPref(SpCommonUtil.privacyAgreed, false) as Boolean

    /**
     * The feature counts as on only when the stored mode is exactly 1, which is also the default.
     */
    fun isFeatureOn(): Boolean = SpCommonUtil.getSharedPref(SpCommonUtil.checkMode, 1) as Int == 1
}
