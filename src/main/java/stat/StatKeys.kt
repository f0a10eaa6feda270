package stat

/**
 * Names of the analytics events and their parameters, as EventTracker sends them.
 */
object StatKeys {
    fun getEventId() = "app_event"
    fun getEventKey() = "action"
    fun getEventParam() = "result"
    fun responseEventId() = "first_launch_response"
    fun responseEventLabel() = "result"
    fun privacyAgreeEvent() = "privacy_agree"
    fun privacyAgreeDelayEvent() = "privacy_agree_1s"
    fun guidePageEventId() = "guide_page"
    fun guidePageKey() = "page"
    fun guideConfigEventId() = "guide_config"
    fun guideConfigDelayKey() = "delay_seconds"
    fun guideOptionEventId() = "guide_option"
    fun aiFamiliarityKey() = "ai_familiarity"
    fun professionKey() = "profession"
    fun genderKey() = "gender"
    fun ageGroupKey() = "age_group"
    fun contentCategoryKey() = "content_category"
    fun getPageName() = "page_my"
    fun getEventName() = "click"
    fun loginClickEvent() = "login_click"
    fun loginSuccessEvent() = "login_success"
    fun loginFailEvent() = "login_fail"
    fun loginTypeKey() = "login_type"
}
