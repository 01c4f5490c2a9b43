package ai.asleep.android_aaron.theme

// The screens import these names in lower case; each points at the value Color.kt or Type.kt defines.
// They live in their own file, since a lower-case and a capitalised property of one file share a JVM getter name.
val aaronTypo = AaronTypo
val blueAccent = BlueAccent
val lightBlue1 = LightBlue1
val paleBlue1 = PaleBlue1
val paleBlue20 = PaleBlue20
val black = Black
val gray6 = Gray6
val gray5 = Gray5
val gray4 = Gray4
val gray3 = Gray3
val gray2 = Gray2
val gray1 = Gray1
val white = White
val white10 = White10
val white70 = White70
val red1 = Red1
val red2 = Red2
val green1 = Green1
val green2 = Green2
