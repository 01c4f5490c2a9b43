/*
 * Fixed palette of Compose colors written as 0xAARRGGBB literals, where the top byte is alpha and
 * FF means fully opaque.
 */
package ai.asleep.android_aaron.theme

import androidx.compose.ui.graphics.Color

val BlueAccent = Color(0xFF5453F8)
val Blue2 = Color(0xFF6362FB)
val Blue3 = Color(0xFF4D3BDF)

val LightBlue1 = Color(0xFFD0D5F0)
val LightBlue2 = Color(0xFF8383B3)

val DarkBlue1 = Color(0xFF2E2E5B)
val DarkBlue2 = Color(0xFF202049)

val PaleBlue1 = Color(0xFF8097BE)
val PaleBlue2 = Color(0xFF2E3643)
/**
 * Same RGB as PaleBlue1 with alpha 0x33, which is 51/255, about 20% opacity.
 */
val PaleBlue20 = Color(0x338097BE)

val Black = Color(0xFF000000)
val Gray6 = Color(0xFF1C1C1E)
val Gray5 = Color(0xFF2C2C2E)
val Gray4 = Color(0xFF3A3A3C)
val Gray3 = Color(0xFF48484A)
val Gray2 = Color(0xFF636366)
val Gray1 = Color(0xFF8E8E93)

val White = Color(0xFFFFFFFF)
/**
 * Alpha 0x1A is 26/255, about 10%; White70 below uses 0xB3, which is 179/255, about 70%.
 */
val White10 = Color(0x1AFFFFFF)
val White70 = Color(0xB3FFFFFF)

val Red1 = Color(0xFFDB704E)
val Red2 = Color(0xFF453732)

val Yellow1 = Color(0xFFF2D96B)
val Yellow2 = Color(0xFF454136)

val Green1 = Color(0xFF82DE9F)
val Green2 = Color(0xFF324037)

val Purple1 = Color(0xFFB87CDA)
val Purple2 = Color(0xFF363666)
