/*
 * Renders a report card that compares one of three sleep measures with a general average, chosen
 * by a row of chips. CompareGraphItem holds the selected index in local state and uses it to pick
 * the sleepLatency, deep or rem entry of CompareGraph. It turns that entry into a user value, a
 * reference value and two flags, which it passes to CompareGraph. CompareGraph draws two bars
 * scaled against each other, and CompareRowChip with CompareChip draws the selector. A chip tap
 * logs an event and writes the new index back into the state, which recomposes the card with the
 * other branch.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.entity.response.CompareGraph
import ai.asleep.android_aaron.data.entity.response.Deep
import ai.asleep.android_aaron.data.entity.response.Rem
import ai.asleep.android_aaron.data.entity.response.SleepLatency
import ai.asleep.android_aaron.theme.Blue2
import ai.asleep.android_aaron.theme.Gray1
import ai.asleep.android_aaron.theme.Gray2
import ai.asleep.android_aaron.theme.Gray4
import ai.asleep.android_aaron.theme.Gray6
import ai.asleep.android_aaron.theme.White
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.trackEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Builds the whole card. The chipTexts order must match the branches: index 0 is sleep latency, 1
 * is deep and 2 is rem. An index outside 0..2 matches no branch, so only the title is drawn.
 */
@Composable
fun CompareGraphItem(
    title: String,
    meText: String,
    generalAverageText: String,
    minFormat: String,
    chipTexts: List<String>,
    compareGraph: CompareGraph,
) {
    // The selected tab, starting at 0 (sleep latency). It is held with remember rather than
    // rememberSaveable, so it goes back to 0 whenever the item leaves and re-enters composition.
    val position = remember { mutableStateOf(0) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .background(Gray6)
            .padding(28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = White,
            style = aaronTypo.displaySmall,
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Start)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each branch renders the same sequence of description, chips, graph and information text
        // from a different response entry. Only the graph inputs, the logged event category and
        // the hard-coded selectedPosition differ between branches.
        when (position.value) {
            0 -> {
                // let runs even when sleepLatency is null, so a missing entry still renders. Every
                // field then falls back: empty texts, a user value of 0 and a reference of 30.
                compareGraph.sleepLatency.let {
                    Text(
                        text = it?.generalDescription ?: "",
                        color = Color(0xFF8D8D92),
                        style = aaronTypo.bodySmall
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    CompareRowChip(
                        texts = chipTexts,
                        selectedPosition = 0,
                        onClicked = {
                            trackEvent(EventCategory.CLICK_LATENCY_REPORT, "report")
                            position.value = it
                        }
                    )
                    // The raw sleepLatency is divided by 60 before comparing. The preview's 300
                    // gives 5, which is at most 30, so compare and isHappy are both true.
                    // generalAverage is a String, so it must hold plain numeric text, or toFloat
                    // throws NumberFormatException. The threshold for the flags is a fixed 30,
                    // while the bar reference is generalAverage.
                    CompareGraph(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        meText = meText,
                        generalAverageText = generalAverageText,
                        ratio = (it?.sleepLatency?.toFloat() ?: 0f) / 60f,
                        standard = it?.generalAverage?.toFloat() ?: 30f,
                        compare = (it?.sleepLatency?.toFloat() ?: 0f) / 60f <= 30f,
                        isHappy = (it?.sleepLatency?.toFloat() ?: 0f) / 60f <= 30f,
                        average = it?.generalAverage,
                        postFix = minFormat
                    )
                    // Leaves room between the graph labels and the explanatory paragraph.
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        text = it?.information ?: "",
                        color = Color(0xFF8D8D92),
                        modifier = Modifier
                            .fillMaxWidth(),
                        style = aaronTypo.bodyLarge.copy(lineHeight = 27.sp)
                    )
                }
            }

            1 -> {
                // As with sleepLatency, a null deep entry still renders, with a ratio of 0 and a
                // reference of 15.
                compareGraph.deep.let {
                    Text(
                        text = it?.generalDescription ?: "",
                        color = Color(0xFF8D8D92),
                        style = aaronTypo.bodySmall
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    CompareRowChip(
                        texts = chipTexts,
                        selectedPosition = 1,
                        onClicked = {
                            trackEvent(EventCategory.CLICK_DEEP_REPORT, "report")
                            position.value = it
                        }
                    )
                    // For deep sleep, compare and isHappy are exact opposites: ratio below the
                    // average sets compare, and ratio at or above it sets isHappy. With the
                    // preview's ratio 5 and generalAverage "15", compare is true and isHappy is
                    // false. postFix "%s%%" renders 5 as "5%".
                    CompareGraph(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        meText = meText,
                        generalAverageText = generalAverageText,
                        ratio = it?.ratio?.toFloat() ?: 0f,
                        standard = it?.generalAverage?.toFloat() ?: 15f,
                        compare = (it?.ratio?.toFloat() ?: 0f) < (it?.generalAverage?.toFloat()
                            ?: 15f),
                        isHappy = (it?.ratio?.toFloat()
                            ?: 0f) >= (it?.generalAverage?.toFloat() ?: 15f),
                        average = it?.generalAverage,
                        postFix = "%s%%"
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        text = it?.information ?: "",
                        color = Color(0xFF8D8D92),
                        modifier = Modifier
                            .fillMaxWidth(),
                        style = aaronTypo.bodyLarge.copy(lineHeight = 27.sp)
                    )
                }
            }

            2 -> {
                // A null rem entry falls back to a ratio of 0 with the fixed reference.
                compareGraph.rem.let {
                    Text(
                        text = it?.generalDescription ?: "",
                        color = Color(0xFF8D8D92),
                        style = aaronTypo.bodySmall
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    CompareRowChip(
                        texts = chipTexts,
                        selectedPosition = 2,
                        onClicked = {
                            trackEvent(EventCategory.CLICK_REM_REPORT, "report")
                            position.value = it
                        }
                    )
                    // REM uses a fixed reference of 22.5 instead of parsing generalAverage, which
                    // may be a range such as "20~25". Both flags are true only when ratio lies in
                    // 20..25 inclusive. The preview's 60 makes both false.
                    CompareGraph(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        meText = meText,
                        generalAverageText = generalAverageText,
                        ratio = it?.ratio?.toFloat() ?: 0f,
                        standard = 22.5f,
                        compare = (it?.ratio?.toFloat() ?: 0f) in 20f..25f,
                        isHappy = (it?.ratio?.toFloat() ?: 0f) in 20f..25f,
                        average = it?.generalAverage,
                        postFix = "%s%%"
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        text = it?.information ?: "",
                        color = Color(0xFF8D8D92),
                        modifier = Modifier
                            .fillMaxWidth(),
                        style = aaronTypo.bodyLarge.copy(lineHeight = 27.sp)
                    )
                }
            }
        }
    }
}

/**
 * Lays the chips out in list order. Each chip reports its own index, so the caller maps taps back
 * to positions. An empty list draws an empty row.
 */
@Composable
fun CompareRowChip(
    texts: List<String>,
    selectedPosition: Int,
    onClicked: (Int) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Exactly one chip shows as selected when selectedPosition is a valid index. None does
        // otherwise.
        texts.forEachIndexed { index, text ->
            CompareChip(
                text = text,
                isSelected = selectedPosition == index
            ) {
                onClicked(index)
            }
            // Adds the 14dp gap only between chips, so the last chip has no trailing space.
            if (index != texts.size - 1) {
                Spacer(
                    modifier = Modifier.width(14.dp)
                )
            }
        }
    }
}

/**
 * A single selector button. Selection changes only the colours, white for selected and Gray2
 * otherwise, applied to both the border and the label.
 */
@Composable
fun CompareChip(
    text: String,
    isSelected: Boolean,
    onClicked: () -> Unit
) {
    OutlinedButton(
        onClick = onClicked,
        border = BorderStroke(1.dp, if (isSelected) White else Gray2),
        contentPadding = PaddingValues(
            horizontal = 14.dp,
            vertical = 8.dp
        )
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = text,
            color = if (isSelected) White else Gray2,
            style = aaronTypo.bodySmall
        )
    }
}

