/*
 * Builds the body of a sheet for editing the sleep reminder, with a title from remote config, an
 * on/off switch and an Android TimePicker embedded in Compose. On first composition it asks the
 * view model to load the saved time. The view model then feeds the screen through LiveData for the
 * enabled flag and state flows for hour and minute. The picker is shown only once both hour and
 * minute are non-null. User changes go back to the view model through setTime and
 * enableSleepReminder.
 */
package ai.asleep.android_aaron.presentation.more

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.presentation.component.SleeSwtich
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.white
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import java.util.Calendar
import java.util.Date

@Composable
fun EditSleepReminderTimePickerSheet(
    model: EditSleepReminderViewModel = hiltViewModel()
) {
    val enableSleepReminder = model.enableSleepReminderLiveData.observeAsState().value
    // Keyed on Unit, so the fetch runs once when the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.fetchSleepReminderTime() }
    val hourState = model.hourState.collectAsState()
    val minState = model.minState.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
            .background(color = gray6)
            .padding(horizontal = 32.dp, vertical = 32.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth().background(color = gray6)) {
            // Uses an empty title when remote config returns null, so the row still lays out.
            Text(
                text = model.remoteConfigManager.moreSleepAlarmSetting() ?: "",
                modifier = Modifier.weight(1F).align(alignment = Alignment.CenterVertically),
                color = white,
                style = aaronTypo.bodyLarge
            )
            Spacer(modifier = Modifier.width(width = 24.dp))
            // observeAsState without an initial value yields null until the LiveData emits, so the
            // switch stays hidden until then.
            if (enableSleepReminder != null) {
                // The toggled boolean goes straight to the view model, which owns the enabled
                // flag.
                SleeSwtich(enableSleepReminder, { model.enableSleepReminder(it) })
            }
        }
        // This null check is what keeps the `!!` reads below from throwing. The factory runs only
        // when the view is created, and no update block is given, so the picker reads hour and
        // minute once.
        if (hourState.value != null && minState.value != null) {
            AndroidView(
                factory = { context ->
                    val picker = LayoutInflater.from(context).inflate(
                        R.layout.view_timepicker,
                        null,
                        false
                    ).findViewById<TimePicker>(R.id.picker)
                    picker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    picker.setOnTimeChangedListener { _, hourOfDay, minute ->
                        val calendar = Calendar.getInstance()
                        calendar.time = Date()
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        calendar.set(Calendar.MINUTE, minute)
                        // Each wheel change is passed on at once as a 24-hour hour and a minute.
                        model.setTime(hourOfDay, minute)
                    }
                    picker.hour = hourState.value!!
                    picker.minute = minState.value!!
                    picker
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
    }
}
