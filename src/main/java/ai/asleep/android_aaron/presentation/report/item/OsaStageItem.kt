package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.data.entity.response.Osa
import ai.asleep.android_aaron.theme.Blue2
import ai.asleep.android_aaron.theme.Blue3
import ai.asleep.android_aaron.theme.Yellow1
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray2
import ai.asleep.android_aaron.theme.gray5
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.green1
import ai.asleep.android_aaron.theme.red1
import ai.asleep.android_aaron.theme.white

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * An estimated AHI (breathing events per hour) from this value up counts as unstable breathing,
 * the usual lower bound of mild sleep apnoea.
 */
private const val UNSTABLE_AHI = 5f

/**
 * Breathing-stability card from osa: the overall verdict, then one bar per osa stage value (3, 2,
 * 1, and 0 for unavailable) showing when during the night that value was measured, over an hour
 * axis from osa.sleepTime to osa.wakeTime. Null epochs belong to no row. The info icon calls
 * onInfoClick.
 */
@Composable
fun OsaStageItem(
    title: String,
    breathStability: String,
    breathStabilityError: String,
    stage3Title: String,
    stage2Title: String,
    stage1Title: String,
    stageUnavailableTitle: String,
    osa: Osa,
    onInfoClick: () -> Unit
) {
    val stages = osa.stage ?: listOf()
    val rows = listOf(
        Triple(stage3Title, 3, Blue2),
        Triple(stage2Title, 2, Blue3),
        Triple(stage1Title, 1, Yellow1),
        Triple(stageUnavailableTitle, 0, gray2),
    )
    val labelWidth = 72.dp
    // A missing AHI is not judged unstable.
    val isUnstable = (osa.estimatedAhi ?: 0f) >= UNSTABLE_AHI
    val hours = remember(osa.sleepTime, osa.wakeTime) {
        hourSlices(reportTimeOrNull(osa.sleepTime), reportTimeOrNull(osa.wakeTime))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .background(gray6)
            .padding(28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = white,
                style = aaronTypo.displaySmall
            )
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = "",
                modifier = Modifier
                    .testTag("osa_info")
                    .size(24.dp)
                    .clickable { onInfoClick() },
                tint = gray1
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = if (isUnstable) breathStabilityError else breathStability,
            color = if (isUnstable) red1 else green1,
            style = aaronTypo.titleMedium
        )
        Spacer(modifier = Modifier.height(24.dp))

        rows.forEach { (rowTitle, value, color) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = rowTitle,
                    modifier = Modifier.width(labelWidth),
                    color = gray1,
                    style = aaronTypo.bodySmall
                )
                // The track shows through the non-target runs, which are drawn transparent.
                StackedBar(
                    modifier = Modifier
                        .weight(1f)
                        .height(12.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(gray5),
                    slices = makeSlice(stages, value, color, Color.Transparent)
                )
            }
        }

        HourAxis(hours, labelWidth)
    }
}

@Preview
@Composable
fun OsaStageItemPreview() {
    OsaStageItem(
        title = "호흡 안정도",
        breathStability = "호흡이 안정적이에요",
        breathStabilityError = "호흡이 불안정했어요",
        stage3Title = "매우 안정",
        stage2Title = "안정",
        stage1Title = "불안정",
        stageUnavailableTitle = "매우 불안정",
        osa = Osa(
            estimatedAhi = 2.5f,
            sleepTime = "2023-06-01T14:10:00Z",
            stage = listOf(3, 3, 2, 2, null, 1, 3, 0, 2, 3),
            wakeTime = "2023-06-01T21:20:00Z"
        )
    ) {}
}
