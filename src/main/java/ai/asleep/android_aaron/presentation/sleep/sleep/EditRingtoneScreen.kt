/*
 * Renders a scrollable black screen for choosing a ringtone: a back icon with the title, then one
 * radio button per ringtone key. The selected state comes from the view model's ringtoneKey
 * LiveData. Each button's label is the remote config string looked up by its key. Picking a button
 * resolves the key with getRingtoneFromKey and hands the result to viewModel.startRingtone. The
 * back icon only calls onNavigationBack.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.presentation.sleep.sleep.items.SingleRadioButton
import ai.asleep.android_aaron.theme.AaronTypo
import ai.asleep.android_aaron.theme.Black
import ai.asleep.android_aaron.theme.White
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig

@Composable
fun EditRingtoneScreen(
    title: String?,
    ringtones: List<String>,
    viewModel: EditRingtoneViewModel = hiltViewModel(),
    onNavigationBack: () -> Unit,
) {
    // observeAsState without an initial value yields null until the LiveData emits, so no button
    // is selected before the first emission; each later emission recomposes the screen and moves
    // the selection.
    var ringtoneKey = viewModel.ringtoneKey.observeAsState().value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Black)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 25.dp, end = 0.dp, bottom = 0.dp)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The empty content description gives screen readers no label, and Color.Unspecified
            // draws the drawable in its own colors instead of tinting it.
            Icon(
                painterResource(id = R.drawable.back),
                contentDescription = "",
                modifier = Modifier.clickable {
                    onNavigationBack()
                },
                tint = Color.Unspecified
            )

            // A null title falls back to an empty string, so the header row still lays out beside
            // the back icon.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = title ?: "",
                style = AaronTypo.headlineMedium,
                color = White
            )
        }

        Spacer(Modifier.height(32.dp))

        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Buttons follow the order of ringtones, and an empty list leaves this column blank.
            // Each key serves both as the radio key and as the remote config lookup for its label.
            ringtones.forEach {
                // The button shown as selected is compared against ringtoneKey as read from the
                // LiveData on each recomposition.
                SingleRadioButton(
                    key = it,
                    label = KotRemoteConfig.getRemoteString(it),
                    selected = ringtoneKey == it,
                    onSelectedLabel = { key ->
                        val ringtone = getRingtoneFromKey(key)
                        ringtoneKey = ringtone.key
                        viewModel.startRingtone(ringtone)
                    }
                )
            }
        }
    }
}
