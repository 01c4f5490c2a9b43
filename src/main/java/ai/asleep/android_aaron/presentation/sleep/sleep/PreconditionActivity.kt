/*
 * Shows the precondition layout. newIntent is the way to launch it: it packs an alarm flag and an
 * hour and minute as extras, which PreconditionFragment.startTrack reads back by the same key
 * strings.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreconditionActivity : Hilt_PreconditionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_precondition)
    }

    companion object {
        const val EXTRA_IS_ALARM_ON = "EXTRA_IS_ALARM_ON"
        const val EXTRA_HOUR = "EXTRA_HOUR"
        const val EXTRA_MINUTE = "EXTRA_MINUTE"

        fun newIntent(context: Context, isAlarmOn: Boolean, hour: Int, minute: Int): Intent {
            return Intent(context, PreconditionActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_IS_ALARM_ON, isAlarmOn)
                .putExtra(EXTRA_HOUR, hour)
                .putExtra(EXTRA_MINUTE, minute)
        }
    }
}
