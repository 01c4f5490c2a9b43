/*
 * Renders a suggestion block: a black, full-width column stacks a gray message above a fixed-width
 * button and passes the button's click to the caller's callback. Both texts are nullable and go
 * through orEmpty before they are shown.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.utils.orEmpty
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun SuggestionItem(
    messageText: String?,
    buttonText: String?,
    onSuggestionClicked: () -> Unit
) {
    // The Start alignment is only the column's default, because each child sets its own
    // CenterHorizontally alignment, so both are centered.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = messageText.orEmpty(),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color(0xFF8D8D92),
            style = aaronTypo.bodyLarge
        )
        // A fixed 24dp gap separates the message from the button.
        Spacer(modifier = Modifier.height(24.dp))

        // The button stays 140dp wide whatever the label's length, and its click only calls
        // onSuggestionClicked.
        PrimaryButton(
            text = buttonText.orEmpty(),
            modifier = Modifier
                .width(140.dp)
                .align(Alignment.CenterHorizontally),
            onClick = { onSuggestionClicked() }
        )
    }
}

/**
 * The preview uses sample Korean text and an empty click handler, so the layout can be seen on its
 * own.
 */
@Preview
@Composable
fun SuggestionItemPreview() {
    SuggestionItem(
        messageText = "💌 슬리에 알려주고 싶은 의견이 있나요?",
        buttonText = "의견보내기",
        onSuggestionClicked = { }
    )
}
