/*
 * Shows a full-screen quote sequence over a remotely loaded background image: a guide line, the
 * quote and a confirm button fade in one after another on timers. Tapping confirm swaps the quote
 * and button for a looping feedback animation with a second button. QuoteScreen keeps four
 * remembered boolean flags that drive its AnimatedVisibility layers. Three flags are set to true
 * by their own LaunchedEffect delays, and the confirm click clears two of them and sets the
 * feedback flag. Texts come from the QuoteResponse and from RemoteConfigManager, with null shown
 * as an empty string. QuoteButton and QuoteSkipButton wrap TextButton and share an interaction
 * source so their colors change while pressed.
 */
package ai.asleep.android_aaron.presentation.sleep.quote

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.response.QuoteResponse
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.theme.white10
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay

/**
 * Builds the whole quote flow from stacked visibility layers. onRead fires when the confirm button
 * is tapped, before the layers switch, and onNext fires from the button in the feedback layer.
 */
@Composable
fun QuoteScreen(
    quoteResponse: QuoteResponse,
    remoteConfigManager: RemoteConfigManager,
    onRead: () -> Unit,
    onSkip: () -> Unit, // 명언 skip
    onNext: () -> Unit, // 명언 다음으로
) {
    // Each LaunchedEffect is keyed on Unit, so it runs once when the screen enters composition.
    // The three delays all count from that same moment in parallel, not one after another: the
    // guide appears at 2s, the quote at 3s and the button at 4s. Each fades in over 2s, so the
    // fades overlap. If the screen leaves composition before a delay ends, that coroutine is
    // cancelled and its flag stays false.
    val topAnimationTime = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(2000)
        topAnimationTime.value = true
    }

    // The confirm click also clears this flag. The button only appears at 4s, so by the time it
    // can be tapped this flag is already true. Because the effect is one-shot, it never sets the
    // flag again after the click.
    val middleAnimationTime = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(3000)
        middleAnimationTime.value = true
    }

    val bottomAnimationTime = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(4000)
        bottomAnimationTime.value = true
    }

    // Has no timer; only the confirm click turns it on, and nothing in this screen turns it off.
    val feedBackVisible = remember { mutableStateOf(false) }

    // Box draws its children in declaration order, so each later layer sits on top of the earlier
    // ones. The feedback layer comes last and covers the rest.
    Box(modifier = Modifier.fillMaxSize()) {
        //배경 이미지
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(quoteResponse.backgroundImageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillHeight,
        )

        //상단 가이드
        AnimatedVisibility(
            visible = topAnimationTime.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 68.dp,
                )
                .padding(
                    top = 72.dp,
                ),
            enter = fadeIn(
                animationSpec = tween(2000),
            ),
        ) {
            // The guide layer has no exit transition and its flag is never cleared, so the guide
            // stays on screen after confirm and above the feedback layer.
            Text(
                text = remoteConfigManager.quoteTextGuide() ?: "",
                modifier = Modifier,
                color = Color(0x99FFFFFF),
                textAlign = TextAlign.Center,
                style = aaronTypo.bodySmall,
            )
        }

        //중간 명언
        AnimatedVisibility(
            visible = middleAnimationTime.value,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(
                animationSpec = tween(2000),
            ),
            exit = fadeOut(
                animationSpec = tween(1000),
            )
        ) {
            Box(modifier = Modifier.fillMaxSize(),) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // fillMaxHeight(0.4f) takes 40% of the available height, so the quote starts
                    // 40% of the way down the screen. For example, on an 800dp-tall screen the
                    // quote begins at 320dp.
                    Spacer(modifier = Modifier.fillMaxHeight(0.4f))

                    // align(CenterHorizontally) overrides the Column's Start alignment for this
                    // child only. With 45dp padding on each side, a 360dp-wide screen leaves 270dp
                    // for the wrapped text.
                    Text(
                        text = quoteResponse.quoteText ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 45.dp,)
                            .align(Alignment.CenterHorizontally),
                        color = white,
                        textAlign = TextAlign.Center,
                        style = aaronTypo.displaySmall.copy(
                            letterSpacing = (-0.2).sp,
                            lineHeight = 36.sp,
                        )
                    )
                }
            }
        }

        // 하단버튼
        AnimatedVisibility(
            visible = bottomAnimationTime.value,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    horizontal = 16.dp,
                ),
            enter = fadeIn(
                animationSpec = tween(2000),
            ),
            exit = fadeOut(
                animationSpec = tween(1000),
            )
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // On a tap, onRead runs first, then the flags change. The quote and button fade
                // out over 1s while the feedback layer fades in over 1s, so the two cross-fade.
                QuoteButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("quote_confirm"),
                    text = remoteConfigManager.quoteButtonOk() ?: "",
                    onClick = {
                        onRead()
                        // 명언과 버튼을 숨기고 피드백을 표시
                        middleAnimationTime.value = false
                        bottomAnimationTime.value = false
                        feedBackVisible.value = true
                    }
                )

                // Keeps the button 72dp above the bottom edge. The feedback layer uses the same
                // 16dp side padding and 72dp spacer, so its button appears in the same spot.
                Spacer(modifier = Modifier.height(72.dp))
            }
        }

        //명언 읽음 표시
        AnimatedVisibility(
            visible = feedBackVisible.value,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(
                animationSpec = tween(1000),
            ),
        ) {
            Box(modifier = Modifier.fillMaxSize(),) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Uses 35% rather than the quote's 40%, so the animation and feedback text
                    // start a little higher, at 280dp on an 800dp-tall screen.
                    Spacer(modifier = Modifier.fillMaxHeight(0.35f))

                    // The composition loads asynchronously and is null until the raw resource is
                    // parsed. LottieAnimation draws nothing until then and afterwards loops
                    // forever while the layer is shown.
                    val quoteFeedBackAnimate by rememberLottieComposition(
                        spec = LottieCompositionSpec.RawRes(R.raw.quote_feedback)
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // 명언 피드백 애니매이션
                        LottieAnimation(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally),
                            composition = quoteFeedBackAnimate,
                            iterations = LottieConstants.IterateForever
                        )

                        Spacer(modifier = Modifier.height(8.dp))


                        Text(
                            text = quoteResponse.feedbackText ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 68.dp,
                                ),
                            color = white,
                            textAlign = TextAlign.Center,
                            style = aaronTypo.titleLarge.copy(
                                letterSpacing = (-0.2).sp,
                                lineHeight = 27.sp,
                            )
                        )
                    }
                }

                // This column is a sibling of the centered content inside the Box, so BottomCenter
                // places it at the screen bottom, independent of the spacer above.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            horizontal = 16.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This button only calls onNext and changes no local flags, so the feedback
                    // layer stays visible until the caller moves away.
                    QuoteButton(
                        modifier = Modifier.fillMaxWidth()
                            .testTag("quote_go_report"),
                        text = remoteConfigManager.quoteButtonOkReport() ?: "",
                        onClick = {
                            onNext()
                        }
                    )

                    Spacer(modifier = Modifier.height(72.dp))
                }
            }
        }
    }
}

