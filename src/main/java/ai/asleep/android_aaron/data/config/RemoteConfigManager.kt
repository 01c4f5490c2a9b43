/*
 * Serves app text, feature flags, numbers and JSON lists from Firebase Remote Config, with a
 * bundled XML resource supplying default values. fetchFirebaseRemoteConfig applies a one-hour
 * minimum fetch interval and the defaults, then fetches and activates remote values and tells the
 * caller when that attempt has finished. Each accessor reads whatever values are active at the
 * moment it is called, so results can change after a later fetch activates new values. Most
 * accessors map one ConfigParam key to the private read(key, Class), which either picks a typed
 * Remote Config getter from the requested class or decodes the stored string with Gson. Lists of
 * structured items go through readToList instead, which gives Gson the element type so that it
 * builds real objects rather than maps.
 */
package ai.asleep.android_aaron.data.config

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.presentation.more.MoreItem
import ai.asleep.android_aaron.presentation.sleep.permission.Permission
import ai.asleep.android_aaron.utils.jsonToObjectOrNull
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * One instance is shared through injection, so every caller reads the same FirebaseRemoteConfig
 * and decodes JSON with the Gson instance that the dependency graph supplies.
 */
@Singleton
class RemoteConfigManager @Inject constructor(private val gson: Gson) : IRemoteConfigApi{

    /**
     * The default Remote Config instance of the default Firebase app. It is public, so other code
     * can read raw values from it by key without going through the typed accessors or the
     * ConfigParam keys.
     */
    val config: FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Built once for each manager, but it only takes effect when fetchFirebaseRemoteConfig passes
     * it to the instance; until then the instance keeps whatever settings it already had.
     */
    private val configSettings: FirebaseRemoteConfigSettings = remoteConfigSettings {
        // A fetch made within 3600 seconds of the last successful one is answered from the cached
        // values rather than the network. For example, a second fetch 30 minutes after the first
        // still returns the values from the first fetch.
        minimumFetchIntervalInSeconds = CONFIG_CACHE_EXPIRATION_SECONDS
    }

    /**
     * Prepares the instance and loads fresh values, then reports back through onFetched. The
     * callback runs from the completion listener of the fetchAndActivate Task, which the Tasks API
     * runs on the main thread when no executor is given.
     */
    fun fetchFirebaseRemoteConfig(onFetched: (Boolean) -> Unit) {
        // The returned Task is not awaited. The settings call is only queued ahead of the fetch
        // started below.
        config.setConfigSettingsAsync(configSettings)
        // Values from the bundled XML resource answer any key the remote template lacks. The keys
        // in that file must match the ConfigParam key strings exactly for the fallback to apply.
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        // onFetched receives true whenever the Task completes, whether the fetch succeeded, failed
        // or was served from cache. Callers can therefore use the callback only as a sign that the
        // attempt is over and the accessors can be read; it does not tell them whether new values
        // were activated.
        config.fetchAndActivate().addOnCompleteListener { onFetched(true) }
    }

    /**
     * Like the other String accessors, this passes String::class.java. That class matches the
     * first branch of read, so the value comes straight from getString with no Gson step and
     * cannot be null.
     */
    override fun emailAddress(): String {
        return read<String>(ConfigParam.EMAIL_CS.key, String::class.java)
    }

    override fun onBoardingTitle(): String {
        return read<String>(ConfigParam.ON_BOARDING_TITLE.key, String::class.java)
    }

    override fun onBoardingBody(): String {
        return read<String>(ConfigParam.ON_BOARDING_BODY.key, String::class.java)
    }

    override fun onBoardingButtonAccept(): String {
        return read<String>(ConfigParam.ON_BOARDING_BUTTON_ACCEPT.key, String::class.java)
    }

    override fun terms(): String {
        return read<String>(ConfigParam.TERMS.key, String::class.java)
    }

    override fun termsButtonAgreeToAll(): String {
        return read<String>(ConfigParam.TERMS_BUTTON_AGREE_TO_ALL.key, String::class.java)
    }

    override fun termsButtonTitle(): String {
        return read<String>(ConfigParam.TERMS_BUTTON_TITLE.key, String::class.java)
    }

    override fun termsButtonStart(): String {
        return read<String>(ConfigParam.TERMS_BUTTON_START.key, String::class.java)
    }

    /**
     * Boolean::class.javaObjectType is java.lang.Boolean, not the primitive class that read
     * compares against. This lookup therefore takes the Gson branch: a stored true is handed over
     * as text to be decoded, and a blank value gives null, which is why the return type is
     * nullable.
     */
    override fun aiAlarmOnOffDefault(): Boolean? {
        return read<Boolean>(ConfigParam.AI_ALARM_ON_OFF_DEFAULT.key, Boolean::class.javaObjectType )
    }

    override fun aiAlarmInfoTitle(): String {
        return read<String>(ConfigParam.AI_ALARM_INFO_TITLE.key, String::class.java)
    }

    override fun aiAlarmInfoBody(): String {
        return read<String>(ConfigParam.AI_ALARM_INFO_BODY.key, String::class.java)
    }

    override fun aiAlarmInfoButtonMore(): String {
        return read<String>(ConfigParam.AI_ALARM_INFO_BUTTON_MORE.key, String::class.java)
    }

    override fun aiAlarmInfoButtonEnough(): String {
        return read<String>(ConfigParam.AI_ALARM_INFO_BUTTON_ENOUGH.key, String::class.java)
    }

    override fun alarmTitle(): String {
        return read<String>(ConfigParam.ALARM_TITLE.key, String::class.java)
    }

    override fun alarmSettingTitle(): String {
        return read<String>(ConfigParam.ALARM_SETTING_TITLE.key, String::class.java)
    }

    override fun sleepTimeTitle(): String {
        return read<String>(ConfigParam.SLEEP_TIME_TITLE.key, String::class.java)
    }

    /**
     * The key is sleeptime_body_mins, with an s. sleepTimeBodyMin further down reads a separate
     * key without it, so each key needs its own entry in the template.
     */
    override fun sleepTimeBodyMins(): String {
        return read<String>(ConfigParam.SLEEP_TIME_BODY_MINS.key, String::class.java)
    }

    override fun sleepTimeBodyHrs(): String {
        return read<String>(ConfigParam.SLEEP_TIME_BODY_HRS.key, String::class.java)
    }

    override fun sleepSleepNoteTitle(): String {
        return read<String>(ConfigParam.SLEEP_SLEEP_NOTE_TITLE.key, String::class.java)
    }

    override fun sleepSleepNoteTagNone(): String {
        return read<String>(ConfigParam.SLEEP_SLEEP_NOTE_TAG_NONE.key, String::class.java)
    }

    override fun sleepAlarmWindowBody(): String {
        return read<String>(ConfigParam.SLEEP_ALARM_WINDOW_BODY.key, String::class.java)
    }

    /**
     * The raw list holds the numbers as Gson decoded them (Double), so each element is converted
     * to Int here. A stored list holding anything but numbers fails in this conversion.
     */
    override fun sleepAlarmWindowList(): List<Int> {
        // Example: a stored [10, 20, 30] comes back from the Gson branch as 10.0, 20.0 and 30.0,
        // and maps to 10, 20 and 30. A fractional 7.9 would truncate toward zero to 7.
        return read<List<*>>(ConfigParam.SLEEP_ALARM_WINDOW_LIST.key, List::class.java).map { (it as Number).toInt() }
    }

    override fun sleepAlarmWindowTextUnder24h(): String {
        return read<String>(ConfigParam.SLEEP_ALARM_WINDOW_TEXT_UNDER24H.key, String::class.java)
    }

    override fun sleepAlarmWindowTextUnder24hNoWindow(): String {
        return read<String>(ConfigParam.SLEEP_ALARM_WINDOW_TEXT_UNDER24H_NO_WINDOW.key, String::class.java)
    }

    override fun alarmWindowTitle(): String {
        return read<String>(ConfigParam.ALARM_WINDOW_TITLE.key, String::class.java)
    }

    override fun alarmSoundTitle(): String {
        return read<String>(ConfigParam.ALARM_SOUND_TITLE.key, String::class.java)
    }

    override fun alarmSoundChangeTitle(): String {
        return read<String>(ConfigParam.ALARM_SOUND_CHANGE_TITLE.key, String::class.java)
    }

    override fun alarmSounds(): List<String> {
        // List::class.java is not one of the typed branches, so the string is decoded by Gson into
        // an untyped list. The cast to List<String> is unchecked under erasure, so the stored JSON
        // must be an array of strings for the elements to actually be Strings when a caller uses
        // them.
        return read<List<*>>(ConfigParam.ALARM_SOUND_LIST.key, List::class.java) as List<String>
    }

    override fun sleepSleepNoteGuideText(): String {
        return read<String>(ConfigParam.SLEEP_SLEEP_NOTE_GUIDE_TEXT.key, String::class.java)
    }

    override fun alarmSettingBody(): String {
        return read<String>(ConfigParam.ALARM_SETTING_BODY.key, String::class.java)
    }

    override fun alarmSettingBodyShort(): String {
        return read<String>(ConfigParam.ALARM_SETTING_BODY_SHORT.key, String::class.java)
    }

    override fun sleepNoAlarmTip(): String {
        return read<String>(ConfigParam.SLEEP_NO_ALARM_TIP.key, String::class.java)
    }

    override fun sleepAlarmTip(): String {
        return read<String>(ConfigParam.SLEEP_ALARM_TIP.key, String::class.java)
    }

    override fun alarmButtonWithoutReportGotoBed(): String {
        return read<String>(ConfigParam.ALARM_BUTTON_WITHOUT_REPORT_GOTO_BED.key, String::class.java)
    }

    override fun alarmButtonWithoutAlarmGotoBed(): String {
        return read<String>(ConfigParam.ALARM_BUTTON_WITHOUT_ALARM_GOTO_BED.key, String::class.java)
    }

    override fun alarmButtonGotoBed(): String {
        return read<String>(ConfigParam.ALARM_BUTTON_GOTO_BED.key, String::class.java)
    }

    /**
     * timeAm and timePm return the stored labels as they are; nothing here formats a time.
     */
    override fun timeAm(): String {
        return read<String>(ConfigParam.TIME_AM.key, String::class.java)
    }

    override fun timePm(): String {
        return read<String>(ConfigParam.TIME_PM.key, String::class.java)
    }

