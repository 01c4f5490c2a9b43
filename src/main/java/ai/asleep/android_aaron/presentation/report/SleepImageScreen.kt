/*
 * Shows the generated image for one sleep session. It starts a single fetch through the view
 * model, then shows either a centred loading spinner or the finished layout. The finished layout
 * has a dimmed full-screen copy of the image, a header with a back button, the square image, a
 * heading, the image's comment and a share button. While the loaded image has no review, like and
 * dislike buttons sit over it. Tapping one logs an event, sends the review to the view model and
 * swaps the buttons for a confirmation overlay that fades out. Visible labels come from
 * remote-config keys.
 */
package ai.asleep.android_aaron.presentation.report

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.entity.response.SleepImageReview
import ai.asleep.android_aaron.presentation.base.loadingView
import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.presentation.report.item.FeedBackButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.black
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.utils.EventCategory
import ai.asleep.android_aaron.utils.trackEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.source.kotfirebase.abs.remoteconfig.KotRemoteConfig
import kotlinx.coroutines.delay

@Composable
fun SleepImageScreen(
    viewModel: SleepImageViewModel = hiltViewModel(),
    sessionId: String?
    , onNavigationBack: () -> Unit, onSharedClicked: () -> Unit
) {
    // With a null session id the composable returns before emitting anything, so no fetch is
    // started and not even the back button appears.
    if (sessionId == null) return

    // Both values are read again on every composition, so the branches below follow whatever the
    // view model holds at that point.
    val sleepImage = viewModel.sleepImageState.value
    val loading    = viewModel.isLoading

    // Keyed on Unit, the fetch runs once when the screen enters composition. A later recomposition
    // with a different sessionId does not fetch again.
    LaunchedEffect(Unit)  {
        viewModel.getSleepImage(sessionId)
    }
    
    Box(Modifier.fillMaxSize().background(black)) {
        // While loading, only the spinner is drawn; the backdrop, texts and share button are
        // absent until loading.value turns false.
        if (loading.value) {
            AndroidView(
                modifier = Modifier.size(33.dp).align(Alignment.Center),
                factory = { context -> loadingView(context) }
            )
        } else {
            // The same URL is drawn across the whole screen at 20% opacity as a backdrop. Later
            // Box children are drawn on top of it.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(sleepImage?.imageUrl).build(),
                modifier           = Modifier.fillMaxSize(),
                contentDescription = null,
                alpha = 0.20f,
                contentScale       = ContentScale.Crop)
            // The Column only wraps its content height, so the share button aligned to the outer
            // Box's bottom is placed independently of it.
            Column(Modifier.fillMaxWidth().wrapContentHeight()) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(top = 25.dp).wrapContentHeight()
                ) {
                    Icon(painter = painterResource(id = R.drawable.back),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.CenterStart).clickable { onNavigationBack() },
                        tint = Color.Unspecified)
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_IMAGE_TITLE.key),
                        color = white,
                        style = aaronTypo.titleMedium
                    )
                }
                Spacer(Modifier.height(35.dp))
                // One value sets the side margins and the gap below the image, keeping those
                // spacings equal; for example, 20 becomes 20.dp in each place.
                val padding = 20
                Box(Modifier.wrapContentSize().padding(horizontal = padding.dp)) {
                    // fillMaxWidth with aspectRatio(1f) makes the image square. On a 360dp-wide
                    // screen it is 320dp by 320dp after the two 20dp margins.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(sleepImage?.imageUrl).build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        contentScale = ContentScale.Crop
                    )
                    // Feedback UI exists only while the loaded image has no review. When the view
                    // model supplies a review, this branch leaves composition and its remembered
                    // state is dropped.
                    if (sleepImage?.review == null) {
                        // animation drives the overlay's visibility, and isClicked records that a
                        // button was tapped. Both live only as long as this branch is composed.
                        var animation by remember { mutableStateOf(false) }
                        var isClicked by remember {
                            mutableStateOf(false)
                        }
                        // The effect also runs on first composition with isClicked false, but the
                        // overlay is not shown then. A tap changes the key, which cancels any
                        // earlier run. The overlay appears at once, animation goes false after
                        // 2000 ms, and the 1000 ms fade-out ends about 3000 ms after the tap.
                        LaunchedEffect(key1 = isClicked) {
                            animation = true
                            delay(2_000)
                            animation = false
                        }
                        // After either tap the buttons are not shown again while this branch stays
                        // composed, so this UI sends one review per visit.
                        if (isClicked.not()) {
                            Row(
                                modifier = Modifier.wrapContentSize().align(Alignment.BottomCenter).padding(bottom = 24.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The click first logs the like event with the session id, then
                                // sends LIKE to the view model, and only then hides the buttons.
                                FeedBackButton(
                                    iconResource = painterResource(id = R.drawable.thumb_up),
                                    text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_IMAGE_FEEDBACK_BUTTON_TEXT_LIKE.key),
                                    onClicked = {
                                        trackEvent(
                                            EventCategory.CLICK_GOOD_SLEEP_IMAGE,
                                            "report_sleepimage",
                                            mutableMapOf(
                                                "report_id" to sessionId
                                            )
                                        );
                                        viewModel.updateReview(sessionId, SleepImageReview.LIKE); isClicked = true
                                    }
                                )
                                Spacer(modifier = Modifier.width(16.dp))
                                // Same sequence as the like button, with the dislike event and
                                // DISLIKE.
                                FeedBackButton(
                                    iconResource = painterResource(id = R.drawable.thumb_down),
                                    text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_IMAGE_FEEDBACK_BUTTON_TEXT_DISLIKE.key),
                                    onClicked = {
                                        trackEvent(
                                            EventCategory.CLICK_BAD_SLEEP_IMAGE,
                                            "report_sleepimage",
                                            mutableMapOf(
                                                "report_id" to sessionId
                                            )
                                        );
                                        viewModel.updateReview(sessionId, SleepImageReview.DISLIKE); isClicked = true
                                    }
                                )
                            }
                        } else {
                            // matchParentSize makes the overlay cover the square image box without
                            // changing that box's size. A zero-length fade-in makes it appear
                            // instantly.
                            androidx.compose.animation.AnimatedVisibility(
                                visible = animation,
                                enter = fadeIn(tween(0)),
                                exit = fadeOut(tween(1000)),
                                modifier = Modifier.matchParentSize()
                            ) {
                                // Colour 0x99000000 is ARGB black at alpha 0x99 (153 of 255, about
                                // 60%), which darkens the image behind the confirmation text.
                                Box(modifier = Modifier
                                    .matchParentSize()
                                    .background(Color(0x99000000))
                                    .align(Alignment.Center)
                                ) {
                                    val text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.SLEEP_IMAGE_FEEDBACK_CONFIRM_TEXT.key)
                                    Text(
                                        text = text,
                                        style = aaronTypo.bodySmall.copy(textAlign = TextAlign.Center),
                                        color = white,
                                        modifier = Modifier.align(Alignment.Center).padding(horizontal = 24.dp)
                                    )
                                }
                            }
                        }
                    }
                }
                Spacer(Modifier.height(padding.dp))
                Text(
                    text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_IMAGE_HEAD.key),
                    color = white,
                    style = aaronTypo.bodyMedium,
                    modifier = Modifier.padding(horizontal = padding.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // A null comment, including before any image has loaded, is drawn as empty text
                // rather than failing.
                Text(
                    text = sleepImage?.comment ?: "",
                    color = white,
                    style = aaronTypo.bodySmall,
                    modifier = Modifier.padding(horizontal = padding.dp)
                )
            }
            // This is declared after the Column inside the outer Box, so it draws on top of
            // anything in the Column it overlaps. The two padding calls give 17dp side insets and
            // a 33dp bottom inset.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 17.dp)
                    .padding(bottom = 33.dp)
                    .align(Alignment.BottomCenter),
                text = KotRemoteConfig.getRemoteString(RemoteConfigManager.ConfigParam.TEXT_SLEEP_IMAGE_SHARE.key),
                onClick = { onSharedClicked() })
        }
    }
}
