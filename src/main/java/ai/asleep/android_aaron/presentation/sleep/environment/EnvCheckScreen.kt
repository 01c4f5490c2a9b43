/*
 * Shows a fixed image and remote-config text at the top, with a "do not show again" checkbox and a
 * confirm button pinned at the bottom. The checkbox value lives in local Compose state. Each
 * toggle also goes straight to the view model. The confirm button passes the current checkbox
 * value to the caller's callback. Every remote-config string that comes back null is shown as an
 * empty string.
 */
package ai.asleep.android_aaron.presentation.sleep.environment

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.lightBlue1
import ai.asleep.android_aaron.theme.pretendard
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The caller supplies the remote config source and the click handler. The view model defaults to
 * the Hilt-provided instance. onButtonClicked receives true only if the box is ticked at the
 * moment of the click.
 */
@Composable
fun EnvCheckScreen(
    remoteConfigManager: RemoteConfigManager,
    model: EnvironmentViewModel = hiltViewModel(),
    onButtonClicked: (Boolean) -> Unit
) {
    // remember keeps the value across recompositions but not across configuration changes. The box
    // therefore starts unticked each time the screen enters composition, whatever the view model
    // was last told.
    val state = remember { mutableStateOf(false) }

    // The two columns are aligned independently inside one Box and nothing scrolls, so on a short
    // screen the top content and bottom controls can overlap.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)) {
            Image(
                painter = painterResource(id = R.drawable.image_env),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = remoteConfigManager.envCheckListBody() ?: "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 24.dp),
                style = TextStyle(
                    color = lightBlue1,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = pretendard,
                    textAlign = TextAlign.Center,
                    lineHeight = 25.5.sp,
                ),
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // Local state and the view model are updated together on every change, not just on
                // confirm. Ticking then unticking calls setDoNotShowAgain(true) and then
                // setDoNotShowAgain(false).
                Checkbox(
                    checked = state.value,
                    onCheckedChange = {
                        state.value = it
                        model.setDoNotShowAgain(it)
                    },
                    colors = CheckboxDefaults.colors(
                        checkedColor = gray1,
                        uncheckedColor = gray1,
                        checkmarkColor = black
                    )
                )
                Text(
                    text = remoteConfigManager.buttonDoNotShowAgain() ?: "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = gray1,
                    style = aaronTypo.titleMedium
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The testTag lets UI tests find this button. The click handler reads state.value when
            // tapped, so it reports the latest toggle.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 32.dp)
                    .testTag("env_confirm"),
                text = remoteConfigManager.envCheckListButtonConfirm() ?: "",
                onClick = {
                    onButtonClicked(state.value)
                }
            )
        }
    }
}
