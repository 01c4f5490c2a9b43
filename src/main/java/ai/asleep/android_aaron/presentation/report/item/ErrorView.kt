/*
 * Draws a full-screen error state: a black box holding a centered column with an alert icon and a
 * message, plus a full-width button pinned to the bottom edge that forwards taps to the caller's
 * callback. The nullable message and button texts go through orEmpty before display.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.utils.orEmpty
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun ErrorView(messageText: String?, buttonText: String?, modifier: Modifier = Modifier, onButtonClicked: () -> Unit) {
    // The caller's modifier is applied first, so its constraints take effect before the black
    // background and fillMaxSize are added.
    Box(modifier = modifier.background(color = black).fillMaxSize()) {
        // Only the icon, gap and message are centered as a group; the button sits outside this
        // column so it can be anchored to the bottom on its own.
        Column(modifier = Modifier.align(Alignment.Center)) {
            Icon(
                painter = painterResource(id = R.drawable.ic_alert_triangle),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally)
                    .clickable {},
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.height(26.dp))

            // The 44dp horizontal padding keeps long messages wrapping inside the screen edges,
            // with each line centered.
            Text(
                text = messageText.orEmpty(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 44.dp, vertical = 0.dp),
                color = white,
                textAlign = TextAlign.Center,
                style = aaronTypo.titleMedium
            )
        }

        Spacer(modifier = Modifier.height(32.dp))

        // Aligning to BottomCenter of the Box makes the button overlay the bottom of the screen,
        // independent of the column; the trailing lambda only invokes onButtonClicked.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 31.dp)
                .align(Alignment.BottomCenter),
            text = buttonText.orEmpty()
        ) { onButtonClicked() }
    }
}

/**
 * Shows the view with sample Korean message and button texts and a click handler that does
 * nothing.
 */
@Preview
@Composable
fun ErrorViewPreview() {
    ErrorView(
        messageText = "측정 중 오류로 리포트를 제공할 수 없습니다. 다시 시도해주세요.",
        buttonText = "다시 시도하기",
        modifier = Modifier.fillMaxSize()
    ) {
    }
}