/**
 * Draws two 90x232dp columns side by side, bottom-aligned: the user's bar on the left and the
 * reference bar on the right. ratio is both the value drawn in the left label and the bar input.
 * standard scales the bars. compare and isHappy pick the layout branches, and isHappy also picks
 * the emoji face. postFix is a java format string applied to the rounded-down ratio and to the
 * average text.
 */
@Composable
fun CompareGraph(
    modifier: Modifier = Modifier,
    meText: String,
    generalAverageText: String,
    ratio: Float,
    standard: Float,
    compare: Boolean,
    isHappy: Boolean,
    average: String?,
    postFix: String,
) {
    // The larger of ratio and standard fills 100dp; the other bar is scaled against it.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The fixed 232dp height keeps both columns the same size, so bottom alignment lines up
        // the bars' bases whatever their heights.
        Box(
            modifier = Modifier
                .width(90.dp)
                .height(232.dp)
        ) {
            // Both layouts place the emoji above the blue bar, followed by meText and the
            // formatted value. The emoji comes from isHappy, not from compare.
            if (compare) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        painter = painterResource(
                            id = if (isHappy) R.drawable.emoji_face_good
                            else R.drawable.emoji_face_bad
                        ),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // The user bar's height is ratio / standard * 100, truncated to whole dp, and
                    // capped at 100dp once ratio exceeds standard. Deep preview: 5 / 15 * 100 =
                    // 33.3, giving 33dp. Sleep latency preview: 5 / 30 * 100 = 16.7, giving 16dp.
                    // If ratio and standard are both 0, the quotient is NaN, and toInt turns it
                    // into 0dp.
                    Box(
                        modifier = Modifier
                            .width(50.dp)
                            .height(
                                when {
                                    ratio > standard -> {
                                        100.dp
                                    }

                                    else -> {
                                        (ratio / standard * 100).toInt().dp
                                    }
                                }
                            )
                            .clip(RoundedCornerShape(6.dp))
                            .background(Blue2)
                            .align(Alignment.CenterHorizontally)
                    ) {
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = meText,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = White,
                        style = aaronTypo.labelLarge
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // ratio.toInt() drops the fraction before formatting, so 37.9 shows as 37.
                    // String.format ignores unused arguments. For the number to appear, minFormat
                    // needs a specifier such as %s or %d.
                    Text(
                        text = String.format(postFix, ratio.toInt()),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Blue2,
                        style = aaronTypo.headlineMedium
                    )
                }
            } else {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        painter = painterResource(
                            id = if (isHappy) R.drawable.emoji_face_good
                            else R.drawable.emoji_face_bad
                        ),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    Spacer(
                        modifier = Modifier
                            .height(12.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    // Same height rule as the first layout, so the bar is identical whichever
                    // compare branch is taken.
                    Box(
                        modifier = Modifier
                            .width(50.dp)
                            .height(
                                when {
                                    ratio > standard -> {
                                        100.dp
                                    }

                                    else -> {
                                        (ratio / standard * 100).toInt().dp
                                    }
                                }
                            )
                            .clip(RoundedCornerShape(6.dp))
                            .background(Blue2)
                            .align(Alignment.CenterHorizontally)
                    ) {
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = meText,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = White,
                        style = aaronTypo.labelLarge
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = String.format(postFix, ratio.toInt()),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Blue2,
                        style = aaronTypo.headlineMedium
                    )
                }
            }
        }

        // Fixed gap between the user column and the reference column.
        Spacer(modifier = Modifier.width(26.dp))
        // The reference column has no emoji. It shows the grey bar, generalAverageText and the
        // formatted average.
        Box(
            modifier = Modifier
                .width(90.dp)
                .height(232.dp)
        ) {
            // Both isHappy layouts draw the same grey bar and labels.
            if (isHappy) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The reference bar is the mirror of the user bar. It is 100dp while ratio is
                    // at most standard, and standard / ratio * 100 dp otherwise, without
                    // truncation. REM preview: 22.5 / 60 * 100 gives 37.5dp, while the user bar is
                    // capped at 100dp.
                    Box(
                        modifier = Modifier
                            .width(50.dp)
                            .height(
                                when {
                                    ratio > standard -> (standard / ratio * 100).dp
                                    else -> 100.dp
                                }
                            )
                            .clip(RoundedCornerShape(6.dp))
                            .background(Gray4)
                            .align(Alignment.CenterHorizontally)
                    ) {
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = generalAverageText,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Gray1,
                        style = aaronTypo.labelLarge
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // A null average is shown as empty text.
                    Text(
                        text = if (average == null) "" else String.format(postFix, average),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color(0xFF8D8D92),
                        style = aaronTypo.headlineMedium
                    )
                }
            } else {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Same mirrored height rule as the isHappy layout: 100dp until ratio passes
                    // standard, then shrinking in proportion.
                    Box(
                        modifier = Modifier
                            .width(50.dp)
                            .height(
                                when {
                                    ratio > standard -> (standard / ratio * 100).dp
                                    else -> 100.dp
                                }
                            )
                            .clip(RoundedCornerShape(6.dp))
                            .background(Gray4)
                            .align(Alignment.CenterHorizontally)
                    ) {
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = generalAverageText,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Gray1,
                        style = aaronTypo.labelLarge
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // average is passed as a String, so "%s%%" turns "20~25" into "20~25%". A
                    // postFix that expects a number instead of %s would throw
                    // IllegalFormatConversionException.
                    Text(
                        text = if (average == null) "" else String.format(postFix, average),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color(0xFF8D8D92),
                        style = aaronTypo.headlineMedium
                    )
                }
            }
        }
    }
}

