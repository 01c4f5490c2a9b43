/*
 * Decides whether a ringing broadcast should raise an alarm notification. It proceeds only when
 * RecordService is running and the stored hasRang preference is still false. In that case it sets
 * hasRang to true in the background. It then posts a high-priority notification unless this
 * process is foreground or visible. The notification's action and full-screen intent both open
 * RingingActivity, and its texts come from remoteConfigManager.
 */
package ai.asleep.android_aaron.receiver

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.constants.Constant
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.di.PrefModule
import ai.asleep.android_aaron.presentation.ringing.RingingActivity
import ai.asleep.android_aaron.service.RecordService
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class LastRingingBroadcastReceiver : Hilt_LastRingingBroadcastReceiver() {
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    override fun onReceive(context: Context, intent: Intent?) {
        // Hilt's generated base class performs field injection here, so remoteConfigManager must
        // not be read before this call.
        super.onReceive(context, intent)
        val dataStore = UserPreferencesRepository(PrefModule.getDataStore(context), remoteConfigManager)
        // runBlocking holds the broadcast thread until the preferences flow emits once, giving the
        // current stored hasRang value.
        val hasRang = runBlocking { dataStore.getUserPreferencesFlow().map { it.hasRang }.first() }
        if (RecordService.isRecordServiceRunning(context) && !hasRang) {
            // The write is not awaited, so onReceive can return before hasRang is persisted.
            CoroutineScope(Dispatchers.IO).launch {
                dataStore.updateHasRang(true)
            }
            // When the app is already foreground or visible, hasRang is still set but no
            // notification is posted.
            if (!isAppInForeground()) {
                sendNotification(context)
            }
        }
    }

    private fun sendNotification(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        val channel = NotificationChannelCompat.Builder(
            "RINGING_CHANNEL_ID",
            NotificationManagerCompat.IMPORTANCE_HIGH
        ).apply {
            setName("Ringing notification")
            setVibrationEnabled(true)
        }.build()
        // Creating an existing channel again leaves its importance and vibration settings
        // unchanged.
        notificationManager.createNotificationChannel(channel)

        val intent = Intent(context, RingingActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // With FLAG_ONE_SHOT this PendingIntent can be sent only once, and it is shared by the
        // action button and the full-screen intent.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val notificationBuilder = NotificationCompat.Builder(context, "RINGING_CHANNEL_ID").apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setAutoCancel(false)
            setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            setWhen(System.currentTimeMillis())
            setContentTitle(remoteConfigManager.ringingNotificationTitle())
            setContentText(remoteConfigManager.ringingNotificationBody())
            addAction(R.mipmap.ic_launcher, remoteConfigManager.trackingButtonWakeup(), pendingIntent)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setFullScreenIntent(pendingIntent, true)
        }
        val notification = notificationBuilder.build()
        // A fixed id makes a repeat notification replace the previous one instead of stacking.
        notificationManager.notify(Constant.ringingNotificationId, notification)
    }

    private fun isAppInForeground(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        // Fills appProcessInfo with this process's current importance, which the return compares
        // against.
        ActivityManager.getMyMemoryState(appProcessInfo)
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }
}
