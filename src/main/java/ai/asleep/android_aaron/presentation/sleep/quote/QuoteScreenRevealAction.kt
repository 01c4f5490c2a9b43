package ai.asleep.android_aaron.presentation.sleep.quote

import androidx.compose.runtime.MutableState

// Marks the quote as read, stops the middle and bottom animations and shows the feedback area.
internal class QuoteScreenRevealAction(
    private val onRead: () -> Unit,
    private val middleAnimationTime: MutableState<Boolean>,
    private val bottomAnimationTime: MutableState<Boolean>,
    private val feedBackVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * onRead runs first; the animation flags go off before the feedback area is made visible.
     */
    override fun invoke() {
        onRead()
        middleAnimationTime.value = false
        bottomAnimationTime.value = false
        feedBackVisible.value = true
    }
}