    override fun lackStorageAlertTitle(): String {
        return read<String>(ConfigParam.LACK_STORAGE_ALERT_TITLE.key, String::class.java)
    }

    override fun lackStorageAlertBody(): String {
        return read<String>(ConfigParam.LACK_STORAGE_ALERT_BODY.key, String::class.java)
    }

    override fun lackStorageAlertOk(): String {
        return read<String>(ConfigParam.LACK_STORAGE_ALERT_OK.key, String::class.java)
    }

    override fun trackingButtonWakeup(): String {
        return read<String>(ConfigParam.TRACKING_BUTTON_WAKEUP.key, String::class.java)
    }

    override fun trackingBody(): String {
        return read<String>(ConfigParam.TRACKING_BODY.key, String::class.java)
    }

    override fun trackingBodyShort(): String {
        return read<String>(ConfigParam.TRACKING_BODY_SHORT.key, String::class.java)
    }

    override fun trackingNotificationTitle(): String {
        return read<String>(ConfigParam.TRACKING_NOTIFICATION_TITLE.key, String::class.java)
    }

    override fun trackingNotificationBody(): String {
        return read<String>(ConfigParam.TRACKING_NOTIFICATION_BODY.key, String::class.java)
    }

    override fun trackingInterrupt(): String {
        return read<String>(ConfigParam.TRACKING_INTERRUPT.key, String::class.java)
    }

    override fun trackingAlarmTip(): String {
        // T is inferred from the String return type here instead of being written out; the call
        // resolves the same way as the other String accessors.
        return read(ConfigParam.TRACKING_ALARM_TIP.key, String::class.java)
    }

    override fun alertUnder30Title(): String {
        return read<String>(ConfigParam.ALERT_UNDER_30_TITLE.key, String::class.java)
    }

    override fun alertUnder30Body(): String {
        return read<String>(ConfigParam.ALERT_UNDER_30_BODY.key, String::class.java)
    }

    override fun trackingEndAlertTitle(): String {
        return read<String>(ConfigParam.TRACKING_END_ALERT_TITLE.key, String::class.java)
    }

    override fun trackingEndAlertBody(): String {
        return read<String>(ConfigParam.TRACKING_END_ALERT_BODY.key, String::class.java)
    }

    override fun trackingEndAlertBack(): String {
        return read<String>(ConfigParam.TRACKING_END_ALERT_BACK.key, String::class.java)
    }

    override fun trackingEndAlertOk(): String {
        return read<String>(ConfigParam.TRACKING_END_ALERT_OK.key, String::class.java)
    }

    override fun noReportAlertCancel(): String {
        return read<String>(ConfigParam.NO_REPORT_ALERT_CANCEL.key, String::class.java)
    }

    override fun noReportAlertOk(): String {
        return read<String>(ConfigParam.NO_REPORT_ALERT_OK.key, String::class.java)
    }

    /**
     * Int::class.javaObjectType is java.lang.Integer, which does not equal the primitive
     * Int::class.java that read checks. The value is therefore taken as text from getString and
     * decoded with Integer as the target, not read with getLong. For example, a stored 30 is
     * passed as the text 30, and a blank entry yields null.
     */
    override fun sleepTimeMinimumMins(): Int? {
        return read<Int>(ConfigParam.SLEEP_TIME_MINIMUM_MINS.key, Int::class.javaObjectType)
    }

    /**
     * Takes the same Gson route as sleepTimeMinimumMins, but with java.lang.Long as the target
     * type, so values beyond the Int range can still be represented.
     */
    override fun minimumDiskCapacity(): Long? {
        return read<Long>(ConfigParam.MINIMUM_DISK_CAPACITY.key, Long::class.javaObjectType)
    }

    /**
     * Nullable for the same reason as the other javaObjectType reads: java.lang.Integer sends the
     * value to the Gson branch, where a blank entry yields null.
     */
    override fun sleepTimeConfirmHours(): Int? {
        return read<Int>(ConfigParam.SLEEP_TIME_CONFIRM_HOURS.key, Int::class.javaObjectType)
    }

    override fun agreementRequired(): String {
        return read<String>(ConfigParam.AGREEMENT_REQUIRED.key, String::class.java)
    }

    override fun agreementOptional(): String {
        return read<String>(ConfigParam.AGREEMENT_OPTIONAL.key, String::class.java)
    }

    override fun sleepReviewTitle(): String {
        return read<String>(ConfigParam.SLEEP_REVIEW_TITLE.key, String::class.java)
    }

    override fun sleepPreviewItemList(): List<String> {
        // The key is sleepreview_item_list. The value is decoded the same untyped way as in
        // alarmSounds, and the cast to List<String> is likewise unchecked.
        return read<List<*>>(ConfigParam.SLEEP_PREVIEW_ITEM_LIST.key, List::class.java) as List<String>
    }

    override fun sleepPreviewButtonSkip(): String {
        return read<String>(ConfigParam.SLEEP_PREVIEW_BUTTON_SKIP.key, String::class.java)
    }

    override fun alertAllow(): String {
        return read<String>(ConfigParam.ALERT_ALLOW.key, String::class.java)
    }

    override fun alertDoNOtAllow(): String {
        return read<String>(ConfigParam.ALERT_DO_NOT_ALLOW.key, String::class.java)
    }

    override fun permissionTitle(): String {
        return read<String>(ConfigParam.PERMISSION_TITLE.key, String::class.java)
    }

    override fun permissionListAndroid13(): List<Permission> {
        // readToList builds a List<Permission> with the element type attached, so Gson turns each
        // JSON object into a Permission rather than a map. The Android 13 list and the under-13
        // list come from separate keys, and the choice between them is left to the caller.
        return readToList(ConfigParam.PERMISSION_LIST_ANDROID_13, Permission::class.java)
    }

    override fun permissionListAndroid(): List<Permission> {
        // Reads permission_list_android_under_13 through the same typed list decoding as
        // permissionListAndroid13.
        return readToList(ConfigParam.PERMISSION_LIST_ANDROID_UNDER_13, Permission::class.java)
    }

    override fun permissionButtonAllow(): String {
        return read<String>(ConfigParam.PERMISSION_BUTTON_ALLOW.key, String::class.java)
    }

    override fun permissionBody(): String {
        return read<String>(ConfigParam.PERMISSION_BODY.key, String::class.java)
    }

    override fun permissionUndetermined(): String {
        return read<String>(ConfigParam.PERMISSION_UNDETERMINED.key, String::class.java)
    }

    override fun permissionDenied(): String {
        return read<String>(ConfigParam.PERMISSION_DENIED.key, String::class.java)
    }

    override fun concurrentAlertTitle(): String {
        return read<String>(ConfigParam.CONCURRENT_ALERT_TITLE.key, String::class.java)
    }

    override fun concurrentAlertBody(): String {
        return read<String>(ConfigParam.CONCURRENT_ALERT_BODY.key, String::class.java)
    }

    override fun buttonDoNotShowAgain(): String {
        return read<String>(ConfigParam.BUTTON_DO_NOT_SHOW_AGAIN.key, String::class.java)
    }

    override fun envCheckListButtonConfirm(): String {
        return read<String>(ConfigParam.ENV_CHECK_LIST_BUTTON_CONFIRM.key, String::class.java)
    }

    override fun envCheckListBody(): String {
        return read<String>(ConfigParam.ENV_CHECK_LIST_BODY.key, String::class.java)
    }

    override fun menuSleep(): String {
        return read<String>(ConfigParam.MENU_SLEEP.key, String::class.java)
    }

    override fun menuReport(): String {
        return read<String>(ConfigParam.MENU_REPORT.key, String::class.java)
    }

    override fun menuMore(): String {
        return read<String>(ConfigParam.MENU_MORE.key, String::class.java)
    }

    override fun oversleepAlertTitle(): String {
        return read<String>(ConfigParam.OVERSLEEP_ALERT_TITLE.key, String::class.java)
    }

    override fun oversleepAlertBody(): String {
        return read<String>(ConfigParam.OVERSLEEP_ALERT_BODY.key, String::class.java)
    }

    override fun oversleepAlertNo(): String {
        return read<String>(ConfigParam.OVERSLEEP_ALERT_NO.key, String::class.java)
    }

    override fun oversleepAlertYes(): String {
        return read<String>(ConfigParam.OVERSLEEP_ALERT_YES.key, String::class.java)
    }

    override fun under30minAlertTitle(): String {
        return read<String>(ConfigParam.UNDER_30MIN_ALERT_TITLE.key, String::class.java)
    }

    override fun under30minAlertBody(): String {
        return read<String>(ConfigParam.UNDER_30MIN_ALERT_BODY.key, String::class.java)
    }

    override fun under30minAlertYes(): String {
        return read<String>(ConfigParam.UNDER_30MIN_ALERT_YES.key, String::class.java)
    }

    override fun under30minAlertNo(): String {
        return read<String>(ConfigParam.UNDER_30MIN_ALERT_NO.key, String::class.java)
    }

    override fun ringingBody(): String {
        return read<String>(ConfigParam.RINGING_BODY.key, String::class.java)
    }

    override fun ringingButtonWakeup(): String {
        return read<String>(ConfigParam.RINGING_BUTTON_WAKEUP.key, String::class.java)
    }

    override fun ringingBodyShort(): String {
        return read<String>(ConfigParam.RINGING_BODY_SHORT.key, String::class.java)
    }

    override fun ringingNotificationTitle(): String {
        return read<String>(ConfigParam.RINGING_NOTIFICATION_TITLE.key, String::class.java)
    }

    override fun ringingNotificationBody(): String {
        return read<String>(ConfigParam.RINGING_NOTIFICATION_BODY.key, String::class.java)
    }

    override fun agreeToggle(): String {
        return read<String>(ConfigParam.AGREE_TOGGLE.key, String::class.java)
    }

    override fun agreementAlertAgree(): String {
        return read<String>(ConfigParam.AGREEMENT_ALERT_AGREE.key, String::class.java)
    }

    override fun agreementAlertDisagree(): String {
        // Backed by AGREEMENT_ALERT_DISAGREEMENT, whose key is agreement_alert_disagree. The
        // constant name and the key differ, so match the remote template by the key string.
        return read<String>(ConfigParam.AGREEMENT_ALERT_DISAGREEMENT.key, String::class.java)
    }

    override fun emailButton(): String {
        return read<String>(ConfigParam.EMAIL_BUTTON.key, String::class.java)
    }