/**
 * Design-time preview with sample data for all three entries. The sample values exercise the
 * different bar cases: latency 300 gives 5 against 30, deep is 5 against 15, and REM is 60 against
 * the fixed 22.5.
 */
@Preview
@Composable
fun CompareGraphItemPreview() {
    // Starts on position 0, so the preview shows the sleep latency tab until a chip is tapped in
    // interactive mode.
    CompareGraphItem(
        title = "알기 쉬운 나의 잠",
        meText = "나",
        generalAverageText = "일반인 평균",
        minFormat = "분",
        chipTexts = listOf(
            "잠들기까지",
            "깊은잠",
            "렘수면"
        ),
        compareGraph = CompareGraph(
            deep = Deep(
                generalAverage = "15",
                generalDescription = "깊은잠이 15% 이상이면 적당해요.",
                information = "깊은 잠은 기억력을 향상시키고 낮에 배운 것을 잊지 않게 합니다.",
                ratio = 5,
                state = "좋아요",
                summary = "깊은 잠의 비율이 적당해요."
            ),
            rem = Rem(
                generalAverage = "20~25",
                generalDescription = "렘수면이 20~25%면 적당해요.",
                information = "렘수면은 우리의 인지력과 이해력을 증진시키고, 더 지적인 판단을 돕습니다.",
                ratio = 60,
                state = "많아요",
                summary = "렘수면의 비율이 275% 높아요."
            ),
            sleepLatency = SleepLatency(
                generalAverage = "30",
                generalDescription = "눈을 감고 30분 안에 잠들면 적당해요.",
                information = "잠드는 데 30분 정도 걸린다면 걱정하지 않으셔도 됩니다.",
                sleepLatency = 300,
                state = "좋아요",
                summary = "잠드는 데 걸린 시간이 적당해요."
            )
        )
    )
}
