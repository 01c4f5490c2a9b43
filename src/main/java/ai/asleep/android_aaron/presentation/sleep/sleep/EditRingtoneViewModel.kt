/*
 * Plays a chosen ringtone as a looping alarm sound, saves its key in user preferences, and exposes
 * the stored key as LiveData for the screen to observe. startRingtone first calls stopRingtone, so
 * the single player held in mediaPlayer is stopped before a new one is built and started. The key
 * is then written on an IO coroutine. Because ringtoneKey follows the repository flow, that write
 * comes back to observers as a new value.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.data.entity.UserPreferences
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import android.app.Application
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class EditRingtoneViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Application,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel() {
    private val userPreferenceFlow: Flow<UserPreferences> = userPreferencesRepository.getUserPreferencesFlow()
    /**
     * Each preference emission is reduced to its ringtone key and repeats are dropped, so saving
     * the same key twice produces only one update.
     */
    val ringtoneKey: LiveData<String> = userPreferenceFlow.map { it.ringtoneKey }.distinctUntilChanged().asLiveData()
    /**
     * Null before the first start, or when MediaPlayer.create returns null.
     */
    private var mediaPlayer: MediaPlayer? = null

    fun startRingtone(ringtone: Ringtone) {
        stopRingtone()
        // create returns null if the resource can't be prepared; the safe calls below then skip
        // setup and playback, but the key is still saved.
        mediaPlayer = MediaPlayer.create(applicationContext, ringtone.file)?.apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()
            )
        }
        mediaPlayer?.apply {
            setLooping(true)
            setOnCompletionListener { mp ->
                try {
                    mp.release()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }
            // Returning true marks the error as handled, so the completion listener is not called
            // afterwards.
            setOnErrorListener { mp, _, _ ->
                try {
                    mp?.stop()
                    mp?.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
        }
        mediaPlayer?.start()
        // Runs the preference write off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            userPreferencesRepository.updateRingtoneKey(ringtone.key)
            Timber.tag("EditRingtoneViewModel").d("updateRingtoneKey : ${ringtone.key}")
        }
    }

    fun stopRingtone() {
        // Exceptions from stop or release are discarded.
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
    }
}
