/*
 * Draws a full-width card with rounded corners and a gray background, showing a white title above
 * a gray, multi-line note. A preview composable feeds it sample text to render in the IDE.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray5
import ai.asleep.android_aaron.theme.white
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun InvalidDescriptionItem(
    title: String?,
    sleepNote: String?,
) {
    // Clip is applied before background so the gray fill follows the 16dp rounded corners; padding
    // comes after background, so the 24dp inset sits inside the colored area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .background(gray5)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title becomes an empty string, so the Text and the 16dp spacer below it still
        // take up space.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Start),
            text = title ?: "",
            color = white,
            style = aaronTypo.displaySmall,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The explicit 20sp lineHeight overrides the style's line height, which sets the spacing
        // of wrapped and multi-paragraph notes.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Start),
            text = sleepNote ?: "",
            color = gray1,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
            style = aaronTypo.labelLarge,
        )
    }
}

@Preview
@Composable
fun InvalidDescriptionItemPreview() {
    // The sample note contains a blank line between two paragraphs, which shows how the lineHeight
    // spacing renders.
    InvalidDescriptionItem(
        title = "정상적이지 않은 리포트",
        sleepNote = "데이터가 충분하지 않아 정상적인 리포트를 보여줄 수 없습니다.\n\n너무 짧게 측정했거나 서버의 통신 오류, 디바이스의 충전 상태, 네트워크 환경의 불안정함 등이 원인일 수 있습니다."
    )
}
