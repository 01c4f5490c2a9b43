/*
 * Draws a sleep summary card: a title, a horizontal bar split into one coloured segment per sleep
 * stage with nonzero share, and one legend row per stage showing its name, duration and
 * percentage. SleepSummarizeItem keeps the selected stage in a single remembered integer that both
 * the bar segments and the legend rows read and toggle, so selecting in either place dims every
 * other stage in both. When a bar segment is selected, its layout callback records the segment's
 * centre and percentage into tip state, and a QuickTip is overlaid in the enclosing Box at that x
 * offset. StageSummarizedItem renders one legend row and turns a stage time into hour and minute
 * text with the caller's format strings.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.data.entity.response.StageRatio
import ai.asleep.android_aaron.data.entity.response.StageTime
import ai.asleep.android_aaron.theme.AaronTypo
import ai.asleep.android_aaron.theme.Blue2
import ai.asleep.android_aaron.theme.Blue3
import ai.asleep.android_aaron.theme.Gray1
import ai.asleep.android_aaron.theme.Gray6
import ai.asleep.android_aaron.theme.Purple1
import ai.asleep.android_aaron.theme.White
import ai.asleep.android_aaron.theme.Yellow1
import ai.asleep.android_aaron.utils.orEmpty

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Builds the card from raw stage ratios and times plus display strings; the selection, tip
 * position and tip text live in remembered state here, so they survive recomposition but reset
 * when the card leaves composition.
 */
