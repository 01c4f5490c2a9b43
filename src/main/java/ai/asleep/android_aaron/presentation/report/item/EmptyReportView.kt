/*
 * Shows a placeholder screen on a black background with a large white glyph, a message line and a
 * fixed-width button, stacked and centred. Tapping the button forwards to the caller's callback.
 * The preview function renders it full size with sample strings.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.pretendard
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.utils.orEmpty
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun EmptyReportView(
    messageText: String?,
    buttonText: String?,
    modifier: Modifier = Modifier,
    onButtonClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .background(black),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier.align(Center) on the column overrides the box's TopStart content alignment, so
        // the stack sits in the middle of whatever size the caller's modifier gives the box.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The glyph is styled inline at 90sp bold in pretendard instead of taking a style from
            // aaronTypo.
            Text(
                text = "\uD83D\uDECF",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = white,
                style = TextStyle(
                    fontSize = 90.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = pretendard
                )
            )
            Spacer(modifier = Modifier.height(14.dp))
            // Each child sets CenterHorizontally itself, which overrides the column's Start
            // alignment, so every row is centred on the widest child.
            Text(messageText.orEmpty(), modifier = Modifier.align(Alignment.CenterHorizontally), color = white, style = aaronTypo.titleMedium)
            Spacer(modifier = Modifier.height(32.dp))
            // Width is fixed at 182dp whatever the label length, so the button stays the same size
            // for any buttonText.
            PrimaryButton(
                Modifier
                    .width(182.dp)
                    .align(Alignment.CenterHorizontally),
                text = buttonText.orEmpty(),
                onClick = {
                    onButtonClicked.invoke()
                }
            )
        }
    }
}

@Composable
fun EmptyReportViewPreview() {
    // fillMaxSize lets the box, and so the centred column, span the whole preview area.
    EmptyReportView(
        messageText = "아직 리포트가 없습니다.",
        buttonText = "수면 측정하러 가기",
        modifier = Modifier.fillMaxSize(),
        onButtonClicked = {}
    )
}
