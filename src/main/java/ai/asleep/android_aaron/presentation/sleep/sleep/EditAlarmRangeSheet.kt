/*
 * Builds a bottom sheet for choosing how wide a wake window before a fixed alarm time should be,
 * and shows a preview of that alarm. The sheet starts from the view model's stored range and keeps
 * the pending choice in local Compose state. Options longer than the time left until the alarm are
 * disabled. A summary line shows either the exact alarm time or the start-to-end window. The view
 * model receives the choice only when the confirm button is pressed. All labels come from format
 * strings the caller passes in, and a null format becomes an empty string.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.presentation.sleep.sleep.items.SingleRadioButton
import ai.asleep.android_aaron.theme.AaronTypo
import ai.asleep.android_aaron.theme.Gray2
import ai.asleep.android_aaron.theme.Gray6
import ai.asleep.android_aaron.theme.White
import ai.asleep.android_aaron.utils.convertTo12FormatString
import ai.asleep.android_aaron.utils.getBeforeRangeMin
import ai.asleep.android_aaron.utils.getDistanceToNow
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun EditAlarmRangeSheet(
    description: String?,
    minFormat: String?,
    hourFormat: String?,
    alarmTime: AlarmTime,
    exactFormat: String?,
    betweenFormat: String?,
    ranges: List<Int>,
    viewModel: AlarmRangeChangeViewModel = hiltViewModel(),
    confirmText: String?,
    onConfirmClick: () -> Unit,
) {
    // The initial value is read once and then kept by remember, so later changes to
    // viewModel.alarmRange do not reset a choice the user has already made on this sheet.
    val alarmRange = remember { mutableStateOf(viewModel.alarmRange) }

    // This value is recomputed on every recomposition and compared directly with the entries of
    // ranges, so it is treated as the same unit as those entries.
    val alarmDistanceToNow = getDistanceToNow(alarmTime.alarmTimeHH, alarmTime.alarmTimeMM)

    // A range longer than the time left until the alarm can't be used, so fall back to the exact time.
    if (alarmRange.value > alarmDistanceToNow) alarmRange.value = 0

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
                .background(Gray6)
                .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            description.orEmpty(),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            style =
                AaronTypo.bodySmall.copy(
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
            color = Gray2,
        )
        Spacer(modifier = Modifier.height(32.dp))
        ranges.forEach {
            // Whole hours use hourFormat and anything shorter uses minFormat. For example, 60
            // gives hourFormat with 1, while 45 (45/60 = 0) and 0 use minFormat with 45 and 0.
            val newRange = if (it / 60 > 0) String.format(hourFormat.orEmpty(), it / 60) else String.format(minFormat.orEmpty(), it)
            val enabledButton = it <= alarmDistanceToNow
            SingleRadioButton(
                label = newRange,
                enabled = enabledButton,
                selected = it <= alarmDistanceToNow && it == alarmRange.value,
                onSelectedLabel =
                    remember(alarmRange, it) {
                        { _: String -> alarmRange.value = it }
                    },
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
        // The result is only read in the non-zero branch below, where its first and second values
        // give the window's start hour and minute.
        val beforeAlarmTime = getBeforeRangeMin(alarmTime.alarmTimeHH to alarmTime.alarmTimeMM, alarmRange.value)
        val alarmRangeString =
            if (alarmRange.value == 0) {
                val time12h = convertTo12FormatString(alarmTime.alarmTimeHH, alarmTime.alarmTimeMM)
                String.format(exactFormat.orEmpty(), time12h)
            } else {
                val startTime = convertTo12FormatString(beforeAlarmTime.first, beforeAlarmTime.second)
                val endTime = convertTo12FormatString(alarmTime.alarmTimeHH, alarmTime.alarmTimeMM)
                String.format(betweenFormat.orEmpty(), startTime, endTime)
            }
        Text(
            alarmRangeString,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = AaronTypo.titleLarge,
            color = White,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The selection is written to the view model before onConfirmClick runs, so the caller
        // sees the updated range when it reacts, for example by closing the sheet.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = confirmText.orEmpty(),
            onClick = {
                viewModel.updateAlarmRange(alarmRange.value)
                onConfirmClick()
            },
        )
    }
}

@Preview
@Composable
fun EditAlarmRangeSheetPreview() {
    // Sample data with a 9:10 alarm and ranges of 0, 15, 30 and 60 shows which buttons are
    // disabled and how the summary line looks.
    EditAlarmRangeSheet(
        description = "설정한 시간대의 수면을 파악해\n가장 얕은 수면 단계일 때 깨워드려요.",
        minFormat = "%d분",
        hourFormat = "%d시간",
        alarmTime = AlarmTime(alarmTimeHH = 9, alarmTimeMM = 10),
        exactFormat = "⏰ %s 정각에 깨워드려요",
        betweenFormat = "⏰ %s ~ %s 사이",
        ranges = listOf(0, 15, 30, 60),
        confirmText = "확인",
        onConfirmClick = {},
    )
}
