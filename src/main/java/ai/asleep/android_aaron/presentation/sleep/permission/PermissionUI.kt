/*
 * Draws a full-screen black panel with intro text, a list of permission cards and one action
 * button at the bottom. PermissionScreen builds an outer column. Its upper part scrolls and holds
 * the text plus one PermissionCard per Permission, and the button sits below it, outside the
 * scroll area. PermissionCard shows each Permission's title and body in a rounded gray box. Null
 * inputs are shown as empty, and a button click goes straight to the caller's lambda with no state
 * kept here.
 */
package ai.asleep.android_aaron.presentation.sleep.permission

import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.white
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun PermissionScreen(
    textBody: String?,
    permissions: List<Permission>?,
    buttonText: String?,
    onButtonClick: () -> Unit
) {
    // The scroll state is remembered across recompositions, so the scroll position survives when
    // the inputs change.
    val state = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = black)
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column all the height the button leaves free, so long content
        // scrolls here while the button stays at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(state),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null textBody shows an empty string instead of skipping the Text.
            Text(
                text = textBody ?: "",
                color = gray1,
                style = aaronTypo.titleMedium
            )


            Spacer(modifier = Modifier.height(32.dp))


            // A null list draws no cards. A 16dp spacer follows every card, the last one included,
            // so the list ends with extra space before the scroll area's edge.
            permissions?.forEach {
                PermissionCard(
                    permission = it
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

        }

        // The "ok_permission" test tag lets UI tests find this button. Each click calls
        // onButtonClick through the wrapping lambda.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(53.dp)
                .align(Alignment.CenterHorizontally)
                .testTag("ok_permission"),
            text = buttonText ?: "",
            onClick = { onButtonClick() }
        )
    }
}

@Composable
fun PermissionCard(modifier: Modifier = Modifier, permission: Permission) {
    // clip comes before background, so the gray fill is cut to 18dp rounded corners. padding comes
    // after it, so the 24dp inset lies inside the gray box.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(18.dp))
            .background(color = gray6)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = permission.title,
            color = white,
            style = aaronTypo.titleLarge
        )


        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = permission.body,
            color = gray1,
            style = aaronTypo.titleMedium
        )

    }
}

/**
 * The preview feeds sample intro text, two Permission entries and a button label, with a click
 * that does nothing.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPermissionScreen() {
    PermissionScreen(
        textBody = "수면 측정을 시작하기 위해 아래의 접근 권한이 필요합니다.",
        permissions = listOf(
            Permission(
                title = "🎤 마이크",
                body = "호흡 소리를 듣고 분석하기 위해 필요합니다."
            ),
            Permission(
                title = "🔔 노티피케이션",
                body = "원활한 수면측정 서비스를 제공하기 위해 필요합니다."
            ),
        ),
        buttonText = "허용하기",
        onButtonClick = {}
    )
}
