package ai.asleep.android_aaron.presentation.report.item

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ChartDimens(
    val padding: Dp
)

object ChartDimensDefaults {

    fun chartDimesDefaults() = ChartDimens(
        padding = 16.dp
    )
}