@Composable
fun SleepSummarizeItem(
    title: String?,
    normalText: String?,
    remText: String?,
    deepText: String?,
    wakeText: String?,
    hourFormat: String?,
    minFormat: String?,
    stageRatio: StageRatio,
    stageTime: StageTime,
    density: Density = LocalDensity.current,
) {
    // Selected stage: 0 none, 1 light, 2 rem, 3 deep, 4 wake
    val clickPosition = remember { mutableStateOf(0) }

    // A null ratio becomes 0f, which hides that segment. Dividing by 10000f scales all four ratios
    // equally, so only their relative sizes matter: with ratios 20, 47, 19 and 14, the first gets
    // 20/100 of the bar width.
    val wakeFloat = stageRatio.wake?.div(10000f) ?: 0f
    val remFloat = stageRatio.rem?.div(10000f) ?: 0f
    val lightFloat = stageRatio.light?.div(10000f) ?: 0f
    val deepFloat = stageRatio.deep?.div(10000f) ?: 0f

    // Tip x offset in dp and tip label; they are written only from a selected segment's layout
    // callback and read only while a stage is selected.
    val tipPos = remember { mutableStateOf(0.dp) }
    val tipText = remember { mutableStateOf("") }

    // The Box lets QuickTip be drawn on top of the Column rather than below it.
    Box(modifier = Modifier){
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(
                    Gray6,
                )
                .padding(28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title.orEmpty(),
                color = White,
                style = AaronTypo.displaySmall
            )

            // The title is separated from the stage bar by this 24dp gap.
            Spacer(Modifier.height(24.dp))

            // The whole bar is clipped to rounded corners, so only the outer ends of the first and
            // last visible segments appear rounded.
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(6.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Zero-share segments are skipped because Compose's weight modifier requires a
                // value greater than zero; this also keeps a hidden stage from ever anchoring the
                // tip.
                if (wakeFloat != 0f) {
                    Spacer(
                        Modifier
                            .weight(wakeFloat)
                            .height(36.dp)
                            .background(
                                color = if (clickPosition.value != 0 && clickPosition.value != 4) Yellow1.copy(alpha = 0.3f) else Yellow1
                            )
                            .onGloballyPositioned {
                                // The condition reduces to a wake selection. It runs after layout,
                                // turns the segment's pixel width and x position (relative to the
                                // bar Row) into dp, and places the tip 2dp right of the segment
                                // centre: a segment at x 40dp that is 60dp wide gives a start of
                                // 40 + 2 + 30 = 72dp.
                                if (clickPosition.value != 0 && clickPosition.value == 4) {
                                    val calculatedDp = with(density) { it.size.width.toDp().value }
                                    val lastXDp = with(density) { it.positionInParent().x.toDp().value }
                                    tipPos.value = (lastXDp + 2f + calculatedDp/2).dp
                                    tipText.value = "${stageRatio.wake}%"
                                }
                            }
                            .clickable(
                                onClick = remember(clickPosition) {
                                    {
                                        // Tapping the selected segment again clears the selection
                                        // back to 0; tapping it while another stage is selected
                                        // switches the selection to this one.
                                        if (clickPosition.value == 4) clickPosition.value = 0 else clickPosition.value = 4
                                    }
                                }
                            )
                    )
                }
                // Same pattern as the wake segment, keyed to selection value 2; the order of these
                // blocks fixes the left-to-right order of the bar.
                if (remFloat != 0f) {

                    Spacer(
                        Modifier
                            .weight(remFloat)
                            .height(36.dp)
                            .background(
                                color = if (clickPosition.value != 0 && clickPosition.value != 2) Purple1.copy(alpha = 0.3f) else Purple1
                            )
                            .onGloballyPositioned {
                                if (clickPosition.value != 0 && clickPosition.value == 2) {
                                    val calculatedDp = with(density) { it.size.width.toDp().value }
                                    val lastXDp = with(density) { it.positionInParent().x.toDp().value }
                                    tipPos.value = (lastXDp + 2f + calculatedDp/2).dp
                                    tipText.value = "${stageRatio.rem}%"
                                }
                            }
                            .clickable(
                                onClick = remember(clickPosition) {
                                    {
                                        if (clickPosition.value == 2) clickPosition.value = 0 else clickPosition.value = 2
                                    }
                                }
                            )
                    )
                }
                // Light segment, keyed to selection value 1; its tip text uses the light ratio.
                if (lightFloat != 0f) {

                    Spacer(
                        Modifier
                            .weight(lightFloat)
                            .height(36.dp)
                            .background(
                                color = if (clickPosition.value != 0 && clickPosition.value != 1) Blue2.copy(alpha = 0.3f) else Blue2
                            )
                            .onGloballyPositioned {
                                if (clickPosition.value != 0 && clickPosition.value == 1) {
                                    val calculatedDp = with(density) { it.size.width.toDp().value }
                                    val lastXDp = with(density) { it.positionInParent().x.toDp().value }
                                    tipPos.value = (lastXDp + 2f + calculatedDp/2).dp
                                    tipText.value = "${stageRatio.light}%"
                                }
                            }
                            .clickable(
                                onClick = remember(clickPosition) {
                                    {
                                        if (clickPosition.value == 1) clickPosition.value = 0 else clickPosition.value = 1
                                    }
                                }
                            )
                    )
                }
                // Deep segment, keyed to selection value 3, drawn last and therefore rightmost.
                if (deepFloat != 0f) {

                    Spacer(
                        Modifier
                            .weight(deepFloat)
                            .height(36.dp)
                            .background(
                                color = if (clickPosition.value != 0 && clickPosition.value != 3) Blue3.copy(alpha = 0.3f) else Blue3
                            )
                            .onGloballyPositioned {
                                if (clickPosition.value != 0 && clickPosition.value == 3) {
                                    val calculatedDp = with(density) { it.size.width.toDp().value }
                                    val lastXDp = with(density) { it.positionInParent().x.toDp().value }
                                    tipPos.value = (lastXDp + 2f + calculatedDp/2).dp
                                    tipText.value = "${stageRatio.deep}%"
                                }
                            }
                            .clickable(
                                onClick = remember(clickPosition) {
                                    {
                                        if (clickPosition.value == 3) clickPosition.value = 0 else clickPosition.value = 3
                                    }
                                }
                            )
                    )
                }
            }

            // The legend rows follow in the same stage order as the bar, and each toggles the same
            // selection values as its matching segment.
            Spacer(Modifier.height(16.dp))

            // The swatch colour and text brightness follow the same rule as the bar: full while
            // nothing or this stage is selected, alpha 0.3 otherwise.
            StageSummarizedItem(
                color = if (clickPosition.value != 0 && clickPosition.value != 4) Yellow1.copy(alpha = 0.3f) else Yellow1,
                text = wakeText.orEmpty(),
                ratio = stageRatio.wake,
                time = stageTime.wake,
                enableColor = clickPosition.value == 4 || clickPosition.value == 0,
                hourFormat = hourFormat,
                minFormat = minFormat,
                onClick = remember(clickPosition) {
                    {
                        if (clickPosition.value == 4) clickPosition.value = 0 else clickPosition.value = 4
                    }
                }
            )

            StageSummarizedItem(
                color = if (clickPosition.value != 0 && clickPosition.value != 2) Purple1.copy(alpha = 0.3f) else Purple1,
                text = remText.orEmpty(),
                ratio = stageRatio.rem,
                time = stageTime.rem,
                enableColor = clickPosition.value == 2 || clickPosition.value == 0,
                hourFormat = hourFormat,
                minFormat = minFormat,
                onClick = remember(clickPosition) {
                    {
                        if (clickPosition.value == 2) clickPosition.value = 0 else clickPosition.value = 2
                    }
                }
            )

            // When another stage is selected, the light row uses a fixed colour literal rather
            // than Blue2 with alpha 0.3 like the other rows, so its dimmed swatch may not match
            // its dimmed bar segment.
            StageSummarizedItem(
                color = if (clickPosition.value != 0 && clickPosition.value != 1) Color(0x666362FB) else Blue2,
                text = normalText.orEmpty(),
                ratio = stageRatio.light,
                time = stageTime.light,
                enableColor = clickPosition.value == 1 || clickPosition.value == 0,
                hourFormat = hourFormat,
                minFormat = minFormat,
                onClick = remember(clickPosition) {
                    {
                        if (clickPosition.value == 1) clickPosition.value = 0 else clickPosition.value = 1
                    }
                }
            )

            StageSummarizedItem(
                color = if (clickPosition.value != 0 && clickPosition.value != 3) Blue3.copy(alpha = 0.3f) else Blue3,
                text = deepText.orEmpty(),
                ratio = stageRatio.deep,
                time = stageTime.deep,
                enableColor = clickPosition.value == 3 || clickPosition.value == 0,
                hourFormat = hourFormat,
                minFormat = minFormat,
                onClick = remember(clickPosition) {
                    {
                        if (clickPosition.value == 3) clickPosition.value = 0 else clickPosition.value = 3
                    }
                }
            )
        }

        // The tip exists only while a stage is selected; its horizontal place comes from tipPos,
        // and the fixed 34dp top padding sets its vertical place.
        if (clickPosition.value != 0) {
            QuickTip(
                Modifier.padding(
                    start = tipPos.value,
                    top = 34.dp,
                ),
                tipText.value
            )
        }
    }
}

