/*
 * Draws a news sheet in Compose from a StateFlow of News. A box with rounded top corners puts a
 * cropped background image behind a scrolling column. The column shows the news items in list
 * order and then one styled button for each button entry. The box measures its own height after
 * layout and passes it back to the background image, so the picture is sized to cover the sheet.
 * Button taps go out unchanged through onClickButton, and a preview shows the sheet with sample
 * data.
 */
package ai.asleep.android_aaron.presentation.news

import ai.asleep.android_aaron.data.entity.response.news.Button
import ai.asleep.android_aaron.data.entity.response.news.ButtonStyle
import ai.asleep.android_aaron.data.entity.response.news.ItemType
import ai.asleep.android_aaron.data.entity.response.news.News
import ai.asleep.android_aaron.data.entity.response.news.NewsRole
import ai.asleep.android_aaron.data.entity.response.news.NewsType
import ai.asleep.android_aaron.data.entity.response.news.Item
import ai.asleep.android_aaron.presentation.component.GhostButton
import ai.asleep.android_aaron.presentation.component.HighlightedButton
import ai.asleep.android_aaron.presentation.component.LinedButton
import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.presentation.component.TintedButton
import ai.asleep.android_aaron.presentation.component.WhiteButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray1
import ai.asleep.android_aaron.theme.gray5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows nothing while newsState holds null. heightState only supplies a starting height for the
 * background image, and the sheet replaces it with its measured height after the first layout.
 */
@Composable
fun NewsSheet(
	newsState: StateFlow<News?>,
	heightState: StateFlow<Int>? = null,
	onClickButton: (Button) -> Unit
) {
	val localDensity = LocalDensity.current
	// heightState is read only once, when remember first runs, and its Int is taken as dp. If
	// heightState is null, heightIs starts as null and the background falls back to 200.dp until
	// the sheet is measured.
	var heightIs by remember { mutableStateOf(heightState?.value?.dp) }
	val scrollState = rememberScrollState()
	// Collects the flow so a new News recomposes the sheet, and returns early on null. The local
	// val hides the parameter, so every later use of newsState is the News value, not the flow.
	val newsState = newsState.collectAsState().value ?: return

	Box(
		modifier = Modifier
			.fillMaxWidth()
			.wrapContentHeight()
			.clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
			.background(Color.Transparent)
			.onGloballyPositioned { coordinates ->
				heightIs = with(localDensity) { coordinates.size.height.toDp() }
			},
		contentAlignment = Alignment.TopStart
	) {
		// Placed first in the Box so the Column draws on top of it. Crop fills the full width and
		// the measured height, and extra image area is cut off.
		AsyncImage(
			model = ImageRequest.Builder(LocalContext.current)
				.data(newsState.backgroundImageUrl)
				.crossfade(true)
				.build(),
			contentDescription = "",
			modifier = Modifier
				.fillMaxWidth()
				.height(heightIs ?: 200.dp)
				.clipToBounds(),
			contentScale = ContentScale.Crop,
		)
		// The grey background is used only when there is no background image URL. Otherwise the
		// column stays transparent so the image shows through.
		Column(
			modifier = Modifier
				.background(if (newsState.backgroundImageUrl == null) gray5 else Color.Transparent)
				.padding(top = 40.dp)
				.padding(horizontal = 32.dp)
				.padding(bottom = 40.dp)
				.verticalScroll(scrollState),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// A null items list draws no items. A null entry is skipped, because return@forEach
			// moves on to the next item.
			newsState.items?.forEach { item ->
				if (item == null) return@forEach
				// Each type adds its own spacer below it. TITLE and DESCRIPTION add the spacer
				// only when contents is not null, but EMOJI, IMAGE_FILL and IMAGE_FIT add it even
				// when contents is null. Any unlisted type draws nothing.
				when (item.itemType) {
					ItemType.TITLE -> {
						item.contents?.let { text ->
							Text(
								text = text,
								modifier = Modifier
									.fillMaxWidth()
									.wrapContentHeight(),
								color = Color.White,
								style = aaronTypo.displaySmall
							)
							Spacer(modifier = Modifier.height(12.dp))
						}
					}
					ItemType.DESCRIPTION -> {
						item.contents?.let { text ->
							Text(
								text = text,
								modifier = Modifier
									.fillMaxWidth()
									.wrapContentHeight(),
								color = gray1,
								style = aaronTypo.titleMedium
							)
							Spacer(modifier = Modifier.height(32.dp))
						}
					}
					ItemType.EMOJI -> {
						item.contents?.let { text ->
							Text(
								text = text,
								modifier = Modifier
									.fillMaxWidth()
									.wrapContentHeight(),
								fontSize = 38.sp,
								fontWeight = FontWeight(700),
							)
						}
						Spacer(modifier = Modifier.height(20.dp))
					}
					// IMAGE_FILL stretches the image to the full width and 240.dp with FillBounds,
					// which ignores the aspect ratio. IMAGE_FIT below keeps the aspect ratio at
					// 213.dp tall and centers it.
					ItemType.IMAGE_FILL -> {
						item.contents?.let { link ->
							AsyncImage(
								model = ImageRequest.Builder(LocalContext.current)
									.data(link)
									.crossfade(true)
									.build(),
								contentDescription = "",
								modifier = Modifier
									.height(240.dp)
									.fillMaxWidth()
									.clip(RoundedCornerShape(18.dp)),
								contentScale = ContentScale.FillBounds,
							)
						}
						Spacer(modifier = Modifier.height(32.dp))
					}
					ItemType.IMAGE_FIT -> {
						item.contents?.let { link ->
							AsyncImage(
								model = ImageRequest.Builder(LocalContext.current)
									.data(link)
									.crossfade(true)
									.build(),
								contentDescription = "",
								modifier = Modifier
									.height(213.dp)
									.align(Alignment.CenterHorizontally),
								contentScale = ContentScale.Fit
							)
						}
						Spacer(modifier = Modifier.height(32.dp))
					}
					else -> {
						// Nothing
					}
				}
			}
			// Buttons always come after all items. Null entries are skipped, and a null label
			// becomes an empty string.
			newsState.buttons?.forEach { button ->
				if (button == null) return@forEach
				val actionText = button.text ?: ""
				// The lambda captures this loop's Button, so the caller gets back the exact object
				// that was tapped.
				val onClick = { onClickButton(button) }
				// Each listed style draws a full-width button followed by a 12.dp spacer. A style
				// not listed here draws nothing and adds no spacer.
				when (button.style) {
					ButtonStyle.NORMAL -> {
						PrimaryButton(Modifier.fillMaxWidth(), actionText) { onClick() }
						Spacer(modifier = Modifier.height(12.dp))
					}
					ButtonStyle.GHOST -> {
						GhostButton(Modifier.fillMaxWidth(), actionText, onClick)
						Spacer(modifier = Modifier.height(12.dp))
					}
					ButtonStyle.LINED -> {
						LinedButton(Modifier.fillMaxWidth(), actionText, onClick)
						Spacer(modifier = Modifier.height(12.dp))
					}
					ButtonStyle.TINTED -> {
						TintedButton(Modifier.fillMaxWidth(), actionText, onClick)
						Spacer(modifier = Modifier.height(12.dp))
					}
					ButtonStyle.HIGHLIGHTED -> {
						HighlightedButton(Modifier.fillMaxWidth(), actionText, onClick)
						Spacer(modifier = Modifier.height(12.dp))
					}
					ButtonStyle.WHITE -> {
						WhiteButton(Modifier.fillMaxWidth(), actionText, onClick)
						Spacer(modifier = Modifier.height(12.dp))
					}
					else -> {
						// Nothing
					}
				}
			}
		}
	}
}

