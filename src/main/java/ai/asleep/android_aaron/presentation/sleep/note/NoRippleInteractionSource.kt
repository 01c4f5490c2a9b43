/*
 * Interaction source that discards every interaction: emit does nothing and interactions never
 * emits, so a component using it shows no press or ripple indication.
 */
package ai.asleep.android_aaron.presentation.sleep.note

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoRippleInteractionSource: MutableInteractionSource {
  override val interactions: Flow<Interaction> = emptyFlow()
  override suspend fun emit(interaction: Interaction) {}
  /**
   * Returning true reports each interaction as accepted even though it is dropped.
   */
  override fun tryEmit(interaction: Interaction) = true
}
