/*
 * Defines six Compose button styles that share one pattern: each wraps a Material 3 TextButton
 * with a 14 dp rounded shape, the title-large text style and wrap-content height, and swaps its
 * container colour while a press is in progress. Press state comes from a remembered interaction
 * source handed to the TextButton, which emits press interactions into it; collectIsPressedAsState
 * turns them into state whose change triggers recomposition and a new colour choice. The variants
 * differ in colours, border, padding and whether the caller can disable the button. A preview
 * stacks all six at one width for side-by-side comparison.
 */
package ai.asleep.android_aaron.presentation.component

import ai.asleep.android_aaron.theme.AaronTypo
import ai.asleep.android_aaron.theme.BlueAccent
import ai.asleep.android_aaron.theme.Blue2
import ai.asleep.android_aaron.theme.Black
import ai.asleep.android_aaron.theme.DarkBlue1
import ai.asleep.android_aaron.theme.DarkBlue2
import ai.asleep.android_aaron.theme.Gray1
import ai.asleep.android_aaron.theme.LightBlue1
import ai.asleep.android_aaron.theme.LightBlue2
import ai.asleep.android_aaron.theme.White
import ai.asleep.android_aaron.theme.White10
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

// primary(main) button
@Composable
fun PrimaryButton(modifier: Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) {
    // The source is remembered so the same instance survives recompositions; a fresh instance on
    // each pass would lose a press in progress and the colour would snap back mid-press.
    val interactionSource = remember { MutableInteractionSource() }
    // True from press until release or cancel; reading it here makes this function recompose
    // whenever it flips, which re-evaluates the colour choices below.
    val isPressed by interactionSource.collectIsPressedAsState()
    // PrimaryButton is the only variant that forwards an enabled flag; when false, White10 and
    // Gray1 replace the normal colours. It is also the only one with horizontal padding (20 dp);
    // the others pad vertically only.
    TextButton(
        onClick = onClick,
        modifier = modifier.wrapContentHeight(),
        enabled = enabled,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.textButtonColors(
            containerColor = if (isPressed) Blue2 else BlueAccent,
            contentColor = White,
            disabledContainerColor = White10,
            disabledContentColor = Gray1
        ),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 14.dp),
        interactionSource = interactionSource
    ) {
        // Height follows the content: one text line plus 14 dp of padding above and below, so 28
        // dp more than the line height.
        Text(text = text, style = AaronTypo.titleLarge)
    }
}

// tinted button
@Composable
fun TintedButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // TintedButton is the only variant whose modifier defaults to Modifier, so callers may omit
    // it.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // No enabled flag is passed, so this button stays enabled; a press darkens the fill from
    // DarkBlue2 to DarkBlue1.
    TextButton(
        onClick = onClick,
        modifier = modifier.wrapContentHeight(),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.textButtonColors(
            containerColor = if (isPressed) DarkBlue1 else DarkBlue2,
            contentColor = LightBlue2,
            disabledContainerColor = White10,
            disabledContentColor = Gray1
        ),
        contentPadding = PaddingValues(vertical = 14.dp),
        interactionSource = interactionSource
    ) {
        Text(text = text, style = AaronTypo.titleLarge)
    }
}

// lined button
@Composable
fun LinedButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    // The Lined, Ghost and Highlighted variants set no disabled container colour; they also take
    // no enabled flag.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // At rest the container is transparent, so only the 2 dp LightBlue1 border and the label show;
    // a press fills with DarkBlue1 while the border stays drawn.
    TextButton(
        onClick = onClick,
        modifier = modifier.wrapContentHeight(),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.textButtonColors(
            containerColor = if (isPressed) DarkBlue1 else Color.Transparent,
            contentColor = LightBlue1,
            disabledContentColor = Gray1
        ),
        border = BorderStroke(2.dp, LightBlue1),
        contentPadding = PaddingValues(vertical = 14.dp),
        interactionSource = interactionSource
    ) {
        Text(text = text, style = AaronTypo.titleLarge)
    }
}

// ghost button
@Composable
fun GhostButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    // Same press-tracking setup as the other variants; each button owns its own source, so
    // pressing one never recolours another.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // No border and a transparent container until pressed, when a White10 fill appears behind the
    // BlueAccent label.
    TextButton(
        onClick = onClick,
        modifier = modifier.wrapContentHeight(),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.textButtonColors(
            containerColor = if (isPressed) White10 else Color.Transparent,
            contentColor = BlueAccent,
            disabledContentColor = Gray1
        ),
        contentPadding = PaddingValues(vertical = 14.dp),
        interactionSource = interactionSource
    ) {
        Text(text = text, style = AaronTypo.titleLarge)
    }
}

// highlighted button
@Composable
fun HighlightedButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    // Each call site gets its own remembered source, so two HighlightedButtons track presses
    // independently.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // HighlightedButton is the only variant whose content colour also depends on isPressed: Gray1
    // text on a faint fill at rest, White text on BlueAccent while pressed.
    TextButton(
        onClick = onClick,
        modifier = modifier.wrapContentHeight(),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.textButtonColors(
            containerColor = if (isPressed) BlueAccent else Color(0x1AFFFFFF),
            contentColor = if (isPressed) White else Gray1,
            disabledContentColor = Gray1
        ),
        contentPadding = PaddingValues(vertical = 14.dp),
        interactionSource = interactionSource
    ) {
        Text(text = text, style = AaronTypo.titleLarge)
    }
}

// white button
@Composable
fun WhiteButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // A press dims the fill from White to Gray1; the Black label stays the same in both states.
    TextButton(
        onClick = onClick,
        modifier = modifier.wrapContentHeight(),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.textButtonColors(
            containerColor = if (isPressed) Gray1 else White,
            contentColor = Black,
            disabledContainerColor = White10,
            disabledContentColor = Gray1
        ),
        contentPadding = PaddingValues(vertical = 14.dp),
        interactionSource = interactionSource
    ) {
        Text(text = text, style = AaronTypo.titleLarge)
    }
}


/**
 * The preview renders all six variants in one column for visual comparison only; every onClick is
 * a no-op.
 */
@Preview
@Composable
fun PreviewButtons() {
    // Top arrangement and Start alignment stack the buttons left-aligned; each gets a fixed 343 dp
    // width so differences in label length do not change button width.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        PrimaryButton(
            modifier = Modifier.width(343.dp),
            text = "더미텍스트입니다 dummy text",
            onClick = {}
        )
        // The 16 dp spacers separate the buttons so the press and border styles of neighbours do
        // not visually merge.
        Spacer(modifier = Modifier.height(16.dp))
        TintedButton(
            modifier = Modifier.width(343.dp),
            text = "더미텍스트입니다 dummy text",
            onClick = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        LinedButton(
            modifier = Modifier.width(343.dp),
            text = "더미텍스트입니다 dummy text",
            onClick = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        GhostButton(
            modifier = Modifier.width(343.dp),
            text = "더미텍스트입니다 dummy text",
            onClick = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        HighlightedButton(
            modifier = Modifier.width(343.dp),
            text = "더미텍스트입니다 dummy text",
            onClick = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        // WhiteButton is last in the stack; its white fill contrasts with the transparent variants
        // above it.
        WhiteButton(
            modifier = Modifier.width(343.dp),
            text = "더미텍스트입니다 dummy text",
            onClick = {}
        )
    }
}