/**
 * Draws one legend row: swatch, stage name, formatted duration filling the remaining space, and
 * the percentage at the end.
 */
@Composable
fun StageSummarizedItem (
    color: Color,
    text: String,
    ratio: Int?,
    time: Int?,
    hourFormat: String?,
    minFormat: String?,
    enableColor: Boolean = false,
    onClick: () -> Unit = {}
) {
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { if (ratio == null || ratio == 0) {} else onClick() }
            .padding(horizontal = 8.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 8dp rounded swatch is centred vertically, while the Row itself aligns to the top.
        Spacer(
            Modifier
                .size(8.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(color = color)
                .align(Alignment.CenterVertically),
        )

        Spacer(Modifier.width(12.dp))

        Text(
            text = text,
            color = if (enableColor) White else White.copy(alpha = 0.3f),
            style = AaronTypo.bodyLarge
        )

        Spacer(Modifier.width(10.dp))

        // The time is read as seconds. For 6720, hour is 1 and minute is 3120 / 60 = 52, and a
        // null time gives 0 for both.
        val hour = time?.div(3600) ?: 0
        val minute = time?.mod(3600)?.div(60) ?: 0
        Text(
            text = when {
                // Duration text rules: both parts when there are hours and leftover minutes (6720
                // gives hour format with 1 then minute format with 52), hours only for whole hours
                // (3600), minutes only under an hour (1500 gives 25), and empty text for null or
                // under 60 seconds.
                hour > 0 && minute != 0 -> String.format(hourFormat.orEmpty(), hour) + " " + String.format(minFormat.orEmpty(), minute)
                hour > 0 && minute == 0 -> String.format(hourFormat.orEmpty(), hour)
                minute != 0 -> String.format(minFormat.orEmpty(), minute)
                else -> ""
            },
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            color = if (enableColor) Gray1 else Gray1.copy(alpha = 0.3f),
            style = AaronTypo.bodySmall
        )

        // A null ratio is shown as 0%.
        Text(
            text = "${ratio ?: 0}%",
            color = if (enableColor) White else White.copy(alpha = 0.3f),
            style = AaronTypo.bodyLarge
        )
    }
}

/**
 * Preview with fixed sample values; both time and ratio constructors take their values
 * positionally, in their declared order.
 */
@Preview
@Composable
fun SleepSummarizeItemPreview() {
    SleepSummarizeItem(
        "한눈에 보는 나의 잠",
        "일반잠",
        "렘수면",
        "깊은잠",
        "자다깸",
        hourFormat = "%s시간",
        minFormat = "%s분",
        StageRatio(
            20,
            47,
            19,
            14
        ),
        StageTime(
            6720,
            16410,
            1500,
            3600
        )
    )
}
