/*
 * Lays out a full-screen black page whose title, body and button label are read from the remote
 * config manager each time it composes. Any value that comes back null is shown as an empty
 * string, so missing config leaves blank text rather than failing. The screen holds no state of
 * its own, and its only way out is the onStart callback, run once per button click.
 */
package ai.asleep.android_aaron.presentation.onboarding

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.white

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * First-launch page: the onboarding title and body from remote config, and the accept button at
 * the bottom, which calls onStart (the activity then opens the terms agreement sheet).
 */
@Composable
fun OnBoardingScreen(
    remoteConfigManager: RemoteConfigManager,
    onStart: () -> Unit
) {
    // Outer padding is 16dp at the sides and 32dp top and bottom, and the weighted inner column
    // gets the height left after the 24dp spacer and the button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(black)
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The texts scroll when they do not fit, so the button always stays on screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title and body both fill the full width with centered alignment, so long lines wrap
            // centered.
            Text(
                text = remoteConfigManager.onBoardingTitle() ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = white,
                textAlign = TextAlign.Center,
                style = aaronTypo.headlineMedium
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = remoteConfigManager.onBoardingBody() ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = gray1,
                textAlign = TextAlign.Center,
                style = aaronTypo.bodyLarge
            )
        }
        // Keeps at least 24dp between the scrolling texts and the button, even when the texts fill
        // the weighted area.
        Spacer(modifier = Modifier.height(24.dp))
        // The test tag "onboarding_start" lets UI tests find and click this button.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("onboarding_start"),
            text = remoteConfigManager.onBoardingButtonAccept() ?: "",
            onClick = { onStart() }
        )
    }
}
