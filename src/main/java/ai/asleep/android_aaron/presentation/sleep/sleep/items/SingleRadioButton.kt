/*
 * Draws one full-width selectable option: a Material 3 radio button followed by its text, on a
 * rounded row tinted paleBlue20 while selected. Tapping the row or the button sends
 * onSelectedLabel the same value, key when it is non-null and label otherwise. With a key, the
 * shown text comes from KotRemoteConfig by that key, and without one, label is shown as is. The
 * caller owns the selection state and must pass the new selected value back in.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep.items

import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray3
import ai.asleep.android_aaron.theme.paleBlue20
import ai.asleep.android_aaron.theme.white
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig

@Composable
fun SingleRadioButton(
    key: String? = null,
    label: String,
    selected: Boolean,
    enabled: Boolean = true,
    onSelectedLabel: (String) -> Unit
) {
    val interactionSource = MutableInteractionSource()

    // The lambda is kept across recompositions until key, enabled, the callback or label changes.
    // The enabled check here is what blocks taps on a disabled row, because the clickable modifier
    // itself is never disabled. Example: key "a" with label "b" reports "a", and key null reports
    // "b".
    val selectFun = remember(key, enabled, onSelectedLabel, label) {
        {
            key?.let {
                if (enabled) onSelectedLabel(it)
            } ?: run {
                if (enabled) onSelectedLabel(label)
            }
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(color = if (selected) paleBlue20 else Color.Transparent)
            .clickable(
                interactionSource = interactionSource,
                // no ripple on the row
                indication = null,
                onClick = selectFun
            )
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // This handler has no enabled check of its own. It relies on the RadioButton enabled flag,
        // which turns off the button's click handling.
        RadioButton(
            selected = selected,
            onClick = remember(key, onSelectedLabel, label) {
                {
                    key?.let {
                        onSelectedLabel(it)
                    } ?: run {
                        onSelectedLabel(label)
                    }
                }
            },
            enabled = enabled,
            colors = RadioButtonDefaults.colors(
                selectedColor = white,
                unselectedColor = gray1,
                disabledSelectedColor = gray3,
                disabledUnselectedColor = gray3
            ),
        )
        // Disabled wins over selection and gives gray3. Otherwise the text is white when selected
        // and gray1 when not, matching the radio button colors.
        Text(
            text = if (key != null) KotRemoteConfig.getRemoteString(key) else label,
            modifier = Modifier
                .fillMaxWidth(),
            color = if (enabled) (if (selected) white else gray1) else gray3,
            style = aaronTypo.titleMedium
        )
    }
}

@Preview
@Composable
fun SingleRadioButtonPreview() {
    // Renders the three states side by side: selected, unselected and disabled.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SingleRadioButton(
            label = "선택됨",
            selected = true
        ) {}

        SingleRadioButton(
            label = "선택해제",
            selected = false
        ) {}

        SingleRadioButton(
            label = "선택못함",
            selected = false,
            enabled = false
        ) {}
    }
}
