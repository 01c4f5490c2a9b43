/*
 * Draws the settings card for a smart alarm: a header with an on/off badge and a switch, and, when
 * switched on, an embedded platform TimePicker, a row for the alarm range and a row for the alarm
 * sound. The toggle and the picked hour and minute live in local Compose state, seeded once from
 * the parameters. Picker changes flow two ways: out through onTimeChangedListener, and into HH/MM,
 * which then drive the range text below. Tapping a row only forwards the click to a callback; the
 * card itself keeps no range or sound state.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep.items

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.presentation.component.SleeSwtich
import ai.asleep.android_aaron.presentation.sleep.sleep.AlarmTime
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray5
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.green1
import ai.asleep.android_aaron.theme.green2
import ai.asleep.android_aaron.theme.red1
import ai.asleep.android_aaron.theme.red2
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.theme.white70
import ai.asleep.android_aaron.utils.convertTo12FormatString
import ai.asleep.android_aaron.utils.getBeforeRangeMin
import ai.asleep.android_aaron.utils.getDistanceToNow

import android.content.Context
import android.view.LayoutInflater
import android.widget.TimePicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import java.util.Calendar
import java.util.Date

@Composable
fun SmartAlarmItem(
    title : String?,
    checked : Boolean,
    alarmTime : AlarmTime,
    alarmRangeTitle : String?,
    alarmRange : Int = 30,
    alarmSoundTitle : String?,
    ringtone : String?,
    on : String?,
    off : String?,
    onCheckedChange :(Boolean)->Unit,
    onTimeChangedListener : (Int,Int)->Unit,
    onAlarmRangeChangeClick : (AlarmTime) -> Unit,
    onAlarmSoundChangeClick : () -> Unit
){
    // remember has no keys here, so these states take checked and alarmTime only on first
    // composition. After that, new parameter values from the caller do not reset what the card
    // shows; only the switch and the picker change these states.
    val toggle = remember{ mutableStateOf(checked) }
    val HH = remember{ mutableStateOf(alarmTime.alarmTimeHH) }
    val MM = remember{ mutableStateOf(alarmTime.alarmTimeMM) }

    // Kept as one remembered instance so the switch gets a stable lambda. It updates the local
    // toggle before notifying the caller, so the card redraws its on/off look even if the caller
    // ignores the callback.
    val _onCheckedChange = remember(
        toggle, onCheckedChange
    ){
        { v:Boolean->
            toggle.value = v
            onCheckedChange(v)
        }
    }
    // Despite its name, this lambda is the AndroidView factory. It inflates
    // R.layout.view_timepicker, wires the listener and returns the picker. AndroidView runs a
    // factory when it creates the view, so the remember keys only matter when the view is created
    // anew, e.g. after the toggle goes off and back on.
    val _onTimeChangedListener = remember(
        onTimeChangedListener, HH, MM, alarmTime
    ){
        { context: Context ->
            val picker : TimePicker =
                LayoutInflater.from(context).inflate(R.layout.view_timepicker,null,false)
                    .findViewById(R.id.picker)
            // Blocking focus for the picker's children keeps its inner fields from taking focus,
            // so input comes only from the picker's own spinners or dials.
            picker.descendantFocusability = TimePicker.FOCUS_BLOCK_DESCENDANTS
            picker.setOnTimeChangedListener(object : TimePicker.OnTimeChangedListener{
                override fun onTimeChanged(timePicker: TimePicker?, hh: Int, mm: Int) {
                    // The caller is told first; the local HH/MM are set afterwards so the range
                    // text recomputes on the next composition.
                    onTimeChangedListener(hh, mm)

                    val cal = Calendar.getInstance().apply {
                        time = Date()
                        set(Calendar.HOUR_OF_DAY, hh)
                        set(Calendar.MINUTE, mm)
                    }
                    HH.value = hh
                    MM.value = mm
                }

            })
            // The picker is seeded from the alarmTime parameter, not from HH/MM. A picker rebuilt
            // after toggling off and on therefore starts at the original time, while HH/MM still
            // hold the last picked value.
            picker.hour = alarmTime.alarmTimeHH
            picker.minute = alarmTime.alarmTimeMM
            picker
        }
    }
    // Captures alarmTime so a tap on the range row hands the caller the parameter value, not the
    // locally picked HH/MM.
    val _onAlarmRangeChangeClick = remember(
        onAlarmRangeChangeClick, alarmTime
    ){
        { onAlarmRangeChangeClick(alarmTime) }
    }
    val _onAlarmSoundChangeClick = remember(
        onAlarmSoundChangeClick
    ){
        { onAlarmSoundChangeClick() }
    }


    // When off, the whole card fades to 0.4 alpha and gains 24dp bottom padding, because the
    // detail rows that would otherwise supply bottom spacing are not shown.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(24.dp))
            .background(gray6)
            .alpha(
                if(toggle.value) 1.0f else 0.4f
            )
            .padding(
                top = 18.dp, bottom = if(toggle.value) 0.dp else 24.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            Text(
                text = title ?: "",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = white,
                style = aaronTypo.titleLarge
            )
            Spacer(Modifier.width(8.dp))
            // The badge text, background and text color all switch together on the toggle:
            // on/green pair when enabled, off/red pair when disabled; a null label shows as an
            // empty string.
            Text(
                text = if(toggle.value) on?:"" else off?:"",
                modifier = Modifier
                    .wrapContentSize()
                    .clip(RoundedCornerShape(6.dp))
                    .background(
                        if(toggle.value) green2 else red2
                    )
                    .padding(horizontal = 6.dp, vertical = 4.dp)
                    .align(Alignment.CenterVertically),
                color = if(toggle.value) green1 else red1,
                style = aaronTypo.labelMedium
            )
            // The weighted spacer takes the leftover width, pushing the switch to the row's end.
            Spacer(Modifier.weight(1f))
            SleeSwtich(
                checked = toggle.value,
                onCheckedChange = _onCheckedChange
            )
        }
        // Everything below is composed only while the toggle is on. Turning it off removes the
        // AndroidView from composition, so its picker is discarded and rebuilt by the factory next
        // time.
        if(toggle.value){
            AndroidView(
                factory = _onTimeChangedListener,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp)
                    .testTag("tp_alarm")
            )
            Divider(
                modifier = Modifier
                    .height(1.5.dp)
                    .fillMaxWidth()
                    .padding(
                        horizontal = 24.dp
                    ),
                color = gray5
            )
            // Both values are read from the local HH/MM states, so they follow the picker rather
            // than the alarmTime parameter.
            val distanceToNow = getDistanceToNow(HH.value,MM.value)
            val beforeRangeMin = getBeforeRangeMin(HH.value to MM.value, alarmRange)
            Row(
                modifier = Modifier
                    .clickable(onClick = _onAlarmRangeChangeClick)
                    .padding(horizontal = 24.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Text(
                    text = alarmRangeTitle ?: "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = gray1,
                    style = aaronTypo.bodyLarge
                )


                // With alarmRange 30, a distanceToNow of 20 lies in 1 until 30 (1..29), so only
                // the alarm time is shown. A distanceToNow of 45, or 0, falls outside and shows
                // the "start ~ alarm" range. An alarmRange of 0 always shows the single time.
                Text(
                    text =
                    if(alarmRange==0 || distanceToNow in 1 until alarmRange) {
                        convertTo12FormatString(HH.value,MM.value)
                    }else {
                        // The range start comes from getBeforeRangeMin as an hour/minute pair and
                        // is formatted the same way as the alarm time.
                        convertTo12FormatString(beforeRangeMin.first, beforeRangeMin.second) +
                                " ~ " +
                                convertTo12FormatString(HH.value, MM.value)

                    },
                    modifier =  Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    color = white70,
                    style = aaronTypo.bodyLarge.copy(
                        textAlign = TextAlign.End
                    )
                )
                Spacer(Modifier.width(12.dp))
                // The chevron marks the row as tappable; the whole row, not just the icon, carries
                // the click.
                Icon(
                    painter = painterResource(id = R.drawable.icon_chevron_right),
                    contentDescription = "",
                    tint = gray1
                )
            }
            Divider(
                modifier = Modifier
                    .height(1.5.dp)
                    .fillMaxWidth()
                    .padding(
                        horizontal = 24.dp
                    ),
                color = gray5
            )
            // Like the range row, this row only forwards the tap; choosing the sound happens in
            // whatever the caller opens.
            Row(
                modifier = Modifier
                    .clickable(onClick = _onAlarmSoundChangeClick)
                    .padding(horizontal = 24.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Text(
                    text = alarmSoundTitle ?: "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = gray1,
                    style = aaronTypo.bodyLarge
                )
                Spacer(Modifier.width(24.dp))
                // Long ringtone names are cut to one line with an ellipsis. weight(1f) lets the
                // name take the width left after the title and the icon.
                Text(
                    text = ringtone ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    color = white70,
                    style = aaronTypo.bodyLarge.copy(
                        textAlign = TextAlign.End
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.width(12.dp))
                Icon(
                    painter = painterResource(id = R.drawable.icon_chevron_right),
                    contentDescription = "",
                    tint = gray1
                )
            }
        }
    }
}

/**
 * Shows the card in both states with the same 9:40 time and a 30 range. The first instance shows
 * the picker and rows; the second shows only the dimmed header.
 */
@Preview(showBackground = true)
@Composable
fun AlarmItemPreview(){
    Column(
        modifier = Modifier
    ){
        SmartAlarmItem(
            title = "스마트 알람",
            checked = true,
            alarmTime = AlarmTime(9,40),
            alarmRangeTitle = "알람 범위",
            alarmRange = 30,
            alarmSoundTitle = "알람음",
            ringtone = "잔잔한 자연의 소리와...",
            on = "ON", off = "OFF",
            onCheckedChange = {},
            onTimeChangedListener = { h, m -> },
            onAlarmRangeChangeClick = {},
            onAlarmSoundChangeClick = {}
        )
        Spacer(Modifier.height(20.dp))
        SmartAlarmItem(
            title = "스마트 알람",
            checked = false,
            alarmTime = AlarmTime(9,40),
            alarmRangeTitle = "알람 범위",
            alarmRange = 30,
            alarmSoundTitle = "알람음",
            ringtone = "잔잔한 자연의 소리와...",
            on = "ON", off = "OFF",
            onCheckedChange = {},
            onTimeChangedListener = { h, m -> },
            onAlarmRangeChangeClick = {},
            onAlarmSoundChangeClick = {}
        )
    }
}
