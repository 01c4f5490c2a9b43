package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.theme.gray4
import ai.asleep.android_aaron.theme.white

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One dot per page, space apart. Every dot is defaultRadius wide and high; the dot of selectedPage
 * is stretched to selectedLength and takes selectedColor, both animated over
 * animationDurationInMillis when the selection moves.
 */
@Composable
fun PageIndicator(
    numberOfPages: Int,
    modifier: Modifier = Modifier,
    selectedPage: Int = 0,
    selectedColor: Color = white,
    defaultColor: Color = gray4,
    defaultRadius: Dp = 8.dp,
    selectedLength: Dp = 16.dp,
    space: Dp = 4.dp,
    animationDurationInMillis: Int = 300,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(space),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (page in 0 until numberOfPages) {
            val isSelected = page == selectedPage
            val color by animateColorAsState(
                targetValue = if (isSelected) selectedColor else defaultColor,
                animationSpec = tween(durationMillis = animationDurationInMillis),
                label = "indicatorColor"
            )
            val width by animateDpAsState(
                targetValue = if (isSelected) selectedLength else defaultRadius,
                animationSpec = tween(durationMillis = animationDurationInMillis),
                label = "indicatorWidth"
            )
            Box(
                modifier = Modifier
                    .size(width = width, height = defaultRadius)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}
