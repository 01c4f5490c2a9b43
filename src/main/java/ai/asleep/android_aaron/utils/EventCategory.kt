/*
 * Lists the analytics event names the app sends; each constant carries the exact string that the
 * trackEvent helpers pass to Airbridge as the event name.
 */
package ai.asleep.android_aaron.utils

/**
 * The key is written by hand, not derived from the constant name: CLICK_GO_TO_SLEEP_SLEEP maps to
 * "click_gotosleep_sleep", so renaming a constant leaves the sent name unchanged, while editing a
 * key changes what analytics receives.
 */
enum class EventCategory(
    val key: String
) {
    /**
     * Sent by the trackEvent overload that takes only a screen name.
     */
    VIEW_SCREEN("view_screen"),
    VIEW_REPORT("view_report"),

    CLICK_GO_TO_SLEEP_SLEEP("click_gotosleep_sleep"),
    CLICK_WAKEUP_TRACKING("click_wakeup_tracking"),

    CLICK_REPORT_GNB("click_report_gnb"),
    CLICK_SLEEP_GNB("click_sleep_gnb"),
    CLICK_MORE_GNB("click_more_gnb"),

    CLICK_ALARM_WINDOW_SLEEP("click_alarmwindow_sleep"),
    CLICK_ALARM_SOUND_SLEEP("click_alarmsound_sleep"),

    CLICK_ALARM_TIME_TRACKING("click_alarmtime_tracking"),
    CLICK_ALARM_CHANGE_TRACKING("click_alarmchange_tracking"),

    CLICK_AGREE_ON_BOARDING("click_agree_onboarding"),
    CLICK_ANSWER_SLEEP_REVIEW("click_answer_sleepreview"),
    CLICK_SKIP_SLEEP_REVIEW("click_skip_sleepreview"),
    CLICK_CALENDAR_REPORT("click_calendar_report"),
    CLICK_CANCEL_NEWS_SHEET("click_cancel_newssheet"),
    CLICK_CLEAR_DATA_AGREEMENT_SETTING("click_cleardata_agreementsetting"),
    CLICK_CONFIRM_SLEEP_SLEEP_NOTE("click_confirm_sleep_sleepnote"),
    CLICK_CONFIRM_SLEEP_REVIEW_INPUT("click_confirm_sleepreview_input"),
    CLICK_CTA_NEWS_SHEET("click_cta_newssheet"),
    CLICK_DEEP_REPORT("click_deep_report"),
    CLICK_GO_TO_ALARM_SETTING_REPORT("click_gotoalarmsetting_report"),
    CLICK_BAD_SLEEP_IMAGE("click_bad_sleepimage"),
    CLICK_GOOD_SLEEP_IMAGE("click_good_sleepimage"),
    CLICK_LATENCY_REPORT("click_latency_report"),
    CLICK_NO_CTA_NEWS_SHEET("click_noncta_newssheet"),
    CLICK_OK_QUOTE("click_ok_quote"),
    CLICK_REM_REPORT("click_rem_report"),
    CLICK_REPORT_QUOTE("click_report_quote"),
    CLICK_SHARE_REPORT_SLEEP_IMAGE("click_share_report_sleepimage"),
    CLICK_SKIP_QUOTE("click_skip_quote"),
    CLICK_SKIP_SLEEP_REVIEW_INPUT("click_skip_sleepreview_input"),
    CLICK_SLEEP_IMAGE_REPORT("click_sleepimage_report"),
    CLICK_ERASE_REPORT("click_erase_report"),
    CLICK_CONFIRM_REPORT_ERASE("click_confirm_report_erase"),
    CLICK_SLEEP_POLE_REPORT_STATISTICS("click_sleeppole_report_statistics"),
    CLICK_START_ENV_CHECK_LIST("click_start_envchecklist"),
    CLICK_START_ON_BOARDING("click_start_onboarding"),
    CLICK_STATISTICS_REPORT("click_statistics_report"),
    CLICK_TODAY_REPORT("click_today_report"),
    CLICK_WRITE_SLEEP_SLEEP_NOTE("click_write_sleep_sleepnote"),

    CLICK_STATUS_QUOTE_MORE("click_status_quote_more"),
    CLICK_STATUS_SLEEP_ALARM_SETTING_MORE("click_status_sleepalarm_setting_more"),

    COMPLETE_CLEAR_DATA_AGREEMENT_SETTING("complete_cleardata_agreementsetting"),
    COMPLETE_SIGN_UP("complete_signup"),
    OPEN_PUSH("open_push"),

    TEMP_BACK_KEY_ANDROID("temp_backkey_android"),

    /**
     * Not sent as an event by the tracking helpers; its key "screenname" is the attribute name
     * under which screen names are added to event attributes.
     */
    SCREEN_NAME("screenname")
}
