/*
 * Declares typed read accessors for configurable app values: texts, numbers, on/off flags, and
 * lists of Permission, MoreItem, LocalPushSchedule, Int and String entries. Each accessor stands
 * alone and shares no state or call order with the others, so callers ask only for the value they
 * need. Every accessor up to enableSleepReminder returns a nullable type. The later text accessors
 * return non-null String, which moves the burden of a fallback onto implementers. A generic
 * readFromKey reads any value by a key string and a target Class.
 */
package ai.asleep.android_aaron.data.config

import ai.asleep.android_aaron.presentation.more.MoreItem
import ai.asleep.android_aaron.presentation.sleep.permission.Permission

/**
 * The interface holds no state and gives no default bodies, so every implementer must supply every
 * accessor; adding one here breaks each implementation until it is added there too.
 */
interface IRemoteConfigApi {
    /**
     * The time comes back as text, not a time type, so the caller must parse it and handle null or
     * malformed values.
     */
    fun defaultSleepReminderTime(): String?
    fun moreListSetting(): String?
    fun trackingAlarmTip(): String?
    fun textDummyTitle(): String?

    // onboarding, permissions
    fun onBoardingTitle(): String?
    fun onBoardingBody(): String?
    fun onBoardingButtonAccept(): String?
    fun permissionTitle(): String?
    fun permissionBody(): String?
    fun permissionUndetermined(): String?
    fun permissionDenied(): String?
    fun permissionButtonAllow(): String?
    fun permissionListAndroid(): List<Permission>?
    fun permissionListAndroid13(): List<Permission>?
    fun permissionToast(): String?

    // alarm
    fun ringingBodyShort(): String?
    fun ringingBody(): String?
    fun ringingButtonWakeup(): String?
    fun alarmSettingBodyShort(): String?
    fun alarmSettingBody(): String?
    fun alarmWindowTitle(): String?
    fun sleepAlarmWindowBody(): String?
    fun sleepAlarmWindowList(): List<Int>?
    fun sleepNoAlarmTip(): String?
    fun sleepAlarmTip(): String?
    fun trackingAlarmChangeTipTextUnder24hrs(): String?
    fun trackingAlarmChangeTipTextUnder24hrsUnder30Mins(): String?
    fun alarmWindowChangeButtonConfirm(): String?
    fun trackingAlarmChangeTipTextOver24hrs(): String?
    fun sleepAlarmWindowTextUnder24h(): String?
    fun sleepAlarmWindowTextUnder24hNoWindow(): String?
    fun trackingAlarmChangeButtonTextConfirm(): String?
    fun trackingAlarmTimeNoAlarm(): String?
    fun alarmTitle(): String?
    fun alarmSettingTitle(): String?
    fun alarmButtonWithoutAlarmGotoBed(): String?
    fun alarmButtonGotoBed(): String?
    fun alarmButtonWithoutReportGotoBed(): String?
    fun ringingNotificationTitle(): String?
    fun ringingNotificationBody(): String?
    fun aiAlarmInfoTitle(): String?
    fun aiAlarmInfoBody(): String?
    fun aiAlarmInfoButtonEnough(): String?
    fun aiAlarmOnOffDefault(): Boolean?
    fun aiAlarmInfoButtonMore(): String?
    fun menuSleep(): String?
    fun trackingTextSleepTracking(): String?
    fun trackingBodyShort(): String?
    fun trackingBody(): String?
    fun trackingButtonWakeup(): String?
    fun trackingInterrupt(): String?
    fun trackingNotificationTitle(): String?
    fun trackingNotificationBody(): String?
    fun trackingEndAlertTitle(): String?
    fun trackingEndAlertBody(): String?
    fun trackingEndAlertOk(): String?
    fun trackingEndAlertBack(): String?
    fun textStatisticsTitle(): String?
    fun reportInvalidTitle(): String?
    fun reportInvalidBody(): String?
    fun reportInvalidEnd(): String?
    fun reportInvalidStart(): String?
    fun reportInvalidAlertTitle(): String?
    fun reportInvalidAlertBody(): String?
    fun alarmSounds(): List<String>?
    fun alarmSoundTitle(): String?
    fun alarmSoundChangeTitle(): String?
    fun routineAlertTitle(): String?
    fun routineAlertBody(): String?
    fun routineAlertOk(): String?
    fun sheetSleepNoteBody(): String?
    fun sheetButtonSleepNoteWrite(): String?
    fun sheetButtonSleepNoteSkip(): String?
    fun under30minAlertTitle(): String?
    fun under30minAlertBody(): String?
    fun under30minAlertYes(): String?
    fun under30minAlertNo(): String?

    // report preview
    fun sleepPreviewButtonSkip(): String?
    fun sleepPreviewItemList(): List<String>?

    // terms
    fun termsButtonTitle(): String?
    fun termsButtonAgreeToAll(): String?
    fun termsButtonStart(): String?