    override fun emailBody(): String {
        return read<String>(ConfigParam.EMAIL_BODY.key, String::class.java)
    }

    override fun emailTitle(): String {
        return read<String>(ConfigParam.EMAIL_TITLE.key, String::class.java)
    }

    override fun clearAllDataButton(): String {
        return read<String>(ConfigParam.CLEAR_ALL_DATA_BUTTON.key, String::class.java)
    }

    override fun clearAllDataConfirmAlertTitle(): String {
        return read<String>(ConfigParam.CLEAR_ALL_DATA_CONFIRM_ALERT_TITLE.key, String::class.java)
    }

    override fun clearAllDataConfirmAlertBody(): String {
        return read<String>(ConfigParam.CLEAR_ALL_DATA_CONFIRM_ALERT_BODY.key, String::class.java)
    }

    override fun clearDataConfirmAlertBack(): String {
        return read<String>(ConfigParam.CLEAR_DATA_CONFIRM_ALERT_BACK.key, String::class.java)
    }

    override fun clearAllDataCompleteAlertTitle(): String {
        return read<String>(ConfigParam.CLEAR_ALL_DATA_COMPLETE_ALERT_TITLE.key, String::class.java)
    }

    override fun clearAllDataCompleteAlertBody(): String {
        return read<String>(ConfigParam.CLEAR_ALL_DATA_COMPLETE_ALERT_BODY.key, String::class.java)
    }

    override fun clearDataCompleteAlertOk(): String {
        return read<String>(ConfigParam.CLEAR_DATA_COMPLETE_ALERT_OK.key, String::class.java)
    }

    override fun clearDataConfirmAlertOk(): String {
        return read<String>(ConfigParam.CLEAR_DATA_CONFIRM_ALERT_OK.key, String::class.java)
    }

    /**
     * Returns the text stored under currentversion in Remote Config; nothing here queries the
     * installed package for its version.
     */
    override fun currentVersion(): String {
        return read<String>(ConfigParam.CURRENT_VERSION.key, String::class.java)
    }

    override fun openSourceLicense(): String {
        return read<String>(ConfigParam.OPEN_SOURCE_LICENSE.key, String::class.java)
    }

    override fun webViewErrorAlertTitle(): String {
        return read<String>(ConfigParam.WEB_VIEW_ERROR_ALERT_TITLE.key, String::class.java)
    }

    override fun webViewErrorAlertBody(): String {
        return read<String>(ConfigParam.WEB_VIEW_ERROR_ALERT_BODY.key, String::class.java)
    }

    override fun alertRetry(): String {
        return read<String>(ConfigParam.ALERT_RETRY.key, String::class.java)
    }

    override fun requestErrorAlertTitle(): String {
        return read<String>(ConfigParam.REQUEST_ERROR_ALERT_TITLE.key, String::class.java)
    }

    override fun requestErrorAlertBody(): String {
        return read<String>(ConfigParam.REQUEST_ERROR_ALERT_BODY.key, String::class.java)
    }

    override fun requestErrorAlertOk(): String {
        return read<String>(ConfigParam.REQUEST_ERROR_ALERT_OK.key, String::class.java)
    }

    override fun updateAlertTitle(): String {
        return read<String>(ConfigParam.UPDATE_ALERT_TITLE.key, String::class.java)
    }

    override fun updateAlertBody(): String {
        return read<String>(ConfigParam.UPDATE_ALERT_BODY.key, String::class.java)
    }

    override fun serverErrorAlertTitle(): String {
        return read<String>(ConfigParam.SERVER_ERROR_ALERT_TITLE.key, String::class.java)
    }

    override fun serverErrorAlertBody(): String {
        return read<String>(ConfigParam.SERVER_ERROR_ALERT_BODY.key, String::class.java)
    }

    override fun serverErrorAlertOk(): String {
        return read<String>(ConfigParam.SERVER_ERROR_ALERT_OK.key, String::class.java)
    }

    override fun updateAlertYes(): String {
        return read<String>(ConfigParam.UPDATE_ALERT_YES.key, String::class.java)
    }

    override fun commonErrorAlertTitle(): String {
        return read<String>(ConfigParam.COMMON_ERROR_ALERT_TITLE.key, String::class.java)
    }

    override fun commonErrorAlertBody(): String {
        return read<String>(ConfigParam.COMMON_ERROR_ALERT_BODY.key, String::class.java)
    }

    override fun commonErrorAlertOk(): String {
        return read<String>(ConfigParam.COMMON_ERROR_ALERT_OK.key, String::class.java)
    }

    override fun networkErrorAlertTitle(): String {
        return read<String>(ConfigParam.NETWORK_ERROR_ALERT_TITLE.key, String::class.java)
    }

    override fun networkErrorAlertBody(): String {
        return read<String>(ConfigParam.NETWORK_ERROR_ALERT_BODY.key, String::class.java)
    }

    override fun updateAvailableAlertTitle(): String {
        return read<String>(ConfigParam.UPDATE_AVAILABLE_ALERT_TITLE.key, String::class.java)
    }

    override fun updateAvailableAlertBody(): String {
        return read<String>(ConfigParam.UPDATE_AVAILABLE_ALERT_BODY.key, String::class.java)
    }

    override fun updateAvailableAlertOk(): String {
        return read<String>(ConfigParam.UPDATE_AVAILABLE_ALERT_OK.key, String::class.java)
    }

    /**
     * The key is sleeptime_body_min, without the trailing s used by sleepTimeBodyMins. Both keys
     * exist in ConfigParam, so pick the accessor by the key that the template actually fills.
     */
    override fun sleepTimeBodyMin(): String {
        return read<String>(ConfigParam.SLEEP_TIME_BODY_MIN.key, String::class.java)
    }

    override fun sleepTimeBodyHr(): String {
        return read<String>(ConfigParam.SLEEP_TIME_BODY_HR.key, String::class.java)
    }

    override fun <T> readFromKey(key: String, clazz: Class<T>): T {
        // Exposes the private read for keys outside ConfigParam. The class argument decides the
        // path: String::class.java or a primitive class such as Int::class.java uses a typed
        // getter, while boxed classes, lists and data classes go through Gson. The result is an
        // unchecked T, so a mismatch only surfaces where the caller uses it.
        return read<T>(key, clazz)
    }

    override fun localPushScheduleList(): List<LocalPushSchedule> {
        // Gson builds each element of the JSON array under local_push_schedule_list as a
        // LocalPushSchedule, through readToList.
        return readToList(ConfigParam.LOCAL_PUSH_SCHEDULE_LIST, LocalPushSchedule::class.java)
    }

    override fun notificationChannelPushTitle(): String {
        return read<String>(ConfigParam.NOTIFICATION_CHANNEL_PUSH_TITLE.key, String::class.java)
    }

    override fun notificationChannelPushMessage(): String {
        return read<String>(ConfigParam.NOTIFICATION_CHANNEL_PUSH_MESSAGE.key, String::class.java)
    }

    override fun sleepReviewButtonConfirm(): String {
        return read<String>(ConfigParam.SLEEP_REVIEW_BUTTON_CONFIRM.key, String::class.java)
    }

    override fun sleepReviewLimitText(): Int? {
        // Returns Int? despite the Text in its name. It is decoded through the Gson branch like
        // the other javaObjectType reads, so a blank entry gives null.
        return read<Int>(ConfigParam.SLEEP_REVIEW_LIMIT_TEXT.key, Int::class.javaObjectType)
    }

    override fun sleepReviewMaximumText(): Int? {
        // Same decoding as sleepReviewLimitText, but from sleepreview_maximum_text.
        return read<Int>(ConfigParam.SLEEP_REVIEW_MAXIMUM_TEXT.key, Int::class.javaObjectType)
    }

    override fun sleepReviewExampleText(): String {
        return read<String>(ConfigParam.SLEEP_REVIEW_EXAMPLE_TEXT.key, String::class.java)
    }

    override fun sleepReviewHintText(): String {
        return read<String>(ConfigParam.SLEEP_REVIEW_HINT_TEXT.key, String::class.java)
    }

    override fun sleepReviewSampleImageList(): List<String> {
        // Decoded into an untyped list and cast without a check, like alarmSounds, so the stored
        // JSON must be an array of strings.
        return read<List<*>>(ConfigParam.SLEEP_REVIEW_SAMPLE_IMAGE_LIST.key, List::class.java) as List<String>
    }

    override fun sleepReviewAlertTitle(): String {
        return read<String>(ConfigParam.SLEEP_REVIEW_ALERT_TITLE.key, String::class.java)
    }

    override fun sleepReviewAlertBody(): String {
        return read<String>(ConfigParam.SLEEP_REVIEW_ALERT_BODY.key, String::class.java)
    }

    override fun sleepReviewAlertDraft(): String {
        return read<String>(ConfigParam.SLEEP_REVIEW_ALERT_DRAFT.key, String::class.java)
    }

    override fun sleepReviewAlertSkip(): String {
        return read<String>(ConfigParam.SLEEP_REVIEW_ALERT_SKIP.key, String::class.java)
    }
    override fun sleepReviewNextButton(): String {
        return read<String>(ConfigParam.SLEEP_REVIEW_NEXT_BUTTON.key, String::class.java)
    }

    override fun sleepReviewMoveSliderText(): String {
        return read<String>(ConfigParam.SLEEP_REVIEW_MOVE_SLIDER_TEXT.key, String::class.java)
    }

    override fun permissionToast(): String {
        return read<String>(ConfigParam.PERMISSION_TOAST.key, String::class.java)
    }

    override fun moreItems(): List<MoreItem> {
        // The key is more_items_android, not more_items. readToList decodes it into MoreItem
        // objects.
        return readToList(ConfigParam.MORE_ITEMS, MoreItem::class.java)
    }

    override fun moreListSetting(): String {
        return read<String>(ConfigParam.MORE_LIST_SETTING.key, String::class.java)
    }

    override fun moreQuote(): String {
        return read<String>(ConfigParam.MORE_QUOTE.key, String::class.java)
    }

    override fun moreSleepAlarm(): String {
        return read<String>(ConfigParam.MORE_SLEEP_ALARM.key, String::class.java)
    }

    override fun moreSleepAlarmSetting(): String {
        return read<String>(ConfigParam.MORE_SLEEP_ALARM_SETTING.key, String::class.java)
    }

