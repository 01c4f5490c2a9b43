/*
 * Draws the pre-sleep screen: a scrolling column with a sleep note card and, once the alarm flag
 * has loaded, a smart alarm card, with a fixed start button over the bottom. Most values come from
 * the view model's LiveData, read as Compose state; the alarm time is kept locally instead. Note,
 * alarm window and ringtone edits go out through the caller's callbacks, each logged with
 * trackEvent first. Pressing the button stores the sleep time in the view model, logs the choice
 * and then calls onGoToBed with the alarm flag and the local alarm time.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.presentation.sleep.sleep.items.SleepNoteItem
import ai.asleep.android_aaron.presentation.sleep.sleep.items.SmartAlarmItem
import ai.asleep.android_aaron.presentation.sleep.sleep.items.sleepNoteTags
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.getDistanceToNow
import ai.asleep.android_aaron.utils.trackEvent

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState

import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig

import java.util.LinkedHashMap

@Composable
fun SleepScreen(
    viewModel: SleepViewModel = hiltViewModel(),
    onEditSleepNote: (String?, Set<String>?) -> Unit,
    onAlarmRangeChangedClick: (AlarmTime) -> Unit,
    onEditRingtone: () -> Unit,
    onGoToBed: (isAlarmOn: Boolean, alarmTime: AlarmTime) -> Unit
) {
    val scrollState: ScrollState = rememberScrollState()
    val remoteConfigManager = viewModel.remoteConfigManager
    val isAlarmOn: Boolean? by viewModel.isAlarmOnState.observeAsState()
    // remember reads viewModel.alarmTime only on first composition, so later changes to it in the
    // view model are not shown here. Time wheel edits change only this local state, which reaches
    // the caller through onGoToBed.
    val alarmTime: MutableState<AlarmTime> = remember { mutableStateOf(viewModel.alarmTime) }
    val sleepNoteText: String? by viewModel.sleepNoteText.observeAsState()
    val sleepNoteTags: String? by viewModel.sleepNoteTags.observeAsState()
    val ringtoneKey: String? by viewModel.ringtoneKey.observeAsState()
    val alarmRange: Int? by viewModel.alarmRange.observeAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(black),
        contentAlignment = Alignment.TopStart,
    ) {

        // Box children are stacked, not laid out in a row, so this spacer does not push the column
        // down; the column's own 24dp top padding sets its offset.
        Spacer(modifier = Modifier.height(24.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 0.dp)
                .verticalScroll(scrollState),
        ) {

            // The tags arrive as one string that sleepNoteTags() turns into a set. A null result
            // shows as no tags but is passed to onEditSleepNote as null.
            SleepNoteItem(
                title = remoteConfigManager.sleepSleepNoteTitle(),
                message = sleepNoteText,
                tags = sleepNoteTags.sleepNoteTags() ?: emptySet(),
                onClick = {
                    trackEvent(EventCategory.CLICK_WRITE_SLEEP_SLEEP_NOTE, screenName = "sleep")
                    onEditSleepNote(sleepNoteText, sleepNoteTags.sleepNoteTags())
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // While the alarm LiveData has not emitted, isAlarmOn is null and the whole alarm card
            // is left out. Once it has a value, each recomposition pushes view state 2 for on or 1
            // for off.
            isAlarmOn?.let {
                when (it) {
                    true -> {
                        viewModel.setViewState(2)
                    }

                    false -> {
                        viewModel.setViewState(1)
                    }
                }
                // A missing window falls back to 30. A missing ringtone key falls back to
                // SOUND_1's key, and the label shown is the remote config string for that key, not
                // the key itself.
                SmartAlarmItem(
                    title = remoteConfigManager.alarmTitle(),
                    checked = it,
                    alarmTime = alarmTime.value,
                    alarmRangeTitle = remoteConfigManager.alarmWindowTitle(),
                    alarmRange = alarmRange ?: 30,
                    alarmSoundTitle = remoteConfigManager.alarmSoundTitle(),
                    ringtone = KotRemoteConfig.getRemoteString(
                        ringtoneKey ?: Ringtone.SOUND_1.key
                    ),
                    on = remoteConfigManager.textAlarmOnBody(),
                    off = remoteConfigManager.textAlarmOffBody(),
                    onCheckedChange = { value ->
                        viewModel.updateIsAlarmOn(value)
                        if (value) {
                            // The view state is set at once on toggle; the updated flag then
                            // recomposes the screen, and the block above sets the same value
                            // again.
                            viewModel.setViewState(2)
                        } else {
                            viewModel.setViewState(1)
                        }
                    },
                    onTimeChangedListener = { alarmTimeHH, alarmTimeMM ->
                        alarmTime.value = AlarmTime(alarmTimeHH, alarmTimeMM)
                    },
                    onAlarmRangeChangeClick = { alarmTime ->
                        trackEvent(EventCategory.CLICK_ALARM_WINDOW_SLEEP, screenName = "sleep")
                        onAlarmRangeChangedClick.invoke(alarmTime)
                    },
                    onAlarmSoundChangeClick = {
                        trackEvent(EventCategory.CLICK_ALARM_SOUND_SLEEP, screenName = "sleep")
                        onEditRingtone.invoke()
                    })
            }

            // The tall bottom gap lets the last card scroll clear of the button and the fade that
            // overlap the column.
            Spacer(modifier = Modifier.height(146.dp))

        }

        // Fades out the bottom of the list while more content can be scrolled
        if (scrollState.canScrollForward) {
            // Placed after the column in the Box, it draws on top of it across the bottom 24% of
            // the height. It vanishes once canScrollForward turns false at the end of the list.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.24f)
                    .align(Alignment.BottomCenter)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color(0xFF000000)
                            )
                        )
                    )
            )
        }

        // A null alarm flag counts as off for the label, the sleep duration and onGoToBed.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp)
                .padding(horizontal = 16.dp)
                .testTag("start_tracking"),
            text = (if (isAlarmOn == true) remoteConfigManager.alarmButtonGotoBed() else remoteConfigManager.alarmButtonWithoutAlarmGotoBed())
                .orEmpty(),
            onClick = {
                val amountSleptMinutes = if (isAlarmOn == true) {
                    // getDistanceToNow gets the alarm's hour and minute from the local state, so
                    // it uses whatever time the wheel last set, not the view model's value.
                    getDistanceToNow(
                        hh = alarmTime.value.alarmTimeHH,
                        mm = alarmTime.value.alarmTimeMM
                    )
                } else {
                    // With the alarm off or not yet loaded, a sleep time of 0 is stored.
                    0
                }

                viewModel.updateSleepTime(amountSleptMinutes)

                trackEvent(
                    EventCategory.CLICK_GO_TO_SLEEP_SLEEP, screenName = "sleep",
                    attributes = LinkedHashMap<String, Any?>().apply {
                        // The raw flag is logged, so a null flag is recorded as null even though
                        // the button treats it as off. LinkedHashMap keeps the attributes in
                        // insertion order.
                        put("status_alarm_toggle_on", isAlarmOn)
                        // The sleep time, sound key and window are sent only when the alarm is on;
                        // otherwise the event carries just the toggle status.
                        if (isAlarmOn == true) {
                            put("amount_sleeptime", amountSleptMinutes)
                            put("alarmsound", ringtoneKey)
                            put("alarmwindow", alarmRange)
                        }
                    }
                )

                onGoToBed(isAlarmOn ?: false, alarmTime.value)

            }
        )
    }
}