    fun localPushScheduleList(): List<LocalPushSchedule>?
    fun concurrentAlertTitle(): String?
    fun concurrentAlertBody(): String?
    fun updateAlertTitle(): String?
    fun updateAlertBody(): String?
    fun updateAlertYes(): String?
    fun textGoToAlarmSetting(): String?
    fun alertUnder30Title(): String?
    fun alertUnder30Body(): String?
    fun alertAllow(): String?
    fun alertDoNOtAllow(): String?
    fun alertRetry(): String?
    fun quoteTextGuide(): String?
    fun quoteButtonCancel(): String?
    fun quoteButtonOk(): String?
    fun quoteButtonOkReport(): String?
    fun buttonReportToday(): String?
    fun buttonDoNotShowAgain(): String?

    // error, alert
    fun serverErrorAlertTitle(): String?
    fun serverErrorAlertBody(): String?
    fun serverErrorAlertOk(): String?
    fun oversleepAlertTitle(): String?
    fun oversleepAlertBody(): String?
    fun oversleepAlertYes(): String?
    fun oversleepAlertNo(): String?
    fun updateAvailableAlertTitle(): String?
    fun updateAvailableAlertBody(): String?
    fun updateAvailableAlertOk(): String?
    fun requestErrorAlertTitle(): String?
    fun requestErrorAlertBody(): String?
    fun requestErrorAlertOk(): String?
    fun commonErrorAlertTitle(): String?
    fun commonErrorAlertBody(): String?
    fun commonErrorAlertOk(): String?
    fun deviceIssueAlertTitle(): String?
    fun deviceIssueAlertBody(): String?
    fun deviceIssueAlertOk(): String?
    fun lackStorageAlertTitle(): String?
    fun lackStorageAlertBody(): String?
    fun lackStorageAlertOk(): String?
    fun networkErrorAlertTitle(): String?
    fun networkErrorAlertBody(): String?
    fun clearAllDataCompleteAlertTitle(): String?
    fun clearAllDataCompleteAlertBody(): String?
    fun clearDataCompleteAlertOk(): String?

    // webView
    fun webViewErrorAlertTitle(): String?
    fun webViewErrorAlertBody(): String?

    fun sleepTimeTitle(): String?

    // report
    fun menuReport(): String?
    fun menuRoutine(): String?
    fun menuMore(): String?
    fun reportPeriodInvalid(): String?
    fun reportTextInvalid(): String?
    fun textAverage(): String?
    fun textWeekSleepTimeTitle(): String?
    fun textWeekEndSleepTimeTitle(): String?
    fun textSleepWeekTitle(): String?
    fun unstableBreathTitle(): String?
    fun textSleepRatioTitle(): String?
    fun textSleepRatioBodyDeep(): String?
    fun textSleepRatioBodyRem(): String?
    fun textSleepRatioBodyWake(): String?
    fun textSleepRatioBodyNormal(): String?
    fun textLatencyTitle(): String?
    fun textSleepCompareTitle(): String?
    fun textSleepCompareMeFootNote(): String?
    fun textSleepCompareTargetFootNote(): String?
    fun textSleepCompareDeep(): String?
    fun textSleepCompareLatency(): String?
    fun textSleepCompareRem(): String?
    fun textSleepImageTitle(): String?
    fun textGoToSleepImageTitle(): String?
    fun textSleepImageHead(): String?
    fun textSleepImageShare(): String?
    fun textFeedbackReport(): String?
    fun textMakesSleepImageBody(): String?
    fun textSleepStageTitle(): String?
    fun textAlarmOnBody(): String?
    fun textAlarmOffBody(): String?
    fun btnFeedbackReport(): String?
    fun textSleepPoleHighBody(): String?
    fun reportEraseButton(): String?
    fun reportEraseAlertTitle(): String?
    fun reportEraseAlertBody(): String?
    fun reportEraseAlertDelete(): String?
    fun reportEraseAlertNodelete(): String?
    fun textNoReportBody(): String?
    fun noReportAlertOk(): String?
    fun noReportAlertCancel(): String?
    fun unStableBreathModelTitle(): String?
    fun unStableBreathModelParagraph(): String?
    fun unStableBreathModelFooterButton(): String?
    fun unstableBreathUnstability(): String?
    fun unstableBreathStability(): String?
    fun unstableBreathStageVeryStable(): String?
    fun unstableBreathStageStable(): String?
    fun unstableBreathStageUnStable(): String?
    fun unstableBreathStageVeryUnstable(): String?
    fun textActualTimeTitle(): String?
    fun textLastNightTitle(): String?
    fun textHypnogramRem(): String?
    fun textHypnogramWake(): String?
    fun textHypnogramLight(): String?
    fun textHypnogramDeep(): String?
    fun textReportLoading(): String?
    fun textReportUnknownError(): String?
    fun textReportUnknownErrorRetry(): String?
    fun textReportNetworkError(): String?
    fun reportInvalidTitleTrackingtime(): String?
    fun reportGoReportAlert(): String?
    fun reportButtonEmail(): String?
    fun reportSleepNoteGuideText(): String?
    fun sleepNoteTitle(): String?
    fun sleepNoteGuideText(): String?
    fun sleepNoteTagList(): List<String>?
    fun sleepNoteConfirm(): String?
    fun moreSleepAlarm(): String?
    fun moreSleepAlarmSetting(): String?
    fun moreQuote(): String?
    fun sleepReviewTitle(): String?
    fun sleepReviewAlertTitle(): String?
    fun sleepReviewAlertBody(): String?
    fun sleepReviewAlertDraft(): String?
    fun sleepReviewAlertSkip(): String?
    fun sleepReviewHintText(): String?
    fun sleepReviewNextButton(): String?
    fun sleepReviewSampleImageList(): List<String>?
    fun sleepReviewExampleText(): String?
    fun sleepReviewButtonConfirm(): String?
    fun sleepReviewCreate(): String?
    fun sleepImageFeedbackButtonTextLike(): String?
    fun sleepImageFeedbackButtonTextDisLike(): String?
    fun sleepImageFeedbackConfirmText(): String?
    fun sleepSleepNoteTitle(): String?
    fun sleepTimeBodyHrs(): String?
    fun sleepTimeBodyHr(): String?
    fun sleepTimeBodyMins(): String?
    fun sleepTimeBodyMin(): String?
    fun sleepTimeConfirmHours(): Int?
    fun sleepTimeMinimumMins(): Int?
    fun sleepSleepNoteTagNone(): String?
    fun sleepSleepNoteGuideText(): String?
    fun agreeToggle(): String?

