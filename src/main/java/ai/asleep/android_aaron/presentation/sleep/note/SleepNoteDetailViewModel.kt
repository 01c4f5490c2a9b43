/*
 * Holds the note text and selected tags edited by the detail screen and saves them. Tag keys live
 * in a set, with their remote-config display strings in a parallel list, and selectedTagSize
 * publishes the key count to the UI. updateSleepNote writes to the session when a session id is
 * set, otherwise to user preferences.
 */
package ai.asleep.android_aaron.presentation.sleep.note

import ai.asleep.android_aaron.data.repository.SessionRepository
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.base.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class SleepNoteDetailViewModel @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val sessionRepository: SessionRepository,
) : BaseViewModel() {

    var sessionId: String? = null
    var sleepNoteText = ""
    private val _selectedTagSize = MutableLiveData<Int>()
    val selectedTagSize: LiveData<Int> = _selectedTagSize
    val selectedTagList = mutableSetOf<String>()
    val selectedValueList = mutableListOf<String>()

    /**
     * Appends rather than replaces, so it is meant to be called once at creation; LiveData.value
     * must be set on the main thread.
     */
    fun initTagList(tags: List<String>) {
        selectedTagList.addAll(tags)
        _selectedTagSize.value = selectedTagList.size

        selectedTagList.forEach {
            selectedValueList.add(KotRemoteConfig.getRemoteString(it))
        }
    }

    fun updateSleepNote() {
        // A new scope not tied to viewModelScope, so the write keeps running after the screen is
        // destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            if (sessionId != null) {
                sessionRepository.patchSleepNote(sessionId!!, sleepNoteText, selectedTagList.toList())
            } else {
                userPreferencesRepository.updateSleepNote(sleepNoteText, selectedTagList)
            }
        }
    }

    fun addTagList(tag: String) {
        selectedTagList.add(tag)
        selectedValueList.add(KotRemoteConfig.getRemoteString(tag))
        _selectedTagSize.value = selectedTagList.size
    }

    fun removeTagList(tag: String) {
        selectedTagList.remove(tag)
        selectedValueList.remove(KotRemoteConfig.getRemoteString(tag))
        _selectedTagSize.value = selectedTagList.size
    }
}
