/*
 * Pairs each alarm sound's string key with its raw audio resource, and getRingtoneFromKey looks
 * entries up by that key.
 */
package ai.asleep.android_aaron.presentation.sleep.sleep

import ai.asleep.android_aaron.R
import androidx.annotation.RawRes

enum class Ringtone(val key: String, @RawRes val file: Int) {
    SOUND_1("alarmsoundchange_sound_1", R.raw.sound_of_nature),
    SOUND_2("alarmsoundchange_sound_2", R.raw.loud_bell_sound)
}
