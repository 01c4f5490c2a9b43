/*
 * Shows a sleep-review screen where a slider scrubs a face animation and reports a rating to the
 * view model. One remembered float is read by both the slider and the animation's progress lambda,
 * so each drag redraws the face and calls updateRating with the same value. The title, hint and
 * button texts come from the view model's remote config, and each falls back to an empty string
 * when it is null. The button only calls goReport and passes no rating along.
 */
package ai.asleep.android_aaron.presentation.sleep.sleepreview

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.presentation.component.PrimaryButton
import ai.asleep.android_aaron.theme.aaronTypo
import ai.asleep.android_aaron.theme.gray2
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * The Box stacks three children: the title pinned at the top, the face column, and the controls
 * column pinned at the bottom. Later children draw over earlier ones where they overlap.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewScreen(
    viewModel: SleepReviewViewModel = hiltViewModel(),
    goReport: () -> Unit
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // Shared by the slider and the face animation progress
        val value = remember { mutableStateOf(0.5f) }

        Text(
            text = viewModel.remoteConfigManager.sleepReviewTitle() ?: "",
            modifier = Modifier
                .padding(top = 118.dp)
                .align(Alignment.TopCenter),
            color = Color.White,
            style = aaronTypo.displayMedium
        )

        // Loads the face animation from a raw resource. The composition may be null until parsing
        // finishes.
        val result = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.face))

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Takes 22 percent of the available height, which pushes the 340dp face down from the
            // top.
            Spacer(modifier = Modifier.fillMaxHeight(0.22f))
            val composition = result.value
            // Progress is clamped so that a slider at the far right (1.0) shows frame progress
            // 0.99, and 1.0 is never passed. Any other value, such as 0.5, passes through
            // unchanged.
            LottieAnimation(
                composition = composition,
                progress = { if (value.value == 1.0f) 0.99f else value.value },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(340.dp)
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onValueChange writes the shared state first and then forwards that same value. As a
            // result, updateRating runs on every drag step, not only when the thumb is released.
            Slider(
                value = value.value,
                onValueChange = {
                    value.value = it
                    viewModel.updateRating(value.value)
                },
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .align(Alignment.CenterHorizontally),
                thumb = {
                    SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
                },
                track = { sliderPositions ->
                    SliderDefaults.Track(sliderPositions = sliderPositions)
                }
            )

            Spacer(modifier = Modifier.fillMaxHeight(0.1f))

            Text(
                text = viewModel.remoteConfigManager.sleepReviewMoveSliderText() ?: "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = gray2,
                style = aaronTypo.bodyMedium
            )

            Spacer(modifier = Modifier.height(13.dp))

            // goReport runs whatever the slider position is, including the untouched 0.5.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = viewModel.remoteConfigManager.sleepReviewNextButton() ?: "",
                onClick = { goReport() }
            )

            Spacer(modifier = Modifier.height(72.dp))
        }
    }
}

@Preview
@Composable
fun ReviewScreenPreview() {
    // The trailing lambda is goReport. The view model still comes from the default
    // hiltViewModel().
    ReviewScreen {
    }
}
