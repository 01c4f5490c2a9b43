@file:JvmName("RingtoneKt")

package ai.asleep.android_aaron.presentation.sleep.sleep

// Unknown keys fall back to the first ringtone
fun getRingtoneFromKey(key: String) = when(key) {
    // A new Ringtone entry needs its own branch here, or it resolves to SOUND_1.
    Ringtone.SOUND_1.key -> Ringtone.SOUND_1
    Ringtone.SOUND_2.key -> Ringtone.SOUND_2
    else -> Ringtone.SOUND_1
}
