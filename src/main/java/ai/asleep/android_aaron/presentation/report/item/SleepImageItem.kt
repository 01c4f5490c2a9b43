/*
 * Renders one card of the sleep report in one of three states: a spinner with a caption while the
 * image is loading, a blurred stock placeholder with a prompt and chevron when there is no URL, or
 * the downloaded picture dimmed under a large title. The branch is picked from the SleepImage
 * alone. The caller only learns through onClick whether a URL existed, so it decides what a tap
 * does. A preview stacks sample cards.
 */
package ai.asleep.android_aaron.presentation.report.item

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.entity.response.SleepImage
import ai.asleep.android_aaron.presentation.base.loadingView
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray6
import ai.asleep.android_aaron.theme.white
import ai.asleep.android_aaron.utils.orEmpty
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Branches are tested in order. A null sleepImage fails the isLoading check, because null == true
 * is false, and then passes the imageUrl == null check, so it shows the placeholder.
 */
@Composable
fun SleepImageItem(
    text: String?,
    sleepImage: SleepImage?,
    loadingText: String? = null,
    onClick: (hasUrl: Boolean) -> Unit = {},
) {
    // Box stacks its children, so the text and icon are drawn over the image. wrapContentHeight
    // makes the card as tall as its tallest child.
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    ) {
        // Loading is checked before the URL, so a loading item shows the spinner even if it
        // already has an imageUrl.
        if (sleepImage?.isLoading == true) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(16.dp))
                    .background(gray6)
                    .padding(28.dp)
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // AndroidView hosts the classic View returned by loadingView. Compose calls the
                // factory when it creates the view, not on every recomposition.
                AndroidView(
                    factory = { context -> loadingView(context) },
                    modifier = Modifier.size(33.dp).align(alignment = Alignment.CenterHorizontally),
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The caption is centred under the 33dp spinner, separated from it by the 12dp
                // spacer.
                Text(
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    text = loadingText.orEmpty(),
                    color = Color(color = 0xFF8D8D92),
                    style = aaronTypo.bodyLarge,
                )
            }
        } else if (sleepImage?.imageUrl == null) {
            // No generated image yet: blurred placeholder with a prompt and a chevron
            Image(
                modifier =
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .alpha(0.5f)
                    .blur(radiusX = 7.dp, radiusY = 7.dp)
                    .clickable {
                        // false tells the caller that the tap came from the card without an image.
                        onClick(false)
                    },
                painter = painterResource(id = R.drawable.mask_group),
                contentDescription = "",
                contentScale = ContentScale.FillWidth,
            )
            // The prompt and the chevron are aligned to the Box's vertical centre, so they sit
            // across the middle of the placeholder.
            Text(
                modifier = Modifier.padding(start = 24.dp).align(Alignment.CenterStart),
                text = text.orEmpty(),
                color = white,
                style = aaronTypo.bodyMedium.copy(fontWeight = FontWeight.W700),
            )
            Icon(
                painter = painterResource(id = R.drawable.button_chevron_2),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp),
                tint = Color.Unspecified,
            )
        } else {
            // Reaching this branch means sleepImage and its imageUrl are both non-null.
            // ImageRequest.Builder needs a Context, which is read from the composition here.
            val context = LocalContext.current
            val imageRequest = ImageRequest.Builder(context)
                .data(sleepImage.imageUrl)
                .crossfade(true)
                .build()
            // The picture is fixed at 116dp tall and drawn at half alpha beneath the white title.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier =
                Modifier.height(116.dp)
                    .clip(shape = RoundedCornerShape(16.dp))
                    .alpha(0.5f)
                    .clickable {
                        // true tells the caller that a URL exists for this card.
                        onClick(true)
                    },
            )

            // The 24dp top and 49dp bottom padding count toward the Box height. For example, a
            // 30dp-tall title gives a 103dp column, so the 116dp image still sets the card's
            // height.
            Column(
                modifier =
                Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp)
                    .padding(top = 24.dp, bottom = 49.dp)
                    .align(Alignment.CenterStart),
            ) {
                Text(
                    text = text.orEmpty(),
                    color = white,
                    style = aaronTypo.titleSmall.copy(fontSize = 24.sp),
                )
            }
        }
    }
}

/**
 * The preview shows how the constructor values and loadingText select each visual state.
 */
@Preview
@Composable
fun SleepImageItemPreview() {
    Column() {
        // The first sample passes text as null.
        SleepImageItem(text = null, sleepImage = SleepImage("내 꿈이미지\nAI가 어떻게 그렸을까?", "", "", null, false))
        SleepImageItem(text = "🎨 내 꿈이미지 만들러가요", sleepImage = SleepImage(null, null, null, null, false))
        // Only this sample passes loadingText, and its last constructor flag differs from the
        // sample above.
        SleepImageItem(text = "🎨 내 꿈이미지 만들러가요", sleepImage = SleepImage(null, null, null, null, true), loadingText = "AI가 지난밤 꿈을 그리고 있어요")
    }
}
