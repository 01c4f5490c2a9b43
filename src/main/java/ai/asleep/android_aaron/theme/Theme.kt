/*
 * Wraps composable content in MaterialTheme so everything inside reads AaronTypo as its
 * typography.
 */
package ai.asleep.android_aaron.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun AaronTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        typography = AaronTypo,
        content = content
    )
}
