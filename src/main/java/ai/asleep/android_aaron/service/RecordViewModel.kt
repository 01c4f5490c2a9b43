/*
 * A view model for a sleep-recording screen. It starts and stops recording through
 * RecordRepository, closes the current session, and turns user preferences and RecordDao flows
 * into LiveData for alarm time, ring state and interrupt state. It also plays the alarm ringtone:
 * startSoundMusic saves the music and system stream volumes, raises both to maximum, loops the
 * ringtone and starts a countdown that raises the player volume. stopSoundMusic restores the saved
 * volumes, but only once startSoundMusic has set audioManager. Several getters use runBlocking,
 * which blocks the calling thread until the first preference value arrives.
 */
package ai.asleep.android_aaron.service

import ai.asleep.android_aaron.data.dao.RecordDao
import ai.asleep.android_aaron.data.repository.RecordRepository
import ai.asleep.android_aaron.data.repository.SessionRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.sleep.sleep.getRingtoneFromKey
import ai.asleep.android_aaron.utils.getNowUTCTime

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.CountDownTimer

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import timber.log.Timber

@HiltViewModel
class RecordViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Application,
    private val recordRepository: RecordRepository,
    private val sessionRepository: SessionRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val recordDao: RecordDao
) : AndroidViewModel(applicationContext) {

    private var startRecordingJob: Job? = null

    private val userPreferencesFlow = userPreferencesRepository.userPreferencesFlow
    private val timeHH = userPreferencesFlow.map { it.alarmTimeHH }
    private val timeMM = userPreferencesFlow.map { it.alarmTimeMM }
    val alarmTimeFlow = combine(timeHH, timeMM) { tHH, tMM -> tHH to tMM }.distinctUntilChanged().asLiveData()
    /**
     * This is read once, when the view model is built, so a ringtone changed later is not used
     * until a new instance is created.
     */
    private val ringtoneKey = runBlocking { userPreferencesFlow.map { it.ringtoneKey }.first() }

    /**
     * Init blocks and property initializers run in the order they are written. This one only uses
     * constructor parameters, so it does not depend on the fields declared after it.
     */
    init {
        observeCanReport()
    }

    private val stopService = recordDao.stopService()
        .distinctUntilChanged()
    private val isInterruptService = userPreferencesFlow.map { it.isInterruptService }.distinctUntilChanged()
    /**
     * This emits true when either the DAO stop flag or the stored interrupt flag is true, and
     * emits again only when that result changes.
     */
    val interruptService =
        combine(stopService, isInterruptService) { is1, is2 -> is1 || is2 }.distinctUntilChanged()
            .asLiveData()

    /**
     * The timer runs for 570 s and ticks every 6000 ms. While more than 510 s remain, about ten
     * ticks each add 0.07, so the volume climbs to roughly 0.7. After that, each tick sets it to
     * full volume.
     */
    private val countDownTimer = object : CountDownTimer(TOTAL_ALARM_TIME, INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {
            // The volume rises during the first minute, then stays at full
            crescVolume = if (millisUntilFinished > TOTAL_ALARM_TIME - ALARM_ONE_MINUTE) {
                (crescVolume + 0.07f)
            } else {
                (1f)
            }
            setVolume(crescVolume)
        }

        // After the full 9.5 minutes the alarm stops by itself and the saved stream volumes are
        // restored.
        override fun onFinish() {
            stopSoundMusic()
        }
    }

    private fun observeCanReport() {
        viewModelScope.launch(Dispatchers.IO) {
            recordDao.canReport()
                .collect { isValid ->
                    LOG.d("isValid : $isValid")
                    // Only true values are written. A later false never clears the valid-session
                    // flag.
                    if (isValid) {
                        userPreferencesRepository.updateValidSession(true)
                    }
                }
        }
    }

    fun hasRang() = userPreferencesFlow.map { it.hasRang }.distinctUntilChanged().asLiveData()
    /**
     * Blocks the caller until the flag has been written, so a read that follows sees false.
     */
    fun clearRang() {
        runBlocking {
            userPreferencesRepository.updateHasRang(false)
        }
    }

    fun clearIsInterruptService() {
        // This uses its own scope rather than viewModelScope, so the write can outlive the view
        // model.
        CoroutineScope(Dispatchers.IO).launch {
            userPreferencesRepository.setInterruptService(false)
        }
    }

    fun getAlarmState() = runBlocking { userPreferencesFlow.map { it.alarmState }.first() }
    fun getAiAlarmTime() =
        runBlocking { userPreferencesFlow.map { it.alarmTimeHH to it.alarmTimeMM }.first() }

    fun startRecording() {
        startRecordingJob = CoroutineScope(Dispatchers.Main).launch {
            recordRepository.startRecording()
        }
    }

    fun stopRecording() {
        // The start job is cancelled first, then stopping runs in a new scope, so it is not
        // cancelled along with the start job.
        startRecordingJob?.cancel()
        CoroutineScope(Dispatchers.Main).launch {
            recordRepository.stopRecording()
        }
    }

    fun isOpenSession() =
        runBlocking { userPreferencesFlow.map { it.isOpenSession }.first() }

    fun closeSession() {
        // The session id is read on the calling thread before the IO launch, so the close uses the
        // id current at call time.
        val sessionId = runBlocking { userPreferencesFlow.map { it.sessionId }.first() }
        CoroutineScope(Dispatchers.IO).launch {
            sessionRepository.closeSession(sessionId, getNowUTCTime(), true)
        }
    }

    /** 알람의 기능들 시작 */
    private var mediaPlayer: MediaPlayer? = null
    private var musicVolume = 0
    private var systemVolume = 0
    private var audioManager: AudioManager? = null
    private var crescVolume: Float = 0f

    fun startSoundMusic() {
        saveVolume()
        val ringtone = getRingtoneFromKey(ringtoneKey)
        LOG.d("startSoundMusic, ringtoneKey : $ringtone")
        // saveVolume has just set audioManager, so a fresh audio session id is normally generated
        // here.
        mediaPlayer = MediaPlayer.create(
            applicationContext,
            ringtone.file,
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build(),
            audioManager?.generateAudioSessionId() ?: AudioManager.AUDIO_SESSION_ID_GENERATE
        )
        mediaPlayer?.isLooping = true
        mediaPlayer?.setOnCompletionListener {
            try {
                it.release()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
        // Returning true marks the error as handled, so the player does not go on to call the
        // completion listener.
        mediaPlayer?.setOnErrorListener(MediaPlayer.OnErrorListener { mp, _, _ ->
            try {
                mp.stop()
                mp.release()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            true
        })
        mediaPlayer?.start()
        countDownTimer.start()
    }

    fun stopSoundMusic() {
        // Volumes are restored even when no player exists. The timer is cancelled only when a
        // player was present.
        loadVolume()
        crescVolume = 0f
        if (mediaPlayer != null) {
            LOG.d("stop!!!")
            // The player is silenced before it is stopped and released. Each of those steps
            // ignores exceptions, so mediaPlayer is always cleared.
            setVolume(0f)
            try {
                mediaPlayer?.stop()
            } catch (_: Exception) {
            }
            try {
                mediaPlayer?.release()
            } catch (_: Exception) {
            }
            mediaPlayer = null
            countDownTimer.cancel()
        }
    }

    /**
     * Calls on a released player throw IllegalStateException. It is logged and ignored so that
     * timer ticks cannot crash the view model.
     */
    fun setVolume(volume: Float) {
        try {
            mediaPlayer?.setVolume(volume, volume)
        } catch (e: IllegalStateException) {
            Timber.d("SetVolume crescVolume : $crescVolume, $e")
        }
    }

    @Suppress("DEPRECATION")
    private fun saveVolume() {
        audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Each stream's current level is saved before it is raised to maximum, so that loadVolume
        // can put it back.
        musicVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)!!
        audioManager?.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!,
            0
        )
        systemVolume = audioManager?.getStreamVolume(AudioManager.STREAM_SYSTEM)!!
        // Changing the system stream can throw SecurityException. It is ignored so that the alarm
        // still plays.
        try {
            audioManager?.setStreamVolume(
                AudioManager.STREAM_SYSTEM,
                audioManager?.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)!!,
                0
            )
        } catch (_: SecurityException) {
        }
    }

    @Suppress("DEPRECATION")
    private fun loadVolume() {
        audioManager?.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            musicVolume,
            0
        )
        try {
            audioManager?.setStreamVolume(AudioManager.STREAM_SYSTEM, systemVolume, 0)
        } catch (_: SecurityException) {

        }
    }

    companion object {
        private val LOG get() = Timber.tag("RecordViewModel")

        /**
         * 570 × 1000 ms is 9.5 minutes of alarm. INTERVAL is 100 × 60 = 6000 ms between volume
         * steps.
         */
        private const val TOTAL_ALARM_TIME = 570 * 1000L
        private const val ALARM_ONE_MINUTE = 60 * 1000L
        private const val INTERVAL = 100 * 60L
    }
}
