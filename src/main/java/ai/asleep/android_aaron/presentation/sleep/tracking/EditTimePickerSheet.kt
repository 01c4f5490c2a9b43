/*
 * Lets the user pick a new alarm time during a tracking session and shows a tooltip about it. The
 * view model's LiveData supplies the current alarm time and the session start. A TimePicker
 * listener stores the picked hour and minute and its distance in minutes from the start's clock
 * time. A 250 ms loop refreshes the current time so the blocked check and tooltip keep up with the
 * clock. Confirm hands the old and new times to the callback and then to the view model.
 */
package ai.asleep.android_aaron.presentation.sleep.tracking

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.presentation.sleep.sleep.AlarmTime
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.paleBlue1
import ai.asleep.android_aaron.theme.red1
import ai.asleep.android_aaron.utils.convertTo12FormatString
import ai.asleep.android_aaron.utils.getBeforeRangeMin
import android.view.LayoutInflater
import android.widget.TimePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay

@Composable
fun EditTimePickerSheet(
    model: TimePickerViewModel = hiltViewModel(),
    onTimeChanged: (oldTime: AlarmTime, newTime: AlarmTime) -> Unit
){
    // Nothing is drawn until both LiveData values are non-null, since every calculation below
    // needs them.
    val alarmTime = model.alarmTime.observeAsState().value ?: return
    val sessionStartTime = model.sessionStartTime.observeAsState().value ?: return

    // remember has no keys, so these start from the first non-null alarm time and are not reset if
    // the LiveData changes later.
    val hh = remember { mutableStateOf(alarmTime.alarmTimeHH) }
    val mm = remember { mutableStateOf(alarmTime.alarmTimeMM) }
    val distanceToTime = remember { mutableStateOf(getDistanceToTime(hh.value, mm.value, sessionStartTime)) }
    val currentTime = remember { mutableStateOf(System.currentTimeMillis()) }

    // The key is the same State object on every recomposition, so this loop starts once and is
    // cancelled only when the sheet leaves composition; each write recomposes the readers of
    // currentTime.
    LaunchedEffect(currentTime) {
        delay(250L)
        while (true){
            currentTime.value = System.currentTimeMillis()
            delay(250L)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
            .background(gray6)
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The factory runs once, so the listener keeps the State holders and the sessionStartTime
        // captured in the first composition.
        AndroidView(factory = {
            LayoutInflater.from(it).inflate(R.layout.view_timepicker, null, false)
                .findViewById<TimePicker>(R.id.picker)!!.apply {
                    setOnTimeChangedListener(
                        object : TimePicker.OnTimeChangedListener {
                            override fun onTimeChanged(view: TimePicker?, hour: Int, minute: Int) {
                                val calendar = Calendar.getInstance().apply {
                                    time = Date()
                                    set(Calendar.HOUR_OF_DAY, hour)
                                    set(Calendar.MINUTE, minute)
                                }
                                hh.value = hour
                                mm.value = minute
                                distanceToTime.value =
                                    getDistanceToTime(hh.value, mm.value, sessionStartTime)
                            }
                        }
                    )
                    // The listener is registered before the initial hour and minute are set on the
                    // picker.
                    this.hour = alarmTime.alarmTimeHH
                    this.minute = alarmTime.alarmTimeMM
                }
        }, modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
        )

        Spacer(modifier = Modifier.height(18.dp))

        val toolTipText = when (distanceToTime.value < 0) {
            true -> {
                // 타는시간보다 차이나게 시간 설정해도 설정 변경에 대한 툴팁 띄우기
                KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TRACKING_ALARM_CHANGE_TIP_TEXT_OVER_24_HOUR.key)
            }

            false -> {
                // Blocked means the picked time falls at or before the current time measured from
                // the session start, or a full 24 hours after the start.
                if (isBlocked(distanceToTime.value, sessionStartTime, currentTime.value)){
                    // 설정 가능한 시간 범위에 걸리지 않았을 때 변경에 대한 툴팁 띄우기
                    KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TRACKING_ALARM_CHANGE_TIP_TEXT_OVER_24_HOUR.key)
                } else {
                    val alarmRange = model.alarmRange
                    // With an alarmRange of zero, the range check is skipped and the shorter
                    // message is used.
                    if (alarmRange != 0) {
                        val distanceFromCurrent = getDistanceFromCurrent(sessionStartTime, currentTime.value)
                        // Example: start 23:00 and now 01:00 give distanceFromCurrent 120. Picking
                        // 06:30 gives 450, and an alarmRange of 30 fails 450 < 30, so the first
                        // message is shown. Distances in [120, 30) would be needed for the second
                        // one.
                        if (!(distanceFromCurrent <= distanceToTime.value && distanceToTime.value < alarmRange)) {
                            // 설정 가능한 시간일때 안내 종료에 대한 툴팁 띄우기
                            val beforeRangeMin = getBeforeRangeMin(Pair(hh.value, mm.value), alarmRange)
                            // The template gets the time from getBeforeRangeMin first and the
                            // picked time second.
                            String.format(
                                KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TRACKING_ALARM_CHANGE_TIP_TEXT_UNDER_24_HOUR.key),
                                convertTo12FormatString(beforeRangeMin.first, beforeRangeMin.second),
                                convertTo12FormatString(hh.value, mm.value)
                            )
                        } else {
                            // 설정 가능한 시간이지만 알람 범위 안쪽일 때 안내 중단에 대한 툴팁 띄우기
                            String.format(
                                KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TRACKING_ALARM_CHANGE_TIP_TEXT_UNDER_24_HOUR_UNDER_30_MINS.key),
                                convertTo12FormatString(hh.value, mm.value)
                            )
                        }
                    } else {
                        String.format(
                            KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TRACKING_ALARM_CHANGE_TIP_TEXT_UNDER_24_HOUR_UNDER_30_MINS.key),
                            convertTo12FormatString(hh.value, mm.value)
                        )
                    }
                }
            }
        }

        // Uses the same isBlocked check as the button, so red text always goes with a disabled
        // confirm.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = toolTipText,
            style = aaronTypo.bodyLarge,
            color = if(isBlocked(distanceToTime.value, sessionStartTime, currentTime.value)) red1 else paleBlue1,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TRACKING_ALARM_CHANGE_BUTTON_TEXT_CONFIRM.key),
            enabled = !isBlocked(distanceToTime.value, sessionStartTime, currentTime.value)
        ) {
            // The callback runs before the view model update and receives the alarmTime observed
            // in this composition as the old value.
            onTimeChanged.invoke(alarmTime, AlarmTime(hh.value, mm.value))
            model.updateSleepTime(hh.value, mm.value, distanceToTime.value)
        }
    }
}

