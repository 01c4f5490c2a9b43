/*
 * Handles Firebase Cloud Messaging traffic: new push tokens go to Airbridge, and data messages
 * with an "app_scheme" URI of scheme "slee" are dispatched on the URI host. A "ringing-start" push
 * from source "rem" records in user preferences that the alarm has rung and, while recording runs
 * and the app is not on screen, posts a full-screen alarm notification. "complete-report" stores a
 * report standby session, while "complete-dreamscene" deletes a sleep-image standby session and
 * then posts a report notification. Each message builds its own UserPreferencesRepository and
 * blocks on its reads and writes with runBlocking, so every step finishes before the next starts.
 */
package ai.asleep.android_aaron.receiver

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.constants.Constant
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.di.PrefModule
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.service.RecordService
import ai.asleep.android_aaron.utils.getNowCurrentTimeZone
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import co.ab180.airbridge.Airbridge
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@AndroidEntryPoint
class RemoteFcmService : Hilt_RemoteFcmService() {

    /**
     * Injected by Hilt; it is passed to every repository built here and supplies the ringing
     * notification's text and button label.
     */
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Called whenever Firebase issues or rotates the token, so Airbridge always holds the
        // current one.
        Airbridge.registerPushToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("onMessageReceived : ${remoteMessage.notification} , ${remoteMessage.data} ")
        // Messages without an "app_scheme" data entry are ignored, even if they carry a
        // notification payload.
        remoteMessage.data["app_scheme"]?.let { scheme ->
            val uri = Uri.parse(scheme)
            // The comparison is case-sensitive, and a URI with no scheme gives null, which fails
            // the check.
            if(uri.scheme.equals("slee")) {
                // Hosts other than the three below fall through and do nothing.
                when (uri.host) {
                    "ringing-start" -> {
                        if(uri.getQueryParameter("source") == "rem") {
                            val dataStore = PrefModule.getDataStore(applicationContext)

                            val userPreferencesRepository = UserPreferencesRepository(dataStore, remoteConfigManager)

                            // first() takes the value currently stored rather than waiting for a
                            // later change.
                            val hasRang = runBlocking {
                                userPreferencesRepository.getUserPreferencesFlow().map{it.hasRang}.first()
                            }

                            val alarmState = runBlocking {
                                userPreferencesRepository.getUserPreferencesFlow().map{it.alarmState}.first()
                            }

                            // All three must hold. Because hasRang is set to true just below, any
                            // later ringing push is ignored while it stays true, even if it
                            // arrives during the same recording.
                            if(RecordService.isRecordServiceRunning(applicationContext) && !hasRang && alarmState == 2) {

                                // This write is awaited, so hasRang is stored before the code
                                // below runs.
                                runBlocking {
                                    userPreferencesRepository.updateHasRang(true)
                                }

                                // When the app is in front, no notification is posted, but hasRang
                                // is still stored as true.
                                if(!isAppInForeground()){
                                    sendRingingNotification(uri)
                                }
                            }
                        }
                    }
                    "complete-report" -> {
                        val dataStore = PrefModule.getDataStore(applicationContext)
                        val userPreferencesRepository = UserPreferencesRepository(dataStore, remoteConfigManager)

                        runBlocking {
                            // If the URI has no session_id, null is passed through unchanged.
                            userPreferencesRepository.updateReportStandBySession(
                                uri.getQueryParameter(
                                    "session_id"
                                )
                            )
                        }
                    }

                    "complete-dreamscene" -> {

                        val dataStore = PrefModule.getDataStore(applicationContext)
                        val userPreferencesRepository = UserPreferencesRepository(dataStore, remoteConfigManager)
                        runBlocking {
                            userPreferencesRepository.deleteSleepImageStandbySession(
                                uri.getQueryParameter(
                                    "session_id"
                                )
                            )
                        }
                        // The notification is posted even if the push had no notification payload,
                        // in which case title and body are null.
                        sendSleepImageNotification(uri, remoteMessage.notification?.title, remoteMessage.notification?.body)
                    }
                }
            }
        }
    }

    private fun sendRingingNotification(uri: Uri) {

        val manager = NotificationManagerCompat.from(this)

        // Building the channel on every call is harmless, because creating a channel whose ID
        // already exists does not duplicate it.
        val channel = NotificationChannelCompat.Builder(
            "RINGING_CHANNEL_ID",
            NotificationManagerCompat.IMPORTANCE_HIGH
        ).apply {
            setName("Ringing notification")
            setVibrationEnabled(true)
        }.build()

        manager.createNotificationChannel(channel)

        // The incoming slee URI itself is the intent's data, so whichever activity handles that
        // scheme opens, in a cleared task.
        val ringingIntent = Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // FLAG_ONE_SHOT lets this PendingIntent fire only once. Both the action button and the
        // full-screen intent share it, so one tap uses it up.
        val pendingRingingIntent = PendingIntent.getActivity(
            this,
            0, ringingIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // No content title is set; the only text comes from remote config.
        val notification = NotificationCompat.Builder(this, "RINGING_CHANNEL_ID")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(false)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setWhen(System.currentTimeMillis())
            .setContentText(remoteConfigManager.ringingNotificationTitle())
            .addAction(
                R.mipmap.ic_launcher,
                remoteConfigManager.trackingButtonWakeup(),
                pendingRingingIntent
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setFullScreenIntent(pendingRingingIntent, true)
            .build()

        // A fixed ID means a new ringing notification replaces any earlier one still showing.
        manager.notify(Constant.ringingNotificationId, notification)
    }

    private fun sendSleepImageNotification(uri: Uri, title: String?, body: String?) {
        val manager = NotificationManagerCompat.from(this)

        val channel = NotificationChannelCompat.Builder(
            "REPORT_CHANNEL_ID",
            NotificationManagerCompat.IMPORTANCE_HIGH
        ).apply {
            setName("Report notification")
            setVibrationEnabled(true)
        }.build()

        manager.createNotificationChannel(channel)

        val intent = MainActivity
            .newIntent(
                this,
                null,
                true,
                null,
                getNowCurrentTimeZone(),
                "reportalert",
                title,
                body
            )
            .apply {
                // Setting the push URI as data keeps PendingIntents for different session URIs
                // apart, since the data URI takes part in PendingIntent matching.
                data = uri
            }

        // FLAG_UPDATE_CURRENT gives a matching existing PendingIntent (same request code and data
        // URI) this push's extras.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(this, "REPORT_CHANNEL_ID")
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setFullScreenIntent(pendingIntent, true)
            .build()

        // Each report notification gets a new time-based ID, so it never replaces an earlier one.
        // The modulo keeps the value within Int range; for example, 2147483650 ms maps to ID 3.
        manager.notify((System.currentTimeMillis() % Int.MAX_VALUE).toInt(), notification)
    }


    private fun isAppInForeground(): Boolean {
        // getMyMemoryState fills this object with the state of the app's own process.
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        // A process that is visible but not focused also counts as in the foreground, so no
        // ringing notification is posted in that state either.
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }
}
