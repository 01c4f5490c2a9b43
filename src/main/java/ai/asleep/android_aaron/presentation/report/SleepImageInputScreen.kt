/*
 * Full-screen Compose form where the user writes a short free-text review of a sleep session and
 * submits it through SleepImageInputViewModel. The view model supplies a background image URL as
 * LiveData, and the screen starts its image animation once on entry. A single remembered
 * TextFieldValue holds the typed text. The field, the confirm button's enabled flag, the length
 * counter and both analytics events all read that one value. Button labels, hint, example and
 * maximum length come from remote config strings read on each recomposition. The host is closed
 * through onFinishActivity either from the back icon or after a successful submit.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray2
import ai.asleep.android_aaron.theme.lightBlue1
import ai.asleep.android_aaron.theme.red1
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.orEmpty
import ai.asleep.android_aaron.utils.trackEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig
import kotlinx.coroutines.delay

/**
 * A null title is shown as an empty headline, while sessionId is passed unchanged both as the
 * report_id analytics property and to requestSleepReview.
 */
@Composable
fun SleepImageInputScreen(
    title: String?,
    sessionId: String?,
    viewModel: SleepImageInputViewModel = hiltViewModel(),
    onFinishActivity: () -> Unit,
){
    // Keyed on Unit, so the animation is started once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit){
        viewModel.startImageAnimation()
    }
    Box (
        Modifier
            .fillMaxSize()
            .background(black)
    ){
        // Observed LiveData recomposes this box whenever the view model posts a new URL, which in
        // turn rebuilds the image request below.
        val imageUrl = viewModel.imageUrl.observeAsState().value

        // The 1000 ms crossfade blends each new background in, and alpha 0.2 keeps it dim so the
        // white and light-blue text stays readable over it.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(1000)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            alpha = 0.2f
        )

        var inputText = ""
        // Remembered so typing survives recomposition; the selection is set to the end of the
        // starting text, which for an empty start puts the cursor at 0.
        val inputTextState = remember { mutableStateOf(TextFieldValue(inputText, selection = TextRange(inputText.length))) }

        //자동으로 키보드 올라오게
        val focusRequester by remember { mutableStateOf(FocusRequester()) }
        // The 200 ms wait lets the text field be composed with its focusRequester modifier
        // attached, because requesting focus through a requester that no node uses yet fails
        // instead of raising the keyboard.
        LaunchedEffect(Unit) {
            delay(200)
            focusRequester.requestFocus()
        }

        Icon(
            painter = painterResource(id = R.drawable.back),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 25.dp)
                .clickable {
                    // Whatever has been typed so far, even an empty string, is logged with its
                    // length before leaving.
                    inputTextState.value.text.let { text ->
                        trackEvent(
                            EventCategory.CLICK_SKIP_SLEEP_REVIEW_INPUT,
                            "sleepreview_input",
                            mapOf(
                                "comment_text" to text,
                                "comment_length" to text.length,
                                "report_id" to sessionId
                            )
                        )
                    }

                    // Back always closes the screen without submitting; the typed text is only
                    // sent as analytics.
                    onFinishActivity()
                },
            tint = Color.Unspecified
        )

        // The confirm button is enabled only from 2 characters up, so "a" keeps it disabled while
        // "ab" enables it; this matches the red-to-gray switch of the counter below.
        PrimaryButton(
            modifier = Modifier
                .width(90.dp)
                .align(Alignment.TopEnd)
                .padding(top = 32.dp, end = 16.dp),
            text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_REVIEW_BUTTON_CONFIRM.key),
            enabled = inputTextState.value.text.length >= 2,
            onClick = {
                inputTextState.value.text.let { text ->
                    trackEvent(
                        EventCategory.CLICK_CONFIRM_SLEEP_REVIEW_INPUT,
                        "sleepreview_input",
                        mapOf(
                            "comment_text" to text,
                            "comment_length" to text.length,
                            "report_id" to sessionId
                        )
                    )
                }

                viewModel.requestSleepReview(inputTextState.value.text, sessionId){
                    // The screen closes only when the request reports true; on false it stays open
                    // with the text intact so the user can retry.
                    if(it){
                        onFinishActivity()
                    }
                }
            }
        )

        Column (
            Modifier
                .fillMaxWidth()
                .wrapContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // The fixed 131 dp top gap keeps the headline below the back icon and the confirm
            // button that are overlaid at the top of the box.
            Spacer(Modifier.height(131.dp))
            Text(
                text = title.orEmpty(),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 9.dp),
                style = aaronTypo.headlineMedium,
                color = white
            )
            Spacer(Modifier.height(32.dp))
            BasicTextField(
                value = inputTextState.value,
                singleLine = false,
                textStyle = aaronTypo.titleMedium.copy(color = lightBlue1),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Default
                ),
                onValueChange = {
                    val maxLength = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_REVIEW_MAXIMUM_TEXT.key).trim().toIntOrNull()
                    if (maxLength == null || it.text.length <= maxLength) {
                        // The limit is reread from remote config on every edit, and a value that
                        // does not parse as an integer means no limit. An edit that would exceed
                        // the limit is dropped whole, not truncated: with a limit of 300, pasting
                        // 10 characters into 295 keeps the old 295-character text and its cursor.
                        inputTextState.value = it
                        inputText = inputTextState.value.text
                    }
                },
                decorationBox = { innerTextField ->
                    if (inputTextState.value.text.isEmpty()) {
                        // The hint is drawn under the real field only while the text is empty, so
                        // it disappears on the first typed character.
                        Text(
                            text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_REVIEW_HINT_TEXT.key),
                            style = aaronTypo.titleMedium,
                            color = gray2
                        )
                    }
                    innerTextField()
                },
                cursorBrush = SolidColor(white),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(114.dp)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .background(Color(0x99484A4A))
                    .border(1.5.dp, Color(0xFFD0D5F0), RoundedCornerShape(18.dp))
                    .padding(24.dp)
                    .focusRequester(focusRequester)
            )

            Spacer(Modifier.height(12.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 24.dp)
            ) {
                // The live length turns red below 2 characters, signalling why the confirm button
                // is still disabled.
                Text(
                    text = inputTextState.value.text.length.toString(),
                    color = if(inputTextState.value.text.length < 2){
                        red1
                    } else gray1,
                    style = aaronTypo.bodySmall
                )
                // The maximum is shown as the raw remote string, so it appears even when it does
                // not parse and no limit is actually enforced.
                Text(
                    text = " / " + KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_REVIEW_MAXIMUM_TEXT.key),
                    color = gray1,
                    style = aaronTypo.bodySmall
                )
                Spacer(Modifier.width(16.dp))
            }
        }

        // Anchored to the bottom of the outer box, separate from the column, so it stays at the
        // screen's foot whatever height the form above takes.
        Text(
            text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_REVIEW_EXAMPLE_TEXT.key),
            style = aaronTypo.labelLarge,
            color = gray2,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp)
        )
    }
}
