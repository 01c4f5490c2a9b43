/*
 * Builds the onboarding terms-agreement sheet in Compose: a scrollable panel with intro text from
 * remote config, an "agree to all" toggle, one checkbox row per Terms entry, and a start button.
 * Each row's label and link come from looking up the entry's key in remote config as a
 * TermsConfig. Checked state lives in AgreementViewModel: the toggle reads isAllState as a
 * StateFlow, each row observes agreementList[index] as LiveData, and taps go back through
 * agreeAllAgreement and setAgreement. The row composables hold no state of their own; they only
 * report the flipped value to their callers.
 */
package ai.asleep.android_aaron.presentation.onboarding

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.config.TermsConfig
import ai.asleep.android_aaron.data.entity.response.Terms
import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray5
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.lightBlue1
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun AgreementSheet(
    remoteConfigManager: RemoteConfigManager,
    list: List<Terms>?,
    model: AgreementViewModel = hiltViewModel(),
    onConfirmed: () -> Unit,
    onMoreClicked: (String) -> Unit
) {
    // This one value drives both the all toggle's look and the start button's enabled flag, so the
    // two always change together.
    val isAll = model.isAllState.collectAsState().value
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(rememberScrollState())
            .background(gray6, RoundedCornerShape(14.dp, 14.dp))
            .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        // A null config string falls back to empty text, so the sheet still lays out without intro
        // text.
        Text(
            text = remoteConfigManager.terms() ?: "",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.White,
            style = aaronTypo.bodyLarge,
        )

        Spacer(Modifier.height(32.dp))

        AllAgreementCheckedItem(
            title = remoteConfigManager.termsButtonAgreeToAll() ?: "",
            checked = isAll,
            onCheckedChange = { model.agreeAllAgreement(it) }
        )

        Spacer(Modifier.height(32.dp))

        // The position in list indexes agreementList, so both must match in order and length; an
        // index past the end of agreementList throws. Entries with a null key draw no row but
        // still use up an index, which keeps later rows matched to their positions. A null list
        // draws no rows.
        list?.forEachIndexed { index, item ->
            item.key?.let {
                // When the lookup gives null, the row is labelled optional, has no chevron, and
                // String.format writes the null title as the text "null".
                val value = remoteConfigManager.readFromKey(it, TermsConfig::class.java)
                // As an example, with a title format holding two %s slots and a config value with
                // required true and title "Terms", the label becomes the required text, a space,
                // then "Terms".
                AgreementCheckedItem(
                    title = remoteConfigManager.termsButtonTitle()?.format(
                        if (value?.required == true) {
                            remoteConfigManager.agreementRequired()
                        } else {
                            remoteConfigManager.agreementOptional()
                        },
                        value?.title
                    ) ?: "",
                    hasMore = value?.url != null,
                    checked = model.agreementList[index].observeAsState().value ?: false,
                    onCheckedChange = { model.setAgreement(index, it) },
                    onMoreClicked = {
                        if (value?.url != null) {
                            // Runs only when the config value has a url, the same condition that
                            // shows the chevron. The link passed on comes from that config value.
                            onMoreClicked(value?.url ?: "")
                        }
                    }
                )
            }
        }

        Spacer(Modifier.height(32.dp))

        // The button stays disabled until isAll is true, and only then can onConfirmed run.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("btn_agreement"),
            text = remoteConfigManager.termsButtonStart() ?: "",
            enabled = isAll,
            onClick = onConfirmed
        )
    }
}

@Composable
fun AllAgreementCheckedItem(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The clip comes before the background and the click so that the fill and the touch ripple
    // both follow the 18dp rounded corners. When checked, a 2dp light blue border is drawn; when
    // unchecked, the border has zero width in the background colour, so nothing shows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(18.dp))
            .background(gray5)
            .border(
                if (checked) {
                    2.dp
                } else 0.dp,
                if (checked) lightBlue1 else gray5,
                shape = RoundedCornerShape(18.dp)
            )
            .clickable {
                // The flipped value is only passed up; the row looks different only after the
                // caller sends back the new checked value.
                onCheckedChange(!checked)
            }
            .padding(24.dp)
            .testTag("agree_all")
    ) {
        Image(
            painter = painterResource(
                if (checked) {
                    R.drawable.icon_check_on
                } else R.drawable.icon_check_off
            ),
            contentDescription = ""
        )
        Text(
            text = title,
            modifier = Modifier.padding(start = 8.dp),
            color = if (checked) lightBlue1 else gray1,
            style = aaronTypo.bodyLarge,
        )
    }
}

@Composable
fun AgreementCheckedItem(
    title: String,
    hasMore: Boolean = false,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onMoreClicked: () -> Unit
) {
    // The two padding calls add up, giving 10dp above and below, 24dp at the start and 20dp at the
    // end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onCheckedChange(!checked) }
            .padding(horizontal = 0.dp, vertical = 10.dp)
            .padding(start = 24.dp, end = 20.dp)
    ) {
        Image(
            painter = painterResource(
                if (checked) R.drawable.icon_check_on
                else R.drawable.icon_check_off
            ),
            contentDescription = ""
        )

        // weight(1f) lets the label take all the width left over in the row, which pushes the
        // chevron to the end. Without a chevron, the 32dp end padding keeps empty space at the end
        // in its place.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp, end = if (hasMore) 0.dp else 32.dp)
                .weight(1f),
            color = if (checked) lightBlue1 else gray1,
            style = aaronTypo.bodyLarge,
        )

        if (hasMore) {
            // The chevron has its own clickable, so a tap on it calls onMoreClicked instead of
            // toggling the row's checkbox.
            Image(
                painter = painterResource(R.drawable.icon_chevron_right),
                contentDescription = "",
                modifier = Modifier.clickable {
                    onMoreClicked()
                }
            )
        }
    }
}

/**
 * The preview draws only the row composables with fixed states and empty callbacks, because
 * AgreementSheet needs a view model and remote config. It shows both toggle states and rows with
 * and without a chevron.
 */
@Preview
@Composable
fun PreviewAgreementSheet() {
    Column(
        modifier = Modifier.background(Color.Black)
    ) {
        AllAgreementCheckedItem(
            title = "모두 동의 (선택정보 포함)",
            checked = false,
        ) {}
        Spacer(Modifier.height(4.dp))
        AllAgreementCheckedItem(
            title = "모두 동의 (선택정보 포함)",
            checked = true,
        ) {}
        Spacer(Modifier.height(4.dp))


        AgreementCheckedItem(
            title = "(필수) 만14세 이상입니다(필수)",
            checked = true,
            onCheckedChange = {},
        ) {}

        AgreementCheckedItem(
            title = "(필수) 서비스이용약관(필수)",
            hasMore = true,
            checked = false,
            onCheckedChange = {},
        ) {}

        AgreementCheckedItem(
            title = "(필수) 개인정보수집이용 동의",
            hasMore = true,
            checked = true,
            onCheckedChange = {},
        ) {}

        AgreementCheckedItem(
            title = "(선택) 마케팅 정보 수신동의",
            hasMore = true,
            checked = false,
            onCheckedChange = {},
        ) {}

    }
}