/**
 * A full-width white button that turns semi-transparent while pressed. When enabled is false,
 * TextButton uses the white10 and gray1 pair instead.
 */
@Composable
fun QuoteButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    //버튼 interaction source
    val interactionSource = remember { MutableInteractionSource() }
    // The same interactionSource is passed to TextButton, so presses on the button update
    // isPressed, and each change recomposes with the new container color.
    val isPressed by interactionSource.collectIsPressedAsState()

    val colors = ButtonDefaults.textButtonColors(
        containerColor = if (isPressed) Color(0x4DFFFFFF) else white,
        contentColor = black,
        disabledContainerColor = white10,
        disabledContentColor = gray1
    )

    val shape = RoundedCornerShape(14.dp)

    // Horizontal padding is zero because the caller's modifier sets the width. The 14dp vertical
    // padding, together with the text style, sets the height that wrapContentHeight keeps.
    val contentPadding = PaddingValues(
        horizontal = 0.dp,
        vertical = 14.dp,
    )

    TextButton(
        onClick = onClick,
        modifier = modifier
            .wrapContentHeight(),
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        Text(
            text = text,
            style = aaronTypo.titleLarge
        )
    }

}

/**
 * A text-only button with a transparent container. Only the text color changes when pressed,
 * brighter while held. It takes no enabled parameter, so TextButton's default enabled state
 * applies and the disabled color is used only if that default changes.
 */
@Composable
fun QuoteSkipButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
) {
    //버튼 interaction source
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val colors = ButtonDefaults.textButtonColors(
        containerColor = Color.Transparent,
        contentColor = if (isPressed) Color(0x80FFFFFF) else Color(0x4DFFFFFF),
        disabledContentColor = gray1
    )

    val shape = RoundedCornerShape(14.dp)

    val contentPadding = PaddingValues(
        horizontal = 0.dp,
        vertical = 14.dp,
    )

    TextButton(
        onClick = onClick,
        modifier = modifier
            .wrapContentHeight(),
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        // Uses bodyMedium, a lighter style than QuoteButton's titleLarge, so this button reads as
        // secondary beside the main button.
        Text(
            text = text,
            style = aaronTypo.bodyMedium
        )
    }
}
