/*
 * Groups alarm, reminder, account token, session, report and sleep-note values into one immutable
 * value.
 */
package ai.asleep.android_aaron.data.entity

/**
 * No field has a default, so every value must be passed when it is built. Being a data class, it
 * is changed through copy(), and equality compares all fields. Alarm time is split into hour and
 * minute Ints, while sleepReminderTime is a String, and no range is checked here.
 */
data class UserPreferences(
    val alarmState: Int,
    val alarmTimeHH: Int,
    val alarmTimeMM: Int,
    val isAlarmOn: Boolean,
    val enableQuote: Boolean,
    val enableSleepReminder: Boolean,
    val sleepReminderTime: String,
    val environmentDoNotShowAgain: Boolean,
    val guestId: String,
    val accessToken: String,
    val refreshToken: String,
    val customerUuid: String,
    val reportUrl: String,
    val sleepTime: Int,
    val sessionId: String,
    val doNotShowOnBoarding: Boolean,
    val validSession: Boolean,
    val hasRang: Boolean,
    val recordStartTime: Long,
    val isOpenSession: Boolean,
    val sessionStartTimeMillis: Long,
    val sleepNoteText: String,
    val sleepNoteTags: String,
    val quoteCount: Int,
    val soundDecibel: Float,
    val reportCount: Int,
    val reportStandBySession: String,
    val sleepImageStandbySession: String,
    val deleteSleepImageStandbySession: String,
    val isInterruptService: Boolean,
    val ringtoneKey: String,
    val alarmRange: Int
)
