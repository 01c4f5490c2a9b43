/*
 * Wraps a callback as a function object that runs it on invoke.
 */
package ai.asleep.android_aaron.presentation.sleep.quote

internal class QuoteScreenNextAction(
    private val onNext: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onNext()
    }
}