    // more_item
    fun moreItems(): List<MoreItem>?
    fun minimumDiskCapacity(): Long?
    fun envCheckListBody(): String?
    fun envCheckListButtonConfirm(): String?
    fun sleepReviewMoveSliderText(): String?
    fun sleepReviewMaximumText(): Int?
    fun sleepReviewLimitText(): Int?
    fun enableRoutine(): Boolean?
    fun enableQuote(): Boolean?
    fun enableSleepReminder(): Boolean?
    fun timePm(): String
    /**
     * From timePm down, accessors return non-null String, so an implementer must always produce
     * some text and callers need no null check; agreementSettingItemList and readFromKey are the
     * only nullable returns after this point.
     */
    fun timeAm(): String
    fun agreementAlertAgree(): String
    fun agreementAlertDisagree(): String
    /**
     * The required and optional labels are plain strings with no tie to TermsConfig.required, so
     * the caller chooses which label to show.
     */
    fun agreementRequired(): String
    fun agreementOptional(): String
    /**
     * Section titles are fixed at two numbered accessors, so a third settings section needs a new
     * method here and in every implementer.
     */
    fun agreementSettingSectionTitle1(): String
    fun agreementSettingSectionTitle2(): String
    /**
     * Unlike its neighbours this list is nullable, so callers need a path for an absent list; its
     * elements are MoreItem, the same type moreItems returns.
     */
    fun agreementSettingItemList(): List<MoreItem>?

    // data
    fun clearAllDataButton(): String
    /**
     * These confirm-step texts are non-null, while clearAllDataCompleteAlertTitle and its siblings
     * above are nullable, so the two stages of clearing data need different null handling.
     */
    fun clearAllDataConfirmAlertTitle(): String
    fun clearAllDataConfirmAlertBody(): String
    fun clearDataConfirmAlertOk(): String
    fun clearDataConfirmAlertBack(): String

    // app_info
    fun emailButton(): String
    /**
     * The version is text, so any numeric comparison requires the caller to parse it.
     */
    fun currentVersion(): String
    fun dateFormatDay(): String
    fun openSourceLicense(): String
    /**
     * terms here is a single non-null text, separate from the TermsConfig records that carry
     * title, description, url and flags.
     */
    fun terms(): String
    /**
     * Subject and body are separate non-null strings; any joining with emailAddress or
     * currentVersion happens outside this interface, which holds no logic.
     */
    fun emailTitle(): String
    fun emailBody(): String
    fun emailAddress(): String
    /**
     * Title and message are returned separately and non-null; nothing here ties them to a channel
     * id, so that stays with the caller.
     */
    fun notificationChannelPushTitle(): String
    fun notificationChannelPushMessage(): String
    /**
     * A plain String rather than a URI type, so nothing in the signature checks that the value is
     * a well-formed address.
     */
    fun webNoltUrl(): String

    /**
     * Reads the value under key as type T and may return null. Because T is erased at runtime,
     * clazz carries the target type into the implementation. For example, readFromKey(k,
     * String::class.java) is typed String?, so the caller still needs a null branch even for types
     * the named accessors return as non-null.
     */
    fun<T> readFromKey(key: String, clazz: Class<T>): T?
}