    override fun agreementSettingItemList(): List<MoreItem> {
        // The key is agreementSetting_item_list, with a capital S. Remote Config keys are
        // case-sensitive, so the template key must match it exactly. The elements are decoded into
        // the same MoreItem type that moreItems uses.
        return readToList(ConfigParam.AGREEMENT_SETTING_ITEM_LIST, MoreItem::class.java)
    }

    override fun agreementSettingSectionTitle1(): String {
        return read<String>(ConfigParam.AGREEMENT_SETTING_SECTION_TITLE_1.key, String::class.java)
    }

    override fun agreementSettingSectionTitle2(): String {
        return read<String>(ConfigParam.AGREEMENT_SETTING_SECTION_TITLE_2.key, String::class.java)
    }

    override fun sheetSleepNoteBody(): String {
        // The method and constant names differ here: this reads TEXT_SHEET_SLEEP_NOTE_BODY, whose
        // key is text_sheet_sleepnote_body.
        return read<String>(ConfigParam.TEXT_SHEET_SLEEP_NOTE_BODY.key, String::class.java)
    }

    override fun sheetButtonSleepNoteWrite(): String {
        return read<String>(ConfigParam.SHEET_BUTTON_SLEEP_NOTE_WRITE.key, String::class.java)
    }

    override fun sheetButtonSleepNoteSkip(): String {
        return read<String>(ConfigParam.SHEET_BUTTON_SLEEP_NOTE_SKIP.key, String::class.java)
    }

    override fun sleepNoteTitle(): String {
        return read<String>(ConfigParam.SLEEP_NOTE_TITLE.key, String::class.java)
    }

    override fun sleepNoteGuideText(): String {
        return read<String>(ConfigParam.SLEEP_NOTE_GUIDE_TEXT.key, String::class.java)
    }

    override fun sleepNoteConfirm(): String {
        // Reads SLEEP_NOTE_BUTTON_CONFIRM, whose key is sleepnote_button_confirm.
        return read<String>(ConfigParam.SLEEP_NOTE_BUTTON_CONFIRM.key, String::class.java)
    }

    override fun sleepNoteTagList(): List<String> {
        // The same untyped list decoding and unchecked cast as alarmSounds, from
        // sleepnote_tag_list.
        return read<List<*>>(ConfigParam.SLEEP_NOTE_TAG_LIST.key, List::class.java) as List<String>
    }

    override fun quoteTextGuide(): String {
        return read<String>(ConfigParam.QUOTE_TEXT_GUIDE.key, String::class.java)
    }

    override fun quoteButtonOk(): String {
        return read<String>(ConfigParam.QUOTE_BUTTON_OK.key, String::class.java)
    }

    override fun quoteButtonCancel(): String {
        return read<String>(ConfigParam.QUOTE_BUTTON_CANCEL.key, String::class.java)
    }

    override fun quoteButtonOkReport(): String {
        return read<String>(ConfigParam.QUOTE_BUTTON_OK_REPORT.key, String::class.java)
    }

    override fun enableRoutine(): Boolean? {
        // A feature flag read through java.lang.Boolean. It is decoded from the text by Gson
        // rather than with getBoolean, so a blank value gives null instead of false.
        return read<Boolean>(ConfigParam.ENABLE_ROUTINE.key, Boolean::class.javaObjectType)
    }

    override fun menuRoutine(): String {
        return read<String>(ConfigParam.MENU_ROUTINE.key, String::class.java)
    }

    override fun routineAlertTitle(): String {
        return read<String>(ConfigParam.ROUTINE_ALERT_TITLE.key, String::class.java)
    }

    override fun routineAlertBody(): String {
        return read<String>(ConfigParam.ROUTINE_ALERT_BODY.key, String::class.java)
    }

    override fun routineAlertOk(): String {
        return read<String>(ConfigParam.ROUTINE_ALERT_OK.key, String::class.java)
    }

    override fun deviceIssueAlertTitle(): String {
        return read<String>(ConfigParam.DEVICE_ISSUE_ALERT_TITLE.key, String::class.java)
    }

    override fun deviceIssueAlertBody(): String {
        return read<String>(ConfigParam.DEVICE_ISSUE_ALERT_BODY.key, String::class.java)
    }

    override fun deviceIssueAlertOk(): String {
        return read<String>(ConfigParam.DEVICE_ISSUE_ALERT_OK.key, String::class.java)
    }

