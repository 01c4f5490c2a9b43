/*
 * Defines two composable lambdas with the shape of Material 3 slider thumb and track content, each
 * taking SliderPositions; the thumb is a fixed white pill, and the track is a tall rounded bar
 * with translucent white fills.
 */
package ai.asleep.android_aaron.presentation.sleep.sleepreview

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    /**
     * The SliderPositions argument is ignored and a new MutableInteractionSource is created on
     * each composition, so no interactions from outside reach this thumb; only thumbColor is
     * overridden, and every other colour keeps its SliderDefaults value.
     */
    val lambda1: @Composable (SliderPositions) -> Unit = {
        SliderDefaults.Thumb(
            interactionSource = MutableInteractionSource(),
            modifier = Modifier,
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
            ),
            thumbSize = DpSize(52.dp, 29.dp)
        )
    }

    /**
     * Passing the slider positions through lets the active and inactive parts follow the current
     * value; the 100 dp height is clipped to a 22 dp rounded shape, and the active part uses a
     * lower white alpha than the inactive part.
     */
    val lambda2: @Composable (SliderPositions) -> Unit = {
        SliderDefaults.Track(
            sliderPositions = it,
            modifier = Modifier
                .height(100.dp)
                .clip(RoundedCornerShape(22.dp)),
            colors = SliderDefaults.colors(
                activeTrackColor = Color(0x08FFFFFF),
                inactiveTrackColor = Color(0x4DFFFFFF)
            ),
            enabled = true
        )
    }


}
