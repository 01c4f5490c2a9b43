/*
 * Renders a rounded gray card with a title and two label/value rows: the first is built from the
 * start text and time, and the second from the end text and time. Every argument is nullable and
 * is shown as an empty string when null, so a caller may pass partial data without the layout
 * throwing. The composable holds no state and is redrawn purely from its five strings. The preview
 * below feeds it sample values.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.theme.Gray6
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.white
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun InvalidTimeItem(
    title: String?,
    startText: String?,
    startTime: String?,
    endText: String?,
    endTime: String?
) {
    // Clip comes before background so the gray fill follows the 16dp rounded corners, and padding
    // comes last so the content is inset inside the filled area rather than outside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .background(Gray6)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title.orEmpty(),
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Start),
            color = white,
            style = aaronTypo.titleSmall
        )
        // 16dp separates the title from the rows, while the two rows themselves are only 10dp
        // apart below.
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both texts in this row get weight 1f, so each takes half the row width; the label
            // sits at the left and the time is right-aligned with TextAlign.End inside its half.
            Text(
                text = startText.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                color = white,
                style = aaronTypo.labelLarge
            )
            Text(
                text = startTime.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                color = white,
                textAlign = TextAlign.End,
                style = aaronTypo.labelLarge
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = endText.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                color = white,
                style = aaronTypo.labelLarge
            )
            // The end row copies the start row's weights and alignment, and the two times line up
            // vertically only while both rows keep the same settings.
            Text(
                text = endTime.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                color = white,
                textAlign = TextAlign.End,
                style = aaronTypo.labelLarge
            )
        }
    }
}

@Preview
@Composable
fun InvalidTimeItemPreview() {
    InvalidTimeItem(
        title = "측정한 시간",
        startText = "시작 시간",
        startTime = "6월 6일 오전 9:41",
        endText = "종료 시간",
        endTime = "6월 6일 오후 19:41"
    )
}