    override fun textSleepCompareTitle(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_COMPARE_TITLE.key, String::class.java)
    }

    override fun textSleepCompareLatency(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_COMPARE_LATENCY.key, String::class.java)
    }

    override fun textSleepCompareDeep(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_COMPARE_DEEP.key, String::class.java)
    }

    override fun textSleepCompareRem(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_COMPARE_REM.key, String::class.java)
    }

    override fun textSleepCompareMeFootNote(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_COMPARE_ME_FOOTNOTE.key, String::class.java)
    }

    override fun textSleepCompareTargetFootNote(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_COMPARE_TARGET_FOOTNOTE.key, String::class.java)
    }

    override fun textActualTimeTitle(): String {
        return read<String>(ConfigParam.TEXT_ACTUAL_TIME_TITLE.key, String::class.java)
    }

    override fun textLatencyTitle(): String {
        return read<String>(ConfigParam.TEXT_LATENCY_TITLE.key, String::class.java)
    }

    override fun textSleepStageTitle(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_STAGE_TITLE.key, String::class.java)
    }

    override fun textHypnogramWake(): String {
        return read<String>(ConfigParam.TEXT_HYPNOGRAM_WAKE.key, String::class.java)
    }

    override fun textHypnogramRem(): String {
        return read<String>(ConfigParam.TEXT_HYPNOGRAM_REM.key, String::class.java)
    }

    override fun textHypnogramLight(): String {
        return read<String>(ConfigParam.TEXT_HYPNOGRAM_LIGHT.key, String::class.java)
    }

    override fun textHypnogramDeep(): String {
        return read<String>(ConfigParam.TEXT_HYPNOGRAM_DEEP.key, String::class.java)
    }

    override fun textSleepRatioTitle(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_RATIO_TITLE.key, String::class.java)
    }

    override fun textSleepRatioBodyNormal(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_RATIO_BODY_NORMAL.key, String::class.java)
    }

    override fun textSleepRatioBodyWake(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_RATIO_BODY_WAKE.key, String::class.java)
    }

    override fun textSleepRatioBodyDeep(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_RATIO_BODY_DEEP.key, String::class.java)
    }

    override fun textSleepRatioBodyRem(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_RATIO_BODY_REM.key, String::class.java)
    }

    override fun unstableBreathTitle(): String {
        return read<String>(ConfigParam.UNSTABLE_BREATH_TITLE.key, String::class.java)
    }

    override fun unstableBreathUnstability(): String {
        return read<String>(ConfigParam.UNSTABLE_BREATH_UNSTABILIITY.key, String::class.java)
    }

    override fun unstableBreathStability(): String {
        return read<String>(ConfigParam.UNSTABLE_BREATH_STABILIITY.key, String::class.java)
    }

    override fun unstableBreathStageVeryUnstable(): String {
        return read<String>(ConfigParam.UNSTABLE_BREATH_STAGE_VERY_UNSTABLE.key, String::class.java)
    }

    override fun unstableBreathStageVeryStable(): String {
        return read<String>(ConfigParam.UNSTABLE_BREATH_STAGE_VERY_STABLE.key, String::class.java)
    }

    override fun unstableBreathStageStable(): String {
        return read<String>(ConfigParam.UNSTABLE_BREATH_STAGE_STABLE.key, String::class.java)
    }

    override fun unstableBreathStageUnStable(): String {
        return read<String>(ConfigParam.UNSTABLE_BREATH_STAGE_UNSTABLE.key, String::class.java)
    }

    override fun textFeedbackReport(): String {
        return read<String>(ConfigParam.TEXT_FEEDBACK_REPORT.key, String::class.java)
    }

    override fun btnFeedbackReport(): String {
        return read<String>(ConfigParam.BTN_FEEDBACK_REPORT.key, String::class.java)
    }

    override fun webNoltUrl(): String {
        // Returned as plain text; nothing here checks that it is a well-formed URL.
        return read<String>(ConfigParam.WEB_NOLT_URL.key, String::class.java)
    }

    override fun unStableBreathModelTitle(): String {
        // Reads the key unstable_breath_modal_title, spelled with modal, through the
        // UNSTABLE_BREATH_MODEL_TITLE constant. The paragraph and footer accessors below follow
        // the same pattern.
        return read<String>(ConfigParam.UNSTABLE_BREATH_MODEL_TITLE.key, String::class.java)
    }

    override fun unStableBreathModelParagraph(): String {
        return read<String>(ConfigParam.UNSTABLE_BREATH_MODEL_PARAGRAPH.key, String::class.java)
    }

    override fun unStableBreathModelFooterButton(): String {
        return read<String>(ConfigParam.UNSTABLE_BREATH_MODEL_FOOTER_BUTTON.key, String::class.java)
    }

    override fun textDummyTitle(): String {
        return read<String>(ConfigParam.TEXT_DUMMY_TITLE.key, String::class.java)
    }

    override fun textNoReportBody(): String {
        return read<String>(ConfigParam.TEXT_NO_REPORT_BODY.key, String::class.java)
    }

    override fun textGoToAlarmSetting(): String {
        return read<String>(ConfigParam.TEXT_GOTO_ALARM_SETTING.key, String::class.java)
    }

    override fun sleepReviewCreate(): String {
        return read<String>(ConfigParam.SLEEP_REVIEW_CREATE.key, String::class.java)
    }

    override fun textReportLoading(): String {
        return read<String>(ConfigParam.TEXT_REPORT_LOADING.key, String::class.java)
    }

    override fun textReportNetworkError(): String {
        return read<String>(ConfigParam.TEXT_REPORT_NETWORK_ERROR.key, String::class.java)
    }

    override fun textReportUnknownError(): String {
        return read<String>(ConfigParam.TEXT_REPORT_UNKNOWN_ERROR.key, String::class.java)
    }

    override fun textReportUnknownErrorRetry(): String {
        return read<String>(ConfigParam.TEXT_REPORT_UNKNOWN_ERROR_RETRY.key, String::class.java)
    }

    override fun textStatisticsTitle(): String {
        return read<String>(ConfigParam.TEXT_STATISTICS_TITLE.key, String::class.java)
    }

    override fun textWeekSleepTimeTitle(): String {
        return read<String>(ConfigParam.TEXT_WEEK_SLEEP_TIME_TITLE.key, String::class.java)
    }

    override fun textWeekEndSleepTimeTitle(): String {
        return read<String>(ConfigParam.TEXT_WEEKEND_SLEEP_TIME_TITLE.key, String::class.java)
    }

    override fun textAverage(): String {
        // Reads the key tag_average_style1 through TEXT_AVERAGE; the key shares no wording with
        // the method name.
        return read<String>(ConfigParam.TEXT_AVERAGE.key, String::class.java)
    }

    override fun textSleepWeekTitle(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_WEEK_TITLE.key, String::class.java)
    }

    override fun textSleepPoleHighBody(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_POLE_HIGH_BODY.key, String::class.java)
    }

    override fun dateFormatDay(): String {
        // Returns the raw pattern string; applying it to a date is left to the caller.
        return read<String>(ConfigParam.DATE_FORMAT_DAY.key, String::class.java)
    }

    override fun textSleepImageTitle(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_IMAGE_TITLE.key, String::class.java)
    }

    override fun textSleepImageShare(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_IMAGE_SHARE.key, String::class.java)
    }

    override fun textSleepImageHead(): String {
        return read<String>(ConfigParam.TEXT_SLEEP_IMAGE_HEAD.key, String::class.java)
    }

    override fun sleepImageFeedbackButtonTextLike(): String {
        return read<String>(ConfigParam.SLEEP_IMAGE_FEEDBACK_BUTTON_TEXT_LIKE.key, String::class.java)
    }

    override fun sleepImageFeedbackButtonTextDisLike(): String {
        return read<String>(ConfigParam.SLEEP_IMAGE_FEEDBACK_BUTTON_TEXT_DISLIKE.key, String::class.java)
    }

    override fun sleepImageFeedbackConfirmText(): String {
        return read<String>(ConfigParam.SLEEP_IMAGE_FEEDBACK_CONFIRM_TEXT.key, String::class.java)
    }

    override fun textMakesSleepImageBody(): String {
        return read<String>(ConfigParam.TEXT_MAKES_SLEEP_IMAGE_BODY.key, String::class.java)
    }

    override fun textLastNightTitle(): String {
        return read<String>(ConfigParam.TEXT_LAST_NIGHT_TITLE.key, String::class.java)
    }

    override fun textGoToSleepImageTitle(): String {
        return read<String>(ConfigParam.TEXT_GOTO_SLEEP_IMAGE_TITLE.key, String::class.java)
    }

    override fun reportPeriodInvalid(): String {
        return read<String>(ConfigParam.REPORT_PERIOD_INVALID.key, String::class.java)
    }

    override fun reportTextInvalid(): String {
        return read<String>(ConfigParam.REPORT_TEXT_INVALID.key, String::class.java)
    }

    override fun reportButtonEmail(): String {
        return read<String>(ConfigParam.REPORT_BUTTON_EMAIL.key, String::class.java)
    }

    override fun reportEraseButton(): String {
        return read<String>(ConfigParam.REPORT_ERASE_BUTTON.key, String::class.java)
    }

    override fun reportEraseAlertTitle(): String {
        return read<String>(ConfigParam.REPORT_ERASE_ALERT_TITLE.key, String::class.java)
    }

    override fun reportEraseAlertBody(): String {
        return read<String>(ConfigParam.REPORT_ERASE_ALERT_BODY.key, String::class.java)
    }

    override fun reportEraseAlertNodelete(): String {
        return read<String>(ConfigParam.REPORT_ERASE_ALERT_NODELETE.key, String::class.java)
    }

    override fun reportEraseAlertDelete(): String {
        return read<String>(ConfigParam.REPORT_ERASE_ALERT_DELETE.key, String::class.java)
    }

    override fun reportInvalidTitle(): String {
        return read<String>(ConfigParam.REPORT_INVALID_TITLE.key, String::class.java)
    }

    override fun reportInvalidBody(): String {
        return read<String>(ConfigParam.REPORT_INVALID_BODY.key, String::class.java)
    }

    override fun reportInvalidTitleTrackingtime(): String {
        return read<String>(ConfigParam.REPORT_INVALID_TITLE_TRACKINGTIME.key, String::class.java)
    }

    override fun reportInvalidStart(): String {
        // Reads REPORT_INVALID_TITLE_START (key report_invalid_title_start); reportInvalidEnd
        // below reads the matching _END key.
        return read<String>(ConfigParam.REPORT_INVALID_TITLE_START.key, String::class.java)
    }

    override fun reportInvalidEnd(): String {
        return read<String>(ConfigParam.REPORT_INVALID_TITLE_END.key, String::class.java)
    }

    override fun trackingTextSleepTracking(): String {
        return read<String>(ConfigParam.TRACKING_TEXT_SLEEP_TRACKING.key, String::class.java)
    }

    override fun trackingAlarmTimeNoAlarm(): String {
        return read<String>(ConfigParam.TRACKING_ALARM_TIME_NO_ALARM.key, String::class.java)
    }

    override fun trackingAlarmChangeTipTextOver24hrs(): String {
        return read<String>(ConfigParam.TRACKING_ALARM_CHANGE_TIP_TEXT_OVER_24_HOUR.key, String::class.java)
    }

    override fun trackingAlarmChangeTipTextUnder24hrs(): String {
        return read<String>(ConfigParam.TRACKING_ALARM_CHANGE_TIP_TEXT_UNDER_24_HOUR.key, String::class.java)
    }

    override fun trackingAlarmChangeTipTextUnder24hrsUnder30Mins(): String {
        return read<String>(ConfigParam.TRACKING_ALARM_CHANGE_TIP_TEXT_UNDER_24_HOUR_UNDER_30_MINS.key, String::class.java)
    }

    override fun trackingAlarmChangeButtonTextConfirm(): String {
        return read<String>(ConfigParam.TRACKING_ALARM_CHANGE_BUTTON_TEXT_CONFIRM.key, String::class.java)
    }

    override fun alarmWindowChangeButtonConfirm(): String {
        return read<String>(ConfigParam.ALARM_WINDOW_CHANGE_BUTTON_CONFIRM.key, String::class.java)
    }

    override fun textAlarmOnBody(): String {
        return read<String>(ConfigParam.TEXT_ALARM_ON_BODY.key, String::class.java)
    }

    override fun textAlarmOffBody(): String {
        return read<String>(ConfigParam.TEXT_ALARM_OFF_BODY.key, String::class.java)
    }

    override fun reportInvalidAlertTitle(): String {
        return read<String>(ConfigParam.REPORT_INVALID_ALERT_TITLE.key, String::class.java)
    }

    override fun reportInvalidAlertBody(): String {
        return read<String>(ConfigParam.REPORT_INVALID_ALERT_BODY.key, String::class.java)
    }

    override fun reportGoReportAlert(): String {
        return read<String>(ConfigParam.REPORT_GO_REPORT_ALERT.key, String::class.java)
    }

    override fun reportSleepNoteGuideText(): String {
        return read<String>(ConfigParam.REPORT_SLEEP_NOTE_GUIDE_TEXT.key, String::class.java)
    }

    override fun enableSleepReminder(): Boolean? {
        // Read as java.lang.Boolean through the Gson branch: a stored true or false is decoded
        // from the text, and a blank value yields null.
        return read<Boolean>(ConfigParam.ENABLE_SLEEP_REMINDER.key, Boolean::class.javaObjectType)
    }

    override fun enableQuote(): Boolean? {
        // Same decoding as enableSleepReminder, from the key enable_quote.
        return read<Boolean>(ConfigParam.ENABLE_QUOTE.key, Boolean::class.javaObjectType)
    }

    override fun defaultSleepReminderTime(): String {
        // Returned as the raw stored string; parsing it into a time is left to the caller.
        return read<String>(ConfigParam.DEFAULT_SLEEP_REMINDER_TIME.key, String::class.java)
    }

    override fun buttonReportToday(): String {
        return read<String>(ConfigParam.BUTTON_REPORT_TODAY.key, String::class.java)
    }

    /**
     * A reified helper that turns the type argument into a Class and forwards to the key-based
     * read, so a call site can pass only a ConfigParam and name the type once.
     */
    private inline fun <reified T> read(param: ConfigParam): T {
        return read(param.key, T::class.java)
    }

    /**
     * Unlike read with List::class.java, this keeps the element type.
     * TypeToken.getParameterized(List::class.java, clazz) builds the Type List<clazz>, so Gson
     * creates an instance of clazz for every JSON object in the array.
     */
    private fun <T> readToList(param: ConfigParam, clazz: Class<T>): List<T> {
        // The text is parsed directly, with no blank check of the kind the else branch of read
        // performs.
        val string = config.getString(param.key)
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        // Gson throws JsonSyntaxException when the text is not valid JSON, and nothing here
        // catches it, so a malformed list reaches the caller as an exception.
        return gson.fromJson(string, type)
    }

    /**
     * The central typed reader. The when compares the requested Class by equality, so only exact
     * class objects select a branch. String::class.java is java.lang.String, but
     * Boolean::class.java, Long::class.java, Int::class.java, Double::class.java and
     * Float::class.java are JVM primitive classes. Boxed classes from javaObjectType, lists and
     * data classes all fall through to the else branch.
     */
    private fun <T> read(key: String, returnType: Class<T>): T {
        val result = when (returnType) {
            String::class.java -> {
                // Returns the active value, or the XML default when the remote template has no
                // value for this key.
                config.getString(key)
            }
            Boolean::class.java -> {
                // Reached only when the primitive boolean class is passed, for example through
                // readFromKey; the accessors in this class pass java.lang.Boolean instead.
                config.getBoolean(key)
            }
            Long::class.java -> {
                config.getLong(key)
            }
            Int::class.java -> {
                // The value is narrowed with toInt, which keeps only the low 32 bits. For example,
                // 4294967297 (2^32 + 1) becomes 1.
                config.getLong(key).toInt()
            }
            Double::class.java -> {
                config.getDouble(key)
            }
            Float::class.java -> {
                // The Double is narrowed to Float, which loses precision: 0.1 becomes the Float
                // nearest to it, 0.100000001490116.
                config.getDouble(key).toFloat()
            }
            // Any other type is parsed from the JSON string; a blank value reads as null.
            else -> {
                // The raw text is read even for numeric or boolean targets. A flag stored as true
                // therefore arrives as the four characters true and is decoded by
                // jsonToObjectOrNull against returnType.
                val string = config.getString(key)
                if(string.isBlank()) null else gson.jsonToObjectOrNull(string, returnType)
            }
        }
        // An unchecked cast under erasure that never fails at this point. A value of the wrong
        // type only shows up where the caller uses it as T, and a null from the else branch passes
        // through unchanged.
        return result as T
    }

    /**
     * Maps each constant to the exact Remote Config key string. These strings must match the keys
     * in the remote template and in the XML defaults resource, because every lookup is by exact
     * text. Constant names and keys do not always use the same wording, so when adding an entry,
     * check the key rather than the name.
     */
    enum class ConfigParam (val key: String) {

        EMAIL_CS("email_cs"),             ///<_ 고객센터 이메일
        // onboarding
        ON_BOARDING_TITLE("onboarding_title"),               ///<_ 온보딩 페이지 타이틀
        ON_BOARDING_BODY("onboarding_body"),                ///<_ 온보딩 페이지 바디
        ON_BOARDING_BUTTON_ACCEPT("onboarding_button_accept"),         ///<_ 프라이버시 DP 동의를 위한 버튼

        // terms
        TERMS("terms"),                         ///<_ 약관 동의 페이지 리스트
        TERMS_BUTTON_AGREE_TO_ALL("terms_button_agreetoall"),             ///<_ 전체 동의하기 버튼
        TERMS_BUTTON_TITLE("terms_button_title"),                   ///<_ 약관 동의 페이지 타이틀
        TERMS_BUTTON_START("terms_button_start"),

        // ai_alarm_onoff
        AI_ALARM_ON_OFF_DEFAULT("ai_alarm_onoff_default"),                   ///<_ AI알람 디폴트값

        // aialarm
        AI_ALARM_INFO_TITLE("aialarm_info_title"),              ///<_ aialarm 제목
        AI_ALARM_INFO_BODY("aialarm_info_body"),               ///<_ aialarm 본문
        AI_ALARM_INFO_BUTTON_ENOUGH("aialarm_info_button_enough"),       ///<_ aialarm 것으로 충분해요 버튼
        AI_ALARM_INFO_BUTTON_MORE("aialarm_info_button_more"),         ///<_ aialarm 더 알아 볼래요 버튼

        // alarm
        ALARM_TITLE("alarm_title"),                           ///<_ 아이콘이 보이는 상태에서 하단 타이틀
        ALARM_SETTING_TITLE("alarmsetting_title"),                  ///<_ 목표기상시간
        SLEEP_TIME_TITLE("sleeptime_title"),                    ///<_ 목표수면시간
        SLEEP_TIME_BODY_MINS("sleeptime_body_mins"),               ///<_ 03h 30m 에서 m 부분
        SLEEP_TIME_BODY_HRS("sleeptime_body_hrs"),                ///<_ 03h 30m 에서 h 부분
        SLEEP_SLEEP_NOTE_TITLE("sleep_sleepnote_title"),              ///<_ 오늘밤 수면은? 객관식 일기 팝업
        SLEEP_SLEEP_NOTE_GUIDE_TEXT("sleep_sleepnote_guidetext"),         ///<_ 오늘밤 수면은? 객관식 일기 팝업 > 설명문
        SLEEP_SLEEP_NOTE_TAG_NONE("sleep_sleepnote_tag_none"),           ///<_ 오늘밤 수면은? 객관식 일기 팝업 > 수면 일기 설명글 없음
        SLEEP_ALARM_WINDOW_BODY("sleep_alarmwindow_body"),            ///<_ 알람창 설명문
        /**
         * Read by sleepAlarmWindowList, which expects a JSON array of numbers and converts each
         * element to Int.
         */
        SLEEP_ALARM_WINDOW_LIST("sleep_alarmwindow_list"),            ///<_ 알람창 옵션
        SLEEP_ALARM_WINDOW_TEXT_UNDER24H("sleep_alarmwindow_text_under24h"),    ///<_ 알람창 옵션 하단 별첨글
        SLEEP_ALARM_WINDOW_TEXT_UNDER24H_NO_WINDOW("sleep_alarmwindow_text_under24h_nowindow"),    ///<_ 알람창 옵션 하단 별첨글(알람 윈도우 없을 때)
        ALARM_WINDOW_TITLE("alarmwindow_title"),                  ///<_ 알람창
        ALARM_SOUND_TITLE("alarmsound_title"),                   ///<_ 아이콘이 안보이는 상태에서 상단 타이틀
        ALARM_SOUND_CHANGE_TITLE("alarmsoundchange_title"),            ///<_ 아이콘이 안보이는 상태에에서 하단 타이틀
        /**
         * Read by alarmSounds, which expects a JSON array of strings.
         */
        ALARM_SOUND_LIST("alarmsound_list"),
        ALARM_SETTING_BODY("alarmsetting_body"),                  ///<_ 아이콘이 보이는 동안의 하단 설명문
        ALARM_SETTING_BODY_SHORT("alarmsetting_body_short"),
        SLEEP_NO_ALARM_TIP("sleep_noalarm_tip"),               ///<_ 픽커 밑에 설명문
        SLEEP_ALARM_TIP("sleep_alarm_tip"),               ///<_ 픽커 밑에 설명문(알람 윈도우 사용시 설명문)
        ALARM_BUTTON_WITHOUT_REPORT_GOTO_BED("alarm_button_withoutreport_gotobed"),      ///<_ 설명글 없이 버튼만있는 상태에서 하단 취침하기 버튼
        ALARM_BUTTON_WITHOUT_ALARM_GOTO_BED("alarm_button_withoutalarm_gotobed"),     ///<_ 아이콘이 안보이는 상태에서 하단 취침하기 버튼
        ALARM_BUTTON_GOTO_BED("alarm_button_gotobed"),                 ///<_ 아이콘이 보이는 상태에서 하단 취침하기 버튼
        BUTTON_REPORT_TODAY("button_report_today"),   // 어제의 수면 리포트 확인하러 가기
        TIME_AM("time_am"),                        ///<_ 오전시간 표시용
        TIME_PM("time_pm"),                        ///<_ 오후시간 표시용
        LACK_STORAGE_ALERT_TITLE("lackstorage_alert_title"),          ///<_ 경고창 타이틀
        LACK_STORAGE_ALERT_BODY("lackstorage_alert_body"),           ///<_ 경고창 바디
        LACK_STORAGE_ALERT_OK("lackstorage_alert_ok"),               ///<_ 경고창 버튼
        TRACKING_BUTTON_WAKEUP("tracking_button_wakeup"),          ///<_ 기상버튼
        TRACKING_ALARM_CHANGE_BUTTON_TEXT_CONFIRM("tracking_alarmchange_button_text_confirm"),
        ALARM_WINDOW_CHANGE_BUTTON_CONFIRM("alarmwindowchange_button_confirm"),

        TEXT_ALARM_ON_BODY("text_alarmon_body"),
        TEXT_ALARM_OFF_BODY("text_alarmoff_body"),
        TRACKING_BODY("tracking_body"),                 ///<_ 버튼 옆의 수면모니터링 알림문
        TRACKING_BODY_SHORT("tracking_body_short"),
        TRACKING_NOTIFICATION_TITLE("tracking_notification_title"),      ///<_ 수면 모니터링 진행 알림
        TRACKING_NOTIFICATION_BODY("tracking_notification_body"),       ///<_ 수면모니터링 진행 알림문
        TRACKING_INTERRUPT("tracking_interrupt"),                ///<_ 수면모니터링 기작동중 알림창
        TRACKING_ALARM_TIP("tracking_alarm_tip"),        ///<_ 알람있을때 액션멘트
        ALERT_UNDER_30_TITLE("alert_under30_title"),     ///<_ 30분안남았을 때 타이틀
        ALERT_UNDER_30_BODY("alert_under30_body"),      ///<_ 알람 까지 30분 이하일 떄 ex> 30분 후에 알람이 울릴 예정입니다.
        TRACKING_END_ALERT_TITLE("trackingend_alert_title"),      ///<_ 수면모니터링 종료 확인 타이틀
        TRACKING_END_ALERT_BODY("trackingend_alert_body"),       ///<_ 수면모니터링 종료 확인 바디
        TRACKING_END_ALERT_BACK("trackingend_alert_back"),        ///<_ 수면모니터링 종료 확인 취소버튼
        TRACKING_END_ALERT_OK("trackingend_alert_ok"),         ///<_ 수면모니터링 종료 확인 확인버튼
        TRACKING_ALARM_CHANGE_TIP_TEXT_OVER_24_HOUR("tracking_alarmchange_tip_text_over24hrs"),      ///<_ 24시간 이상 알람 대기상황에서 팁바 텍스트
        TRACKING_ALARM_CHANGE_TIP_TEXT_UNDER_24_HOUR("tracking_alarmchange_tip_text_under24hrs"),        ///<_ 24시간 이내 알람 대기 상황에서 팁바 텍스트
        TRACKING_ALARM_CHANGE_TIP_TEXT_UNDER_24_HOUR_UNDER_30_MINS("tracking_alarmchange_tip_text_under24hrs_under30mins"), ///<_ 24시간 이내 30분 이내 알람 대기 상황에서 팁바텍스트
        TRACKING_TEXT_SLEEP_TRACKING("tracking_text_sleeptracking"),
        TRACKING_ALARM_TIME_NO_ALARM("tracking_alarmtime_noalarm"),

        NO_REPORT_ALERT_TITLE("noreport_alert_title"),        ///<_ 수면 일기작성 화면 나가기 확인 창 타이틀
        NO_REPORT_ALERT_BODY("noreport_alert_body"),         ///<_ 수면 일기작성 화면 나가기 확인 창 바디
        NO_REPORT_ALERT_CANCEL("noreport_alert_cancel"),       ///<_ 수면 일기작성 화면 나가기 확인창 취소버튼
        NO_REPORT_ALERT_OK("noreport_alert_ok"),           ///<_ 수면 일기작성 화면 나가기 확인창 나가기버튼

        /**
         * This and the next two keys hold plain numbers. Their accessors decode them as Integer or
         * Long through the Gson branch of read, so each stored value must be bare numeric text.
         */
        SLEEP_TIME_MINIMUM_MINS("sleeptime_minimum_mins"),
        MINIMUM_DISK_CAPACITY("minimum_disk_capacity"),
        SLEEP_TIME_CONFIRM_HOURS("sleeptime_confirm_hours"),

        // agreement
        AGREEMENT_REQUIRED("agreement_required"),           ///<_ 필수 동의 약관 제목용
        AGREEMENT_OPTIONAL("agreement_optional"),           ///<_ 선택 동의 약관 제목용

        // sleep review
        SLEEP_REVIEW_TITLE("sleepreview_title"),
        /**
         * The constant says PREVIEW while its key says sleepreview; the accessors
         * sleepPreviewItemList and sleepPreviewButtonSkip follow the constant name.
         */
        SLEEP_PREVIEW_ITEM_LIST("sleepreview_item_list"),
        SLEEP_PREVIEW_BUTTON_SKIP("sleepreview_button_skip"),
        SLEEP_REVIEW_NEXT_BUTTON("sleepreview_next_button"),
        SLEEP_REVIEW_MOVE_SLIDER_TEXT("sleepreview_moveslider_text"),

        ALERT_ALLOW("alert_allow"),                   ///<_ 앱권한 승인을 위한 경고창 확인버튼(승인유도)
        ALERT_DO_NOT_ALLOW("alert_dontallow"),               ///<_ 앱 권한 승인을 위한 경고창 취소버튼
        PERMISSION_UNDETERMINED("permission_undetermined"),
        PERMISSION_DENIED("permission_denied"),
        CONCURRENT_ALERT_TITLE("concurrent_alert_title"),
        CONCURRENT_ALERT_BODY("concurrent_alert_body"),

        BUTTON_DO_NOT_SHOW_AGAIN("button_dontshowagain"),              ///<_ 수면 트래킹 도중 이상감지 상황에 나타나는 경고창 다시 보지 않기 버튼
        ENV_CHECK_LIST_BUTTON_CONFIRM("envchecklist_button_confirm"),            ///<_ 수면 트래킹 도중 이상감지 상황에 나타나는 경고창 확인 버튼
        ENV_CHECK_LIST_BODY("envchecklist_body"),                ///<_ 수면 트래킹 도중 이상감지 상황에 나타나는 경고창 내용

        MENU_SLEEP("menu_sleep"),                      ///<_ 하단 탭 수면 영역
        MENU_REPORT("menu_report"),                     ///<_ 하단 탭 일기 영역
        MENU_MORE("menu_more"),                       ///<_ 하단 탭 더보기 영역

        OVERSLEEP_ALERT_TITLE("oversleep_alert_title"),             ///<_ 미기상시 나타나는 알람업 제목
        OVERSLEEP_ALERT_BODY("oversleep_alert_body"),              ///<_ 미기상시 나타나는 알람업 내용
        OVERSLEEP_ALERT_NO("oversleep_alert_no"),                ///<_ 미기상시 나타나는 알람업 아니오 버튼
        OVERSLEEP_ALERT_YES("oversleep_alert_yes"),               ///<_ 미기상시 나타나는 알람업 예 버튼

        UNDER_30MIN_ALERT_TITLE("under30min_alert_title"),            ///<_ 알람 울리기 30분전 알람업 타이틀

        UNDER_30MIN_ALERT_BODY("under30min_alert_body"),             ///<_ 알람 울리기 30분전 알람업 내용

        UNDER_30MIN_ALERT_YES("under30min_alert_yes"),              ///<_ 알람 울리기 30분전 알람업 예 버튼

        UNDER_30MIN_ALERT_NO("under30min_alert_no"),               ///<_ 알람 울리기 30분전 알람업 아니오 버튼

        RINGING_BODY("ringing_body"),                      ///<_ 알람울리는 동안의 하단 설명문

        RINGING_BUTTON_WAKEUP("ringing_button_wakeup"),
        RINGING_BODY_SHORT("ringing_body_short"),

        RINGING_NOTIFICATION_TITLE("ringing_notification_title"),           ///<_ 알람을 울리는 동안 나타나는 앱내 액션을 요청하는 제목

        RINGING_NOTIFICATION_BODY("ringing_notification_body"),            ///<_ 알람을 울리는 동안 나타나는 앱내 액션을 요청하는 내용

        AGREE_TOGGLE("agree_toggle"),

        AGREEMENT_ALERT_AGREE("agreement_alert_agree"),             ///<_ 동의 경고창 동의버튼

        AGREEMENT_ALERT_DISAGREEMENT("agreement_alert_disagree"),          ///<_ 동의 경고창 미동의버튼

        EMAIL_BUTTON("email_button"),      ///<_ ~ 에 보낼 이메일이 준비되었어요!

        EMAIL_BODY("email_body"),       ///<_ 의학적 검토를 위해 의료진에게 보낼 일기 사전 양식

        EMAIL_TITLE("email_title"),       ///<_ 나의 일기 보내기

        CLEAR_ALL_DATA_BUTTON("clearalldata_button"),

        CLEAR_ALL_DATA_CONFIRM_ALERT_TITLE("clearalldata_confirm_alert_title"), ///<_ 모든 데이터 지우기 확인창 타이틀
        CLEAR_ALL_DATA_COMPLETE_ALERT_TITLE("clearalldata_complete_alert_title"),  ///<_ 모든 데이터 지우기 완료창 타이틀

        CLEAR_ALL_DATA_CONFIRM_ALERT_BODY("clearalldata_confirm_alert_body"),       ///<_ 모든 데이터 지우기 확인창 바디

        CLEAR_DATA_CONFIRM_ALERT_BACK("cleardata_confirm_alert_back"),          ///<_ 모든 데이터 지우기 확인창 뒤로가기

        CLEAR_ALL_DATA_COMPLETE_ALERT_BODY("clearalldata_complete_alert_body"),        ///<_ 모든 데이터 지우기 완료창 바디

        CLEAR_DATA_COMPLETE_ALERT_OK("cleardata_complete_alert_ok"),           ///<_ 모든 데이터 지우기 완료창 확인버튼

        CLEAR_DATA_CONFIRM_ALERT_OK("cleardata_confirm_alert_ok"),         ///<_ 모든 데이터 지우기 확인창 확인버튼

        CURRENT_VERSION("currentversion"),           ///<_ 현재버전

        OPEN_SOURCE_LICENSE("opensourcelicense"),         ///<_ 오픈소스라이선스

        // mobile(app error) NETWORK ERROR
        WEB_VIEW_ERROR_ALERT_TITLE("webviewerror_alert_title"),   ///<_ 웹뷰 리소스 가져오기 실패 error
        WEB_VIEW_ERROR_ALERT_BODY("webviewerror_alert_body"),    ///<_ 웹뷰 리소스 가져오기 실패 error
        ALERT_RETRY("alert_retry"),                  ///<_ 웹뷰 리소스 가져오기, 요청 실패 error 버튼

        // network NETWORK ERROR
        REQUEST_ERROR_ALERT_TITLE("requesterror_alert_title"),     ///<_ 요청에러
        REQUEST_ERROR_ALERT_BODY("requesterror_alert_body"),      ///<_ 요청에러
        REQUEST_ERROR_ALERT_OK("requesterror_alert_ok"),        ///<_ 요청에러
        UPDATE_ALERT_TITLE("update_alert_title"),          ///<_ 새 버전 업데이트 필요
        UPDATE_ALERT_BODY("update_alert_body"),          ///<_ 새 버전 업데이트 필요

        // server error
        SERVER_ERROR_ALERT_TITLE("servererror_alert_title"),   ///<_ 서버 점검중 error
        SERVER_ERROR_ALERT_BODY("servererror_alert_body"),    ///<_ 서버 점검중 error
        SERVER_ERROR_ALERT_OK("servererror_alert_ok"),      ///<_ 서버 점검중 error 버튼
        UPDATE_ALERT_YES("update_alert_yes"),

        // common NETWORK ERROR
        COMMON_ERROR_ALERT_TITLE("commonerror_alert_title"),     ///<_ 단순오류
        COMMON_ERROR_ALERT_BODY("commonerror_alert_body"),      ///<_ 단순오류
        COMMON_ERROR_ALERT_OK("commonerror_alert_ok"),        ///<_ 단순오류

        NETWORK_ERROR_ALERT_TITLE("networkerror_alert_title"),     ///<_ 단순오류(네트워크 오류)
        NETWORK_ERROR_ALERT_BODY("networkerror_alert_body"),     ///<_ 단순오류(네트워크 오류)

        UPDATE_AVAILABLE_ALERT_TITLE("update_available_alert_title"),  ///<_ 새 버전 업데이트 안내
        UPDATE_AVAILABLE_ALERT_BODY("update_available_alert_body"),  ///<_ 새 버전 업데이트 안내
        UPDATE_AVAILABLE_ALERT_OK("update_available_alert_ok"),   ///<_ 새 버전 업데이트 안내

        SLEEP_TIME_BODY_MIN("sleeptime_body_min"),         ///<_ 03h 30m 에서 m 부분

        SLEEP_TIME_BODY_HR("sleeptime_body_hr"),          ///<_ 03h 30m 에서 h 부분

        // 로컬 푸시 발송 스케쥴
        LOCAL_PUSH_SCHEDULE_LIST("local_push_schedule_list"),

        // notification channel name, description
        NOTIFICATION_CHANNEL_PUSH_MESSAGE("notification_channel_push_message"),
        NOTIFICATION_CHANNEL_PUSH_TITLE("notification_channel_push_title"),

        SLEEP_REVIEW_BUTTON_CONFIRM("sleepreview_button_confirm"),
        SLEEP_REVIEW_MAXIMUM_TEXT("sleepreview_maximum_text"),
        SLEEP_REVIEW_LIMIT_TEXT("sleepreview_limit_text"),
        SLEEP_REVIEW_EXAMPLE_TEXT("sleepreview_example_text"),
        SLEEP_REVIEW_HINT_TEXT("sleepreview_hint_text"),
        SLEEP_REVIEW_SAMPLE_IMAGE_LIST("sleepreview_sample_image_list"),
        SLEEP_REVIEW_ALERT_TITLE("sleepreview_alert_title"),
        SLEEP_REVIEW_ALERT_BODY("sleepreview_alert_body"),
        SLEEP_REVIEW_ALERT_DRAFT("sleepreview_alert_draft"),
        SLEEP_REVIEW_ALERT_SKIP("sleepreview_alert_skip"),

        PERMISSION_TITLE("permission_title"),

        /**
         * Holds a JSON array of objects decoded into Permission; the next constant holds the list
         * for older Android versions in the same shape.
         */
        PERMISSION_LIST_ANDROID_13("permission_list_android_13"),

        PERMISSION_LIST_ANDROID_UNDER_13("permission_list_android_under_13"),

        PERMISSION_BUTTON_ALLOW("permission_button_allow"),
        PERMISSION_BODY("permission_body"),
        PERMISSION_TOAST("permission_toast"),

        /**
         * The key carries an _android suffix, so this list is stored separately from any other
         * platform's list under a similar name.
         */
        MORE_ITEMS("more_items_android"),
        MORE_LIST_SETTING("more_list_setting"),
        MORE_QUOTE("more_quote"),
        MORE_SLEEP_ALARM("more_sleepalarm"),
        MORE_SLEEP_ALARM_SETTING("more_sleepalarm_setting"),

        /**
         * The only key in this enum with an upper-case letter; a template key spelled all in lower
         * case would not match it.
         */
        AGREEMENT_SETTING_ITEM_LIST("agreementSetting_item_list"),

        AGREEMENT_SETTING_SECTION_TITLE_1("agreementsetting_sectiontitle_1"),
        AGREEMENT_SETTING_SECTION_TITLE_2("agreementsetting_sectiontitle_2"),

        TEXT_SHEET_SLEEP_NOTE_BODY("text_sheet_sleepnote_body"),
        SHEET_BUTTON_SLEEP_NOTE_WRITE("sheet_button_sleepnote_write"),
        SHEET_BUTTON_SLEEP_NOTE_SKIP("sheet_button_sleepnote_skip"),

        SLEEP_NOTE_TITLE("sleepnote_title"),
        SLEEP_NOTE_GUIDE_TEXT("sleepnote_guidetext"),
        SLEEP_NOTE_BUTTON_CONFIRM("sleepnote_button_confirm"),
        SLEEP_NOTE_TAG_LIST("sleepnote_tag_list"),

        QUOTE_TEXT_GUIDE("quote_text_guide"),
        QUOTE_BUTTON_OK("quote_button_ok"),
        QUOTE_BUTTON_CANCEL("quote_button_cancel"),
        QUOTE_BUTTON_OK_REPORT("quote_button_ok_report"),

        /**
         * A boolean flag read as Boolean? by enableRoutine, so an empty value reads as null rather
         * than false.
         */
        ENABLE_ROUTINE("enable_routine"),
        MENU_ROUTINE("menu_routine"),
        ROUTINE_ALERT_TITLE("routine_alert_title"),
        ROUTINE_ALERT_BODY("routine_alert_body"),
        ROUTINE_ALERT_OK("routine_alert_ok"),

        DEVICE_ISSUE_ALERT_TITLE("deviceissue_alert_title"),
        DEVICE_ISSUE_ALERT_BODY("deviceissue_alert_body"),
        DEVICE_ISSUE_ALERT_OK("deviceissue_alert_ok"),

        TEXT_SLEEP_COMPARE_TITLE("text_sleepcompare_title"),
        TEXT_SLEEP_COMPARE_LATENCY("text_sleepcompare_latency"),
        TEXT_SLEEP_COMPARE_DEEP("text_sleepcompare_deep"),
        TEXT_SLEEP_COMPARE_REM("text_sleepcompare_rem"),

        TEXT_SLEEP_COMPARE_ME_FOOTNOTE("text_sleepcompare_me_footnote"),
        TEXT_SLEEP_COMPARE_TARGET_FOOTNOTE("text_sleepcompare_target_footnote"),

        TEXT_ACTUAL_TIME_TITLE("text_actualtime_title"),

        TEXT_LATENCY_TITLE("text_latency_title"),

        TEXT_SLEEP_STAGE_TITLE("text_sleepstage_title"),
        TEXT_HYPNOGRAM_WAKE("text_hypnogram_wake"),
        TEXT_HYPNOGRAM_REM("text_hypnogram_rem"),
        TEXT_HYPNOGRAM_LIGHT("text_hypnogram_light"),
        TEXT_HYPNOGRAM_DEEP("text_hypnogram_deep"),

        TEXT_SLEEP_RATIO_TITLE("text_sleepratio_title"),
        TEXT_SLEEP_RATIO_BODY_NORMAL("text_sleepratio_body_normal"),
        TEXT_SLEEP_RATIO_BODY_WAKE("text_sleepratio_body_wake"),
        TEXT_SLEEP_RATIO_BODY_DEEP("text_sleepratio_body_deep"),
        TEXT_SLEEP_RATIO_BODY_REM("text_sleepratio_body_rem"),

        UNSTABLE_BREATH_TITLE("unstable_breath_title"),
        UNSTABLE_BREATH_UNSTABILIITY("unstable_breath_unstability"),
        UNSTABLE_BREATH_STABILIITY("unstable_breath_stability"),
        UNSTABLE_BREATH_STAGE_UNSTABLE("unstable_breath_stage_unstable"),
        UNSTABLE_BREATH_STAGE_VERY_UNSTABLE("unstable_breath_stage_very_unstable"),
        UNSTABLE_BREATH_STAGE_VERY_STABLE("unstable_breath_stage_very_stable"),
        UNSTABLE_BREATH_STAGE_STABLE("unstable_breath_stage_stable"),

        TEXT_FEEDBACK_REPORT("text_feedback_report"),
        BTN_FEEDBACK_REPORT("btn_feedback_report"),
        WEB_NOLT_URL("web_nolt_url"),

        /**
         * These three constants use MODEL in their names while their keys use modal.
         */
        UNSTABLE_BREATH_MODEL_TITLE("unstable_breath_modal_title"),
        UNSTABLE_BREATH_MODEL_PARAGRAPH("unstable_breath_modal_paragraph"),
        UNSTABLE_BREATH_MODEL_FOOTER_BUTTON("unstable_breath_modal_footer_button"),

        TEXT_DUMMY_TITLE("text_dummy_title"),
        TEXT_NO_REPORT_BODY("text_noreport_body"),
        TEXT_GOTO_ALARM_SETTING("text_goto_alarmsetting"),

        SLEEP_REVIEW_CREATE("sleepreview_create"),

        TEXT_REPORT_LOADING("text_report_loading"),

        TEXT_REPORT_NETWORK_ERROR("text_report_networkerror"),
        TEXT_REPORT_UNKNOWN_ERROR("text_report_unknownerror"),
        TEXT_REPORT_UNKNOWN_ERROR_RETRY("text_report_unknownerror_retry"),

        TEXT_STATISTICS_TITLE("text_statistics_title"),

        TEXT_WEEK_SLEEP_TIME_TITLE("text_weeksleeptime_title"),
        TEXT_WEEKEND_SLEEP_TIME_TITLE("text_weekendsleeptime_title"),

        /**
         * The key is tag_average_style1, which shares no wording with the constant name.
         */
        TEXT_AVERAGE("tag_average_style1"),

        TEXT_SLEEP_WEEK_TITLE("text_sleepweek_title"),
        TEXT_SLEEP_POLE_HIGH_BODY("text_sleeppolehigh_body"),

        DATE_FORMAT_DAY("date_format_day"),

        TEXT_SLEEP_IMAGE_TITLE("text_sleepimage_title"),
        TEXT_SLEEP_IMAGE_SHARE("text_sleepimage_share"),
        TEXT_SLEEP_IMAGE_HEAD("text_sleepimage_head"),

        SLEEP_IMAGE_FEEDBACK_BUTTON_TEXT_LIKE("sleepimage_feedback_button_text_like"),
        SLEEP_IMAGE_FEEDBACK_BUTTON_TEXT_DISLIKE("sleepimage_feedback_button_text_dislike"),
        SLEEP_IMAGE_FEEDBACK_CONFIRM_TEXT("sleepimage_feedback_confirm_text"),

        TEXT_MAKES_SLEEP_IMAGE_BODY("text_makesleepimage_body"),

        TEXT_LAST_NIGHT_TITLE("text_lastnight_title"),
        TEXT_GOTO_SLEEP_IMAGE_TITLE("text_gotosleepimage_title"),

        REPORT_PERIOD_INVALID("report_period_invalid"),
        REPORT_TEXT_INVALID("report_text_invalid"),

        REPORT_BUTTON_EMAIL("report_button_email"),

        REPORT_INVALID_ALERT_TITLE("report_invalid_alert_title"),
        REPORT_INVALID_ALERT_BODY("report_invalid_alert_body"),
        REPORT_GO_REPORT_ALERT("report_goreport_alert"),

        REPORT_ERASE_BUTTON("report_erase_button"),
        REPORT_ERASE_ALERT_TITLE("report_erase_alert_title"),
        REPORT_ERASE_ALERT_BODY("report_erase_alert_body"),
        REPORT_ERASE_ALERT_NODELETE("report_erase_alert_nodelete"),
        REPORT_ERASE_ALERT_DELETE("report_erase_alert_delete"),

        REPORT_INVALID_TITLE("report_invalid_title"),
        REPORT_INVALID_BODY("report_invalid_body"),
        REPORT_INVALID_TITLE_TRACKINGTIME("report_invalid_title_trackingtime"),
        REPORT_INVALID_TITLE_START("report_invalid_title_start"),
        REPORT_INVALID_TITLE_END("report_invalid_title_end"),

        REPORT_SLEEP_NOTE_GUIDE_TEXT("report_sleepnote_guidetext"),

        ENABLE_SLEEP_REMINDER("enable_sleep_reminder"),
        ENABLE_QUOTE("enable_quote"),
        /**
         * The last constant. Adding one after it needs a comma here, and a new key also needs an
         * accessor, plus an entry in the XML defaults if it should resolve before any fetch.
         */
        DEFAULT_SLEEP_REMINDER_TIME("default_sleep_reminder_time")

    }

    /**
     * Private to this class; holds the fetch interval and a logger factory.
     */
    private companion object {

        /**
         * One hour, in seconds, passed to minimumFetchIntervalInSeconds in configSettings.
         */
        private const val CONFIG_CACHE_EXPIRATION_SECONDS = 3600L
        /**
         * Each call returns Timber's tree with the tag RemoteConfigManager set. Timber applies an
         * explicit tag only to the next log call, so the tag must be fetched again for every
         * message.
         */
        private fun getLogger() = Timber.tag("RemoteConfigManager")
    }
}
