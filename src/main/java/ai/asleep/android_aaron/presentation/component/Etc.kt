/*
 * Renders a toggle that keeps a local copy of the checked value, changes it on taps from either
 * the surrounding box or the switch, and reports each new value to the caller through
 * onCheckedChange.
 */
package ai.asleep.android_aaron.presentation.component

import ai.asleep.android_aaron.theme.blueAccent
import ai.asleep.android_aaron.theme.gray1
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun SleeSwtich(
	checked: Boolean,
	onCheckedChange: (Boolean) -> Unit
){
	// Seeded from checked; remember is keyed on checked, so later values of
	// checked reset this state.
	var checkedState by remember(checked) { mutableStateOf(checked) }
	// The 59 by 50 dp box gives a larger tap area; a click anywhere in it first inverts
	// checkedState, then reports the new value, so false becomes true and onCheckedChange(true) is
	// called.
	Box(modifier = Modifier
		.width(59.dp)
		.height(50.dp)
		.clickable(
			onClick = {
				checkedState = !checkedState
				onCheckedChange(checkedState)
			}
		),
		contentAlignment = Alignment.TopStart
	) {
		// The switch sits vertically centered at the box's end edge; its callback reports the
		// value before storing it, the reverse order of the box click.
		Switch(
			checked = checkedState,
			onCheckedChange = {
				onCheckedChange(it)
				checkedState = it
			},
			modifier = Modifier
				.align(Alignment.CenterEnd),
			colors = SwitchDefaults.colors(
				checkedThumbColor = blueAccent,
				checkedTrackColor = Color(0x805453F8),
				uncheckedThumbColor = gray1,
				uncheckedTrackColor = Color(0x808E8E93)
			)
		)
	}
}
