/*
 * Schedules weekly local push notifications through AlarmManager and, when an alarm fires, shows a
 * notification that opens MainActivity. registerLocalPush turns each LocalPushSchedule entry into
 * a delay from now, cancels that entry's earlier alarm, and sets an exact one-shot alarm whose
 * broadcast intent carries title, body, key and the Af object as JSON. onReceive reads those
 * extras back and passes them to sendNotification, which forwards them plus the current time to
 * MainActivity. The request code index + 200 ties each list position to its alarm, so cancelling
 * depends on the list keeping the same order.
 */
package ai.asleep.android_aaron.receiver

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.constants.Constant
import ai.asleep.android_aaron.data.config.Af
import ai.asleep.android_aaron.data.config.LocalPushSchedule
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.MainActivity
import ai.asleep.android_aaron.service.RecordService
import ai.asleep.android_aaron.utils.getNowCurrentTimeZone
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

/**
 * Broadcast Receiver for application component. This is the entry point to handle notification
 * on background.
 */
@AndroidEntryPoint
class LocalPushReceiver() : Hilt_LocalPushReceiver() {

    companion object {
        /**
         * A getter, so each access returns a logger tagged with TAG.
         */
        private val log get() = Timber.tag(TAG)
        const val TAG = "LocalPushReceiver"

        const val NOTIFICATION_CHANNEL = "local_push_notification_channel"
        /**
         * timeString must match "HH:mm", otherwise LocalTime.parse throws DateTimeParseException.
         * Every entry in pushInfoList is scheduled for the same time of day.
         */
        fun registerLocalPush(context: Context, timeString: String, pushInfoList: List<LocalPushSchedule>) {
            log.d("registerLocalPush : time - $timeString")

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            pushInfoList.forEachIndexed { index, notification ->
                //Cancel registered notification
                unregisterLocalPush(context, index + 200)
                // The earlier alarm is cancelled before this check, so turning an entry off also
                // removes its pending alarm.
                if(notification.enabled != true) return@forEachIndexed

                // 현재 시간 Time(Second) 계산
                val now = Calendar.getInstance()
                // Seconds since local midnight, e.g. 08:30:00 gives 30600.
                val secondsTimeOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 * 60 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)

                //알람 시간 Time(Second) 계산
                val formatter = DateTimeFormatter.ofPattern("HH:mm")
                val pushTime = LocalTime.parse(timeString, formatter)
                val secondsTimePush = pushTime.hour * 60 * 60 + pushTime.minute * 60
                // Negative when today's push time has already passed, e.g. push 07:00 (25200) at
                // 08:30:00 gives -4200.
                val pushAfterSecondsTime = secondsTimePush - secondsTimeOfDay

                // 현재 요일 계산
                val currentWeek = getCurrentWeek()
                // 알람 시간과 요일 기반 모닝푸쉬 전송 날짜 계산
                val selectedWeek = when (notification.key) {
                    "scheduled_monday" -> 2
                    "scheduled_tuesday" -> 3
                    "scheduled_wednesday" -> 4
                    "scheduled_thursday" -> 5
                    "scheduled_friday" -> 6
                    "scheduled_saturday" -> 7
                    "scheduled_sunday" -> 1
                    else -> 0
                }
                // Calendar.DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, the same
                // numbering as the key mapping above. Example: today Wednesday (4), target Monday
                // (2) gives (2 - 4 + 7) % 7 = 5 days ahead. An unrecognised key gives 0, which
                // means today.
                val week = if (selectedWeek == 0) 0 else (selectedWeek - currentWeek + 7) % 7
                // If the target is today and the time has passed or is exactly now, the push moves
                // one week ahead.
                val date = if(week == 0 && pushAfterSecondsTime <= 0) 7 else week

                // The delay in milliseconds. Example: 5 days and -4200 s give (432000 - 4200) *
                // 1000 = 427800000.
                val triggerDelaySeconds = (date * 24 * 60 * 60 + pushAfterSecondsTime).toLong() * 1000
                val triggerAtMillis = System.currentTimeMillis() + triggerDelaySeconds
                // Af is serialized to JSON so it can travel as a string extra and reach
                // MainActivity unchanged.
                val afJson = Moshi.Builder().build().adapter(Af::class.java).toJson(notification.af)
                // From Android 12 exact alarms need the user's permission. Without it the entry is
                // only logged and, having already been cancelled, gets no alarm.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        setAlarm(context, triggerAtMillis, index, notification, afJson)
                    } else {
                        log.d("canScheduleExactAlarms : ${alarmManager.canScheduleExactAlarms()}")
                    }
                } else {
                    setAlarm(context, triggerAtMillis, index, notification, afJson)
                }
            }
        }

        /**
         * id must be the request code that setAlarm used, index + 200. PendingIntent matching
         * ignores extras, so an intent without extras still finds the scheduled alarm.
         */
        fun unregisterLocalPush(context: Context, id: Int) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, LocalPushReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE)
            alarmManager.cancel(pendingIntent)
        }

        /**
         * Sets a single, non-repeating alarm. A later registration with the same index replaces it
         * because of FLAG_CANCEL_CURRENT.
         */
        private fun setAlarm(context: Context, triggerAtMillis: Long, index: Int, localPushSchedule: LocalPushSchedule, afJson: String) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, LocalPushReceiver::class.java).apply {
                putExtra("EXTRA_PUSH_TITLE", localPushSchedule.title)
                putExtra("EXTRA_PUSH_BODY", localPushSchedule.body)
                putExtra("EXTRA_PUSH_KEY", localPushSchedule.key)
                putExtra("EXTRA_PUSH_AF", afJson)
            }
            // RTC_WAKEUP with setExactAndAllowWhileIdle wakes the device at the exact wall-clock
            // time, even in Doze.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                PendingIntent.getBroadcast(
                    context,
                    index + 200,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                )
            )
        }

        /**
         * Returns 1 for Sunday through 7 for Saturday, in the default time zone.
         */
        private fun getCurrentWeek(): Int {
            val today = Date()
            val cal = Calendar.getInstance()
            cal.time = today
            return cal[Calendar.DAY_OF_WEEK]
        }

    }

    /**
     * Hilt fills this field inside super.onReceive, so the field cannot be read before that call.
     */
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    override fun onReceive(context: Context, intent: Intent) {
        // The generated base class performs the injection here. It must run before
        // sendNotification uses remoteConfigManager.
        super.onReceive(context, intent)

        val title = intent.getStringExtra("EXTRA_PUSH_TITLE")
        val body = intent.getStringExtra("EXTRA_PUSH_BODY")
        val key = intent.getStringExtra("EXTRA_PUSH_KEY")
        val af = intent.getStringExtra("EXTRA_PUSH_AF")

        Timber.d("Local Push NotificationReceiver intent : $title, $body")


        // No notification while RecordService runs or the app is foreground or visible. The alarm
        // is then used up without any notification.
        if (!RecordService.isRecordServiceRunning(context) && !isAppInForeground()) {
            // Missing extras become empty strings, so the notification and the activity never
            // receive null.
            sendNotification(context, title?:"", body?:"", key?:"", af?:"")
        }
    }

    private fun sendNotification(context: Context, title: String, body: String, key: String, af: String) {
        Timber.d("sendNotification $title, $body")
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("EXTRA_PUSH_TITLE", title)
        intent.putExtra("EXTRA_PUSH_BODY", body)
        intent.putExtra("EXTRA_PUSH_TIME", getNowCurrentTimeZone())
        intent.putExtra("EXTRA_PUSH_KEY", key)
        intent.putExtra("EXTRA_PUSH_AF", af)
        // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TASK replaces any
        // existing task of the app.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val bitmap = context.vectorToBitmap(R.mipmap.ic_launcher)

        // A fixed request code with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, whose extras are overwritten by the latest push.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
            .setLargeIcon(bitmap)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setChannelId(NOTIFICATION_CHANNEL)
            .build()

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // Recreating a channel with an existing id does not change its importance, sound or
        // vibration. Only the name and description from remote config take effect on later calls.
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL,
            remoteConfigManager.notificationChannelPushTitle(),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = remoteConfigManager.notificationChannelPushMessage()
            enableLights(true)
            lightColor = Color.BLUE
            enableVibration(true)
            // Alternating off/on durations in milliseconds: wait 0, then vibrate 100, pause 100,
            // and so on.
            vibrationPattern = longArrayOf(0, 100, 100, 100, 100, 100)
            setSound(soundUri, audioAttributes)
        }

        notificationManager.createNotificationChannel(channel)
        // A fixed id means a new local push replaces the one still showing.
        notificationManager.notify(Constant.localPushNotificationId, notificationBuilder)
    }

    /**
     * Renders the drawable at its intrinsic size onto an ARGB_8888 bitmap. Bitmap.createBitmap
     * rejects zero or negative sizes, so the drawable needs a positive intrinsic width and height.
     */
    fun Context.vectorToBitmap(drawableId: Int): Bitmap? {
        val drawable = getDrawable(drawableId) ?: return null
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        ) ?: return null
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun isAppInForeground(): Boolean {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        // Fills appProcessInfo with this process's state. Both FOREGROUND and VISIBLE importance
        // count as the app being in the foreground.
        ActivityManager.getMyMemoryState(appProcessInfo)
        return if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
            true
        else false
    }

}