/**
 * Preview for the design tool, using fixed sample data.
 */
@Preview
@Composable
fun PreviewNewsSheet() {
	// The sample has four items in emoji, title, description and fit-image order, plus two buttons
	// in NORMAL and GHOST styles. This covers four item types and two button styles.
	val newsState = MutableStateFlow(
		News(
			backgroundImageUrl = "https://images.example/sleep-review-background/0.png",
			buttons = listOf(
				Button(
					appScheme = "",
					role = NewsRole.DISABLE,
					style = ButtonStyle.NORMAL,
					text = "자세히 보기 →"
				),
				Button(
					appScheme = "",
					role = NewsRole.CLOSE,
					style = ButtonStyle.GHOST,
					text = "닫기"
				)
			),
			endTime = "",
			id = 0,
			items = listOf(
				Item(contents = "🎨", itemType = ItemType.EMOJI),
				Item(
					contents = "이제 꿈 이미지를 만들 수 있어요!",
					itemType = ItemType.TITLE
				),
				Item(
					contents = "노바만의 기술로 어젯밤 꿈을 작성하면 AI가 멋지게 그려드릴 거에요.",
					itemType = ItemType.DESCRIPTION
				),
				Item(
					contents = "https://images.example/sleep-review-background/1.png",
					itemType = ItemType.IMAGE_FIT
				)
			),
			newsType = NewsType.LAUNCH_SHEET,
			startTime = ""
		)
	)

	Column {
		// heightState is left out, so the background starts at 200.dp until the sheet is measured.
		// Taps do nothing in the preview.
		NewsSheet(
			newsState = newsState,
			onClickButton = {

			}
		)
	}
}
