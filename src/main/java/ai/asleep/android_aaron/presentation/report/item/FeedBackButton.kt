/*
 * Draws a rounded, clickable pill with a 16dp icon and a text label, whose colors invert while it
 * is held down, plus a preview that stacks two of them. One interaction source is shared by the
 * click handling and the color choices, so each change in press state recomposes the button with
 * its background and content colors swapped.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray4
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.white
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun FeedBackButton(iconResource : Painter, text :String, onClicked: ()->Unit) {
    // remember keeps one source across recompositions, so the pressed state stays tied to the
    // source that clickable reports to.
    val buttonInteractionSource = remember { MutableInteractionSource() }
    val pressed = buttonInteractionSource.collectIsPressedAsState()
    // Clip comes before clickable and background, so the ripple and the fill both keep the 12dp
    // corners. Padding comes last, so it sits inside the colored, clickable area.
    val modifier = Modifier
        .wrapContentSize()
        .clip(RoundedCornerShape(12.dp))
        .clickable(
            interactionSource = buttonInteractionSource,
            indication = LocalIndication.current,
            onClick = onClicked,
        )
        .background(
            if(pressed.value) white else gray4
        )
        .padding(horizontal = 16.dp, vertical = 10.dp)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // This overrides the Row's top alignment, so the small icon is centered against the
        // label's line height.
        Icon(
            painter = iconResource ,
            contentDescription = "",
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            tint = if(pressed.value) gray4 else white,
        )
        Spacer(Modifier.width(8.dp))
        // The text uses the same colors as the icon tint: gray4 on white while pressed, white on
        // gray4 otherwise.
        Text(
            text = text,
            color = if(pressed.value) gray4 else white,
            style = aaronTypo.labelMedium
        )
    }
}

@Preview
@Composable
fun FeedBackButtonPreview(){
    // The gray6 background shows the white content of the unpressed buttons.
    Column(modifier = Modifier.background(gray6), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        FeedBackButton(painterResource(R.drawable.thumb_up), text = "마음에 들어요", onClicked = {}
    )
        Spacer(Modifier.height(20.dp))
        FeedBackButton(painterResource(R.drawable.thumb_down), text = "별로예요", onClicked = {})
    }
}
