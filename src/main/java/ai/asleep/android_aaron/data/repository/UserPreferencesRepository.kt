/*
 * Keeps one user's app state in a single Preferences DataStore: alarm and reminder settings, auth
 * tokens, tracking-session markers, sleep notes and standby session ids. Each suspend update
 * method opens its own edit transaction and writes or removes one or a few keys. Reads go through
 * userPreferencesFlow or fetchInitialPreferences, and both pass through mapUserPreferences. That
 * mapper turns absent keys into fixed defaults or into values from the injected
 * RemoteConfigManager. Writes reach collectors of the flow on its next emission, and deleteUser
 * wipes every key, including the per-news flags that the typed mapping never reads.
 */
package ai.asleep.android_aaron.data.repository

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.presentation.sleep.sleep.Ringtone
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * UserPreferencesRepository - reads and writes user preferences in DataStore.
 */
class UserPreferencesRepository @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val remoteConfigManager: RemoteConfigManager
) {
    /**
     * LOG is a getter, so every use calls Timber.tag again; Timber applies an explicit tag only to
     * the next log call, so a stored Tree would lose the tag after its first message.
     */
    companion object {
        internal val LOG: Timber.Tree get() = Timber.tag("PreferencesRepository")

        // Constants
        const val QUOTE_INVALID_TIME = 259_200_000L // 3 days in milliseconds
    }

    /**
     * These strings are the names the values are saved under, and some differ from their constant
     * names (for example "PREF_REPORT_URL", "pre_quote_count", "pref_clear_service"); changing a
     * string leaves values saved under the old name unreadable.
     */
    internal object PreferencesKeys {
        val PREF_ALARM_STATE = intPreferencesKey("pref_alarm_state")
        val PREF_AIALARM_TIME_HH = intPreferencesKey("pref_aialarm_time_hh")
        val PREF_AIALARM_TIME_MM = intPreferencesKey("pref_aialarm_time_mm")
        /**
         * The value here is written by updateIsAlarmOn and read back as isAlarmOn, so true means
         * on whatever the key string says.
         */
        val PREF_IS_AIALARM_ON = booleanPreferencesKey("pref_is_aialarm_off")
        val PREF_ENABLE_SLEEP_REMINDER = booleanPreferencesKey("pref_enable_sleep_reminder")
        val PREF_ENABLE_QUOTE = booleanPreferencesKey("pref_enable_quote")
        val PREF_SLEEP_REMINDER_TIME = stringPreferencesKey("pref_sleep_reminder_time")
        val PREF_ENVIRONMENT_DO_NOT_SHOW_AGAIN = booleanPreferencesKey("pref_environment_do_not_show_again")
        val PREF_GUEST_ID = stringPreferencesKey("guest_id")
        val PREF_ACCESS_TOKEN = stringPreferencesKey("access_token")
        val PREF_REFRESH_TOKEN = stringPreferencesKey("refresh_token")
        val PREF_CUSTOMER_UUID = stringPreferencesKey("customer_uuid")
        val PREF_REPORT_URL = stringPreferencesKey("PREF_REPORT_URL")
        val PREF_SLEEP_TIME = intPreferencesKey("pref_sleep_time")
        val PREF_TRACKING_SESSION_ID = stringPreferencesKey("pref_tracking_session_id")
        val PREF_ONBOARDING = booleanPreferencesKey("pref_onboarding")
        val PREF_VALID_SESSION = booleanPreferencesKey("pref_valid_session")
        val PREF_RECORD_START_TIME = longPreferencesKey("pref_record_start_time")

        val PREF_REM_RINGING = booleanPreferencesKey("pref_rem_ringing")

        val PREF_IS_OPEN_SESSION = booleanPreferencesKey("pref_is_open_session")
        val PREF_SESSION_START_TIME_MILLIS = longPreferencesKey("pref_session_start_time")
        val PREF_SOUND_DECIBEL = floatPreferencesKey("pref_sound_decibel")
        val PREF_SLEEP_NOTE_TEXT = stringPreferencesKey("pref_sleep_note_text")
        val PREF_SLEEP_NOTE_TAGS = stringPreferencesKey("pref_sleep_note_tags")
        val PREF_QUOTE_COUNT = intPreferencesKey("pre_quote_count")
        val PREF_REPORT_COUNT = intPreferencesKey("pref_report_count")
        val PREF_REPORT_STANDBY_SESSION = stringPreferencesKey("pref_report_standby_session")
        val PREF_SLEEP_IMAGE_STANDBY_SESSION = stringPreferencesKey("pref_sleep_image_standby_session")
        val PREF_DELETE_SLEEP_IMAGE_STANDBY_SESSION = stringPreferencesKey("pref_delete_sleep_image_standby_session")
        val PREF_IS_INTERRUPT_SERVICE = booleanPreferencesKey("pref_clear_service")
        val PREF_RINGTONE_KEY = stringPreferencesKey("pref_ringtone_key") // Ringtone key
        val PREF_ALARM_RANGE = intPreferencesKey("pref_alarm_range") // Alarm range
    }

    @JvmField
    val userPreferencesFlow: Flow<UserPreferences> = dataStore.data
        .catch { exception ->
            // A failed read falls back to empty preferences; other errors are rethrown
            if (exception is IOException) {
                LOG.e(exception, "Error reading preferences.")
                // After catch handles an error, the upstream is finished, so collectors get one
                // UserPreferences built entirely from defaults and then the flow completes.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences -> preferences.mapUserPreferences() }

    /**
     * Returns the same flow instance as the field, so it behaves the same way on read errors.
     */
    fun getUserPreferencesFlow(): Flow<UserPreferences> = userPreferencesFlow

    /**
     * Read back as recordStartTime, which is 0L until this is first called.
     */
    suspend fun updateRecordStartTime(time: Long) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_RECORD_START_TIME] = time
        }
    }

    suspend fun updateAlarmState(alarmState: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_ALARM_STATE] = alarmState
        }
    }

    /**
     * Hour and minute are written in one transaction, so a reader never sees a new hour paired
     * with an old minute; for example, (6, 30) replaces the default 7:00 with 6:30.
     */
    suspend fun updateAiAlarmTime(time: Pair<Int, Int>) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_AIALARM_TIME_HH] = time.first
            preferences[PreferencesKeys.PREF_AIALARM_TIME_MM] = time.second
        }
    }

    suspend fun updateIsAlarmOn(isOn: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_IS_AIALARM_ON] = isOn
        }
    }

    suspend fun enableQuote(enable: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_ENABLE_QUOTE] = enable
        }
    }

    suspend fun enableSleepReminder(enable: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_ENABLE_SLEEP_REMINDER] = enable
        }
    }

    suspend fun updateSleepReminderTime(time: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_SLEEP_REMINDER_TIME] = time
        }
    }

    suspend fun updateEnvironmentDoNotShowAgain(isChecked: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_ENVIRONMENT_DO_NOT_SHOW_AGAIN] = isChecked
        }
    }

    suspend fun updateValidSession(isValid: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_VALID_SESSION] = isValid
        }
    }

    suspend fun updateSleepTime(sleepTime: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_SLEEP_TIME] = sleepTime
        }
    }

    suspend fun updateSessionId(sessionId: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_TRACKING_SESSION_ID] = sessionId
        }
    }

    /**
     * Null arguments leave the stored value as it is, unlike updateGuestInfo. For example,
     * updateUserInfo(null, "a", null) changes only the access token.
     */
    suspend fun updateUserInfo(guestId: String?, accessToken: String?, refreshToken: String?) {
        dataStore.edit { preferences ->
            guestId?.let { preferences[PreferencesKeys.PREF_GUEST_ID] = it }
            accessToken?.let { preferences[PreferencesKeys.PREF_ACCESS_TOKEN] = it }
            refreshToken?.let { preferences[PreferencesKeys.PREF_REFRESH_TOKEN] = it }
        }
    }

    /**
     * The key is built from the id, so newsId 12 writes true under "pref_news_sheet_12". Each id
     * gets its own key, outside PreferencesKeys and outside the mapped UserPreferences.
     */
    suspend fun updateDoNotShowNewSheet(newsId: Int) {
        dataStore.edit { preferences ->
            preferences[booleanPreferencesKey("pref_news_sheet_$newsId")] = true
        }
    }

    /**
     * Emits true while the flag is absent or false, and false only after
     * updateDoNotShowNewSheet(newsId). This reads dataStore.data without the IOException fallback,
     * so a read error reaches the collector.
     */
    fun isShowingNewsSheet(newsId: Int): Flow<Boolean> {
        return dataStore.data.map { preferences ->
            preferences[booleanPreferencesKey("pref_news_sheet_$newsId")] != true
        }
    }

    suspend fun updateAccessToken(token: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_ACCESS_TOKEN] = token
        }
    }

    suspend fun updateRefreshToken(token: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_REFRESH_TOKEN] = token
        }
    }

    /**
     * Overwrites all three keys, whatever they held; the email is stored under the guest id key.
     */
    suspend fun updateGuestInfo(email: String, accessToken: String, refreshToken: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_GUEST_ID] = email
            preferences[PreferencesKeys.PREF_ACCESS_TOKEN] = accessToken
            preferences[PreferencesKeys.PREF_REFRESH_TOKEN] = refreshToken
        }
    }

    /**
     * Stored under the REM-ringing key and read back as hasRang, which is false while the key is
     * absent.
     */
    suspend fun updateHasRang(hasRang: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_REM_RINGING] = hasRang
        }
    }

    suspend fun updateReportUrl(reportUrl: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_REPORT_URL] = reportUrl
        }
    }

    suspend fun updateCustomerUuid(customerUuid: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_CUSTOMER_UUID] = customerUuid
        }
    }

    /**
     * Read back as doNotShowOnBoarding; true is stored, not inverted.
     */
    suspend fun doNotShowOnBoarding(doNotShow: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_ONBOARDING] = doNotShow
        }
    }

    suspend fun updateIsOpenSession(isOpen: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_IS_OPEN_SESSION] = isOpen
        }
    }

    suspend fun updateSessionStartTime(startTimeMillis: Long) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_SESSION_START_TIME_MILLIS] = startTimeMillis
        }
    }

    suspend fun updateSoundDecibel(decibel: Float) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_SOUND_DECIBEL] = decibel
        }
    }

    /**
     * Gson turns setOf("rain", "tired") into the string ["rain","tired"], and an empty set into
     * "[]". This differs from the "" the mapper returns when no note was ever saved.
     */
    suspend fun updateSleepNote(sleepNoteText: String, tags: Set<String>) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_SLEEP_NOTE_TEXT] = sleepNoteText
            // Tags are stored as a JSON array string, as sleepNoteTags(json) reads them back.
            preferences[PreferencesKeys.PREF_SLEEP_NOTE_TAGS] = Gson().toJson(tags)
        }
    }

    suspend fun updateQuoteCount(count: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_QUOTE_COUNT] = count
        }
    }

    /**
     * Both keys are removed in one transaction, so afterwards the mapper returns "" for both the
     * note text and the tags.
     */
    suspend fun clearSleepNote() {
        dataStore.edit { preferences ->
            preferences.remove(PreferencesKeys.PREF_SLEEP_NOTE_TEXT)
            preferences.remove(PreferencesKeys.PREF_SLEEP_NOTE_TAGS)
        }
    }

    /**
     * After the removal, soundDecibel reads as 0.0f, the same as a value that was never set.
     */
    suspend fun clearDecibel() {
        dataStore.edit { preferences ->
            preferences.remove(PreferencesKeys.PREF_SOUND_DECIBEL)
        }
    }

    /**
     * Read back as isInterruptService, which is false by default.
     */
    suspend fun setInterruptService(isInterruptService: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_IS_INTERRUPT_SERVICE] = isInterruptService
        }
    }

    /**
     * Reads the current preferences once from DataStore.
     */
    suspend fun fetchInitialPreferences(): UserPreferences {
        // first() suspends until DataStore yields a snapshot and then stops collecting. Unlike the
        // flow, this has no IOException fallback, so a read failure is thrown to the caller.
        return dataStore.data.first().toPreferences().mapUserPreferences()
    }

    /**
     * Clears every key, including tokens and the per-news flags, so every later read yields
     * defaults and remote-config values.
     */
    suspend fun deleteUser() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    suspend fun updateReportCount(count: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_REPORT_COUNT] = count
        }
    }

    /**
     * A null id is ignored without any write, so the earlier value stays; only
     * deleteReportStandBySession removes it.
     */
    suspend fun updateReportStandBySession(sessionId: String?) {
        if (sessionId == null) return
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_REPORT_STANDBY_SESSION] = sessionId
        }
    }

    suspend fun deleteReportStandBySession() {
        dataStore.edit { preferences ->
            preferences.remove(PreferencesKeys.PREF_REPORT_STANDBY_SESSION)
        }
    }

    /**
     * As with the report standby id, null does nothing and leaves any stored id in place.
     */
    suspend fun updateSleepImageStandbySession(sessionId: String?) {
        if (sessionId == null) return
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_SLEEP_IMAGE_STANDBY_SESSION] = sessionId
        }
    }

    /**
     * This records the id under its own key instead of removing anything; clearSleepImageStandby
     * removes this key together with the standby key in one transaction.
     */
    suspend fun deleteSleepImageStandbySession(sessionId: String?) {
        if (sessionId == null) return
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_DELETE_SLEEP_IMAGE_STANDBY_SESSION] = sessionId
        }
    }

    suspend fun clearSleepImageStandby() {
        dataStore.edit { preferences ->
            preferences.remove(PreferencesKeys.PREF_SLEEP_IMAGE_STANDBY_SESSION)
            preferences.remove(PreferencesKeys.PREF_DELETE_SLEEP_IMAGE_STANDBY_SESSION)
        }
    }

    /**
     * Until this is called, the mapper falls back to Ringtone.SOUND_1.key.
     */
    suspend fun updateRingtoneKey(key: String) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_RINGTONE_KEY] = key
        }
    }

    /**
     * Until this is called, the mapper reports 30.
     */
    suspend fun updateAlarmRange(range: Int) {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.PREF_ALARM_RANGE] = range
        }
    }

    /**
     * The private extension below compiles to a JVM method that takes a Preferences and has this
     * same name. The distinct JVM name keeps the two declarations from clashing.
     */
    @JvmName("mapUserPreferencesOf")
    internal fun mapUserPreferences(preferences: Preferences): UserPreferences = preferences.mapUserPreferences()

    /**
     * Every key is optional: a stored value always wins, and an absent one gets a default. The
     * RemoteConfigManager is asked again on each mapping for four settings, so those defaults
     * follow whatever it returns at that moment.
     */
    private fun Preferences.mapUserPreferences(): UserPreferences {
        val alarmState = get(PreferencesKeys.PREF_ALARM_STATE) ?: 0
        // With nothing stored, the alarm time is 7:00 and the alarm state is 0.
        val aiAlarmTimeHH = get(PreferencesKeys.PREF_AIALARM_TIME_HH) ?: 7
        val aiAlarmTimeMM = get(PreferencesKeys.PREF_AIALARM_TIME_MM) ?: 0
        // For example, with the key absent and remote config returning false, isAlarmOn is false;
        // if remote config returns null, it is true.
        val isAlarmOn = get(PreferencesKeys.PREF_IS_AIALARM_ON)
            ?: (remoteConfigManager.aiAlarmOnOffDefault() ?: true)
        val isSleepReminderEnable = get(PreferencesKeys.PREF_ENABLE_SLEEP_REMINDER)
            ?: (remoteConfigManager.enableSleepReminder() ?: true)
        // The remote value is used only when nothing is stored, and false is used when both are
        // null. Unlike the two settings above, the final fallback here is false.
        val isEnableQuote = get(PreferencesKeys.PREF_ENABLE_QUOTE)
            ?: remoteConfigManager.enableQuote()
            ?: remoteConfigManager.enableQuote()
            ?: false
        // A string, not a parsed time; with no stored or remote value it is "11:00".
        val sleepReminderTime = get(PreferencesKeys.PREF_SLEEP_REMINDER_TIME)
            ?: (remoteConfigManager.defaultSleepReminderTime() ?: "11:00")
        val doNotShowAgain = get(PreferencesKeys.PREF_ENVIRONMENT_DO_NOT_SHOW_AGAIN) ?: false
        // Tokens and ids come back as "" when absent, so callers see an empty string rather than
        // null.
        val guestId = get(PreferencesKeys.PREF_GUEST_ID) ?: ""
        val accessToken = get(PreferencesKeys.PREF_ACCESS_TOKEN) ?: ""
        val refreshToken = get(PreferencesKeys.PREF_REFRESH_TOKEN) ?: ""
        val customerUuid = get(PreferencesKeys.PREF_CUSTOMER_UUID) ?: ""
        val reportUrl = get(PreferencesKeys.PREF_REPORT_URL) ?: ""
        val sleepTime = get(PreferencesKeys.PREF_SLEEP_TIME) ?: 0
        val trackingSessionId = get(PreferencesKeys.PREF_TRACKING_SESSION_ID) ?: ""
        val onBoarding = get(PreferencesKeys.PREF_ONBOARDING) ?: false
        val validSession = get(PreferencesKeys.PREF_VALID_SESSION) ?: false
        val remRinging = get(PreferencesKeys.PREF_REM_RINGING) ?: false
        val recordStartTime = get(PreferencesKeys.PREF_RECORD_START_TIME) ?: 0L
        val isOpenSession = get(PreferencesKeys.PREF_IS_OPEN_SESSION) ?: false
        val sessionStartTimeMillis = get(PreferencesKeys.PREF_SESSION_START_TIME_MILLIS) ?: 0L
        val soundDecibel = get(PreferencesKeys.PREF_SOUND_DECIBEL) ?: 0.0f
        val sleepNoteText = get(PreferencesKeys.PREF_SLEEP_NOTE_TEXT) ?: ""
        // The raw JSON string written by updateSleepNote is passed through unparsed; an absent key
        // gives "", not "[]".
        val sleepNoteTags = get(PreferencesKeys.PREF_SLEEP_NOTE_TAGS) ?: ""
        val quoteCount = get(PreferencesKeys.PREF_QUOTE_COUNT) ?: 0
        val reportCount = get(PreferencesKeys.PREF_REPORT_COUNT) ?: 0
        val sleepImageStandbySession = get(PreferencesKeys.PREF_SLEEP_IMAGE_STANDBY_SESSION) ?: ""
        // Filled by deleteSleepImageStandbySession and emptied only by clearSleepImageStandby.
        val deleteSleepImageStandbySession = get(PreferencesKeys.PREF_DELETE_SLEEP_IMAGE_STANDBY_SESSION) ?: ""
        val reportStandbySession = get(PreferencesKeys.PREF_REPORT_STANDBY_SESSION) ?: ""
        val isInterruptService = get(PreferencesKeys.PREF_IS_INTERRUPT_SERVICE) ?: false
        val ringtoneKey = get(PreferencesKeys.PREF_RINGTONE_KEY) ?: Ringtone.SOUND_1.key
        // 30 is used until updateAlarmRange stores a value.
        val alarmRange = get(PreferencesKeys.PREF_ALARM_RANGE) ?: 30

        return UserPreferences(
            alarmState = alarmState,
            alarmTimeHH = aiAlarmTimeHH,
            alarmTimeMM = aiAlarmTimeMM,
            isAlarmOn = isAlarmOn,
            enableQuote = isEnableQuote,
            enableSleepReminder = isSleepReminderEnable,
            sleepReminderTime = sleepReminderTime,
            environmentDoNotShowAgain = doNotShowAgain,
            guestId = guestId,
            accessToken = accessToken,
            refreshToken = refreshToken,
            customerUuid = customerUuid,
            reportUrl = reportUrl,
            sleepTime = sleepTime,
            sessionId = trackingSessionId,
            doNotShowOnBoarding = onBoarding,
            validSession = validSession,
            hasRang = remRinging,
            isOpenSession = isOpenSession,
            sessionStartTimeMillis = sessionStartTimeMillis,
            recordStartTime = recordStartTime,
            soundDecibel = soundDecibel,
            sleepNoteText = sleepNoteText,
            sleepNoteTags = sleepNoteTags,
            quoteCount = quoteCount,
            reportCount = reportCount,
            reportStandBySession = reportStandbySession,
            sleepImageStandbySession = sleepImageStandbySession,
            deleteSleepImageStandbySession = deleteSleepImageStandbySession,
            isInterruptService = isInterruptService,
            ringtoneKey = ringtoneKey,
            alarmRange = alarmRange,
        )
    }
}
