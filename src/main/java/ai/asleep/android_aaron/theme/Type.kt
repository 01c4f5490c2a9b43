/*
 * Defines the Pretendard font family and a Material 3 Typography built from it, which
 * LowerCaseNames exposes to the screens as aaronTypo.
 */
package ai.asleep.android_aaron.theme

import ai.asleep.android_aaron.R
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * W600 and W700 both load the bold file, so semibold styles show the same glyphs as bold ones.
 */
val pretendard = FontFamily(
    Font(R.font.pretendard_regular, FontWeight.W400),
    Font(R.font.pretendard_bold, FontWeight.W600),
    Font(R.font.pretendard_bold, FontWeight.W700)
)

/**
 * Size and line height are in sp; bodyLarge, for example, is 16sp text on a 24sp line.
 */
private fun pretendardStyle(size: Int, weight: FontWeight, lineHeight: Int) =
    TextStyle(fontFamily = pretendard, fontWeight = weight, fontSize = size.sp, lineHeight = lineHeight.sp)

/**
 * Roles not set here, such as displayLarge or labelSmall, keep Material 3 defaults and do not use
 * Pretendard.
 */
val AaronTypo = Typography(
    displayMedium = pretendardStyle(45, FontWeight.W700, 52),
    displaySmall = pretendardStyle(36, FontWeight.W700, 44),
    headlineMedium = pretendardStyle(28, FontWeight.W700, 36),
    titleLarge = pretendardStyle(22, FontWeight.W700, 28),
    titleMedium = pretendardStyle(18, FontWeight.W600, 24),
    titleSmall = pretendardStyle(16, FontWeight.W600, 22),
    bodyLarge = pretendardStyle(16, FontWeight.W400, 24),
    bodyMedium = pretendardStyle(14, FontWeight.W400, 20),
    bodySmall = pretendardStyle(12, FontWeight.W400, 16),
    labelLarge = pretendardStyle(14, FontWeight.W600, 20),
    labelMedium = pretendardStyle(12, FontWeight.W600, 16)
)
