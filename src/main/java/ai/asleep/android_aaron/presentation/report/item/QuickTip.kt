/*
 * Shows text in a dark rounded bubble with a small downward arrow at its horizontal centre.
 * QuickTip reads its own width after layout, stores half of it in remembered state and passes that
 * x to BubbleLayout, which draws the arrow behind its content. On the first frame the state is
 * still 0, so no arrow is drawn until the layout callback writes the width and the change
 * recomposes the bubble.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.white
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun QuickTip(modifier: Modifier = Modifier, text: String) {
    // Holds the arrow's x in pixels, where 0 means the width has not been measured yet.
    val arrowPositionX = remember { mutableStateOf(0f) }

    Box(
        modifier = modifier.onGloballyPositioned { layoutCoordinates ->
            arrowPositionX.value = layoutCoordinates.size.width.div(2).toFloat()
        },
        contentAlignment = Alignment.TopStart
    ) {
        BubbleLayout(arrowPositionX = arrowPositionX.value, arrowHeight = 8.dp) {
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.Center)
                    .clip(shape = RoundedCornerShape(12.dp))
                    .background(Color(0xFF545456))
                    .padding(10.dp),
                color = white,
                textAlign = TextAlign.Center,
                style = aaronTypo.bodyMedium,
            )
        }
    }
}

@Composable
private fun BubbleLayout(modifier: Modifier = Modifier, arrowPositionX: Float, arrowHeight: Dp, content: @Composable () -> Unit) {
    // Converted once per composition so that the draw lambda works in the same pixel units as the
    // drawn size.
    val arrowHeightPx = with(LocalDensity.current) {
        arrowHeight.toPx()
    }

    // Draws a downward-pointing arrow below the bubble, centred at arrowPositionX
    val myModifier = modifier.drawBehind {
        // Skips drawing until a measured x arrives.
        if (arrowPositionX > 0) {
            val arrowPath = Path()
            // The base's centre sits on the box's bottom edge, so the arrow reaches below the
            // measured bounds.
            val trianglePoint = run {
                Offset(x = arrowPositionX, y = this.size.height)
            }

            arrowPath.moveTo(trianglePoint.x, trianglePoint.y)
            // Traces a triangle two arrowHeightPx wide and one tall: with x at 100 and 16px, the
            // base runs from 84 to 116 and the tip lies 16px below the edge.
            arrowPath.lineTo(trianglePoint.x + arrowHeightPx, trianglePoint.y)
            arrowPath.lineTo(trianglePoint.x, trianglePoint.y + arrowHeightPx)
            arrowPath.lineTo(trianglePoint.x - arrowHeightPx, trianglePoint.y)
            arrowPath.lineTo(trianglePoint.x, trianglePoint.y)
            drawPath(arrowPath, color = Color(0xFF545456))
            arrowPath.close()
        }
    }

    Box(modifier = myModifier, contentAlignment = Alignment.TopStart) {
        content.invoke()
    }
}
