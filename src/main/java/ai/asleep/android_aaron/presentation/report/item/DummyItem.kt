/*
 * Draws a placeholder report card: a 238 dp gradient panel pinned to the bottom of whatever height
 * the parent gives, with the given message centered near its lower edge.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.lightBlue1
import ai.asleep.android_aaron.utils.orEmpty
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DummyItem(messageText: String) {
    // The outer box fills the available height so that the inner panel's BottomCenter alignment
    // has room to push it down to the bottom.
    Box(modifier = Modifier.fillMaxHeight()) {
        // The gradient fades in downward. The first stop's value has no alpha byte, so it is fully
        // transparent, and later stops rise through alpha 0xC2 and 0xF2 to opaque at the bottom.
        Box(
            modifier = Modifier
                .height(238.dp)
                .background(
                    brush = Brush.verticalGradient(colorStops = arrayOf(
                        0f to Color(0x0D0D0D),
                        0.276f to Color(0xC21D2127),
                        0.4479f to Color(0xF2222830),
                        1f to Color(0xFF454F60)
                    ))
                )
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // The text sits 40 dp above the panel's bottom edge, over the opaque end of the
            // gradient.
            Text(
                text = messageText.orEmpty(),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 40.dp),
                color = lightBlue1,
                textAlign = TextAlign.Center,
                style = aaronTypo.titleMedium.copy(
                    fontSize = 27.sp
                )
            )
        }
    }
}

/**
 * The sample message holds a line break, so the preview shows centered, two-line wrapping.
 */
@Preview
@Composable
fun DummyItemPreview() {
    DummyItem("예시 리포트입니다.\n오늘 밤 수면을 측정해 보세요.")
}