/**
 * Example: start 23:00 and now 01:00 give 120. Picking 01:00 also gives 120 and is blocked by <=.
 * Picking 23:00 gives 1440 and is blocked by >=.
 */
private fun isBlocked(distance: Int, sessionStartTime: Long, currentTimeMillis: Long): Boolean {
    return distance <= getDistanceFromCurrent(sessionStartTime, currentTimeMillis) || distance >= 24 * 60
}

/**
 * Difference in clock minutes with the date dropped, wrapped past midnight. Start 23:00 and now
 * 01:00 gives 60 - 1380 + 1440 = 120.
 */
private fun getDistanceFromCurrent(sessionStartTime: Long, currentTimeMillis: Long) : Int {
    val start = Calendar.getInstance().apply {
        timeInMillis = sessionStartTime
    }
    // Only hour and minute are read in the device's default time zone, so the date of the session
    // start plays no part.
    val startTime = start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE)

    val current = Calendar.getInstance().apply {
        timeInMillis = currentTimeMillis
    }
    val currentTime = current.get(Calendar.HOUR_OF_DAY) * 60 + current.get(Calendar.MINUTE)

    val diff = currentTime - startTime
    return if (diff < 0) diff + 24 * 60 else diff
}

/**
 * Returns the minutes going forward from the session start's clock time to hh:mm, always in
 * 1..1440. Example: start 23:00 and pick 06:30 give 390 - 1380 = -990, plus 1440 = 450.
 */
fun getDistanceToTime(hh: Int, mm: Int, sessionStartTime : Long) : Int {
    val start = Calendar.getInstance().apply {
        timeInMillis = sessionStartTime
    }
    val breakTime = hh * 60 + mm
    val startTime = start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE)
    val raw = (breakTime - startTime)

    // A zero difference also counts as the next day, so picking the start time itself gives 1440,
    // which isBlocked rejects.
    return when (raw <= 0) {
        true -> {
            // 고른 시간이 시작시간보다 작거나 같으면 다음 날로 계산
            raw + 24 * 60
        }

        false -> {// 고른 시간이 시작시간보다 크면
            raw
        }
    }
}
