/*
 * Runs sleep recording as a foreground service that keeps the CPU and Wi-Fi awake while
 * RecordViewModel records, and turns the view model's LiveData signals into alarm actions.
 * onCreate creates the notification channel, posts the foreground notification, takes the locks,
 * and then observes ringing and alarm-time changes. onStartCommand starts recording and watches
 * for an interrupt that tears the service down. A last-ringing broadcast to
 * LastRingingBroadcastReceiver is scheduled through AlarmManager when the alarm time changes in
 * state 2. It is cancelled when ringing starts and again in onDestroy if the state is still 2.
 */
package ai.asleep.android_aaron.service

import ai.asleep.android_aaron.R
import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.presentation.ringing.RingingActivity
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingActivity
import ai.asleep.android_aaron.receiver.LastRingingBroadcastReceiver
import ai.asleep.android_aaron.utils.getDistanceToNow
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioAttributes
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.cancel
import timber.log.Timber

@AndroidEntryPoint
class RecordService : Hilt_RecordService() {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var viewModel: RecordViewModel

    private lateinit var lastRingingAlarmManager: AlarmManager
    private lateinit var ringingPendingIntent: PendingIntent

    private val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * Created on first use in preventSleepMode; a partial wake lock keeps the CPU running while
     * the screen may turn off.
     */
    private val wakeLock: PowerManager.WakeLock by lazy {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKELOCK_TAG)
    }

    /**
     * High-performance Wi-Fi lock, built from the application context on first use in
     * preventWifiLock.
     */
    private val wifiLock: WifiManager.WifiLock by lazy {
        val appContext = applicationContext
        val wm = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, WIFILOCK_TAG)
    }

    companion object {
        /**
         * Process-wide flag, set true on every start command and false in onDestroy.
         */
        var errorReportForSeqDiff = false

        /**
         * Scans the services ActivityManager reports as running and matches them against this
         * class's fully qualified name.
         */
        fun isRecordServiceRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (RecordService::class.java.name == service.service.className) {
                    LOG.d("isRecordServiceRunning: true")
                    return true
                }
            }
            LOG.d("isRecordServiceRunning: false")
            return false
        }

        private const val WAKELOCK_TAG = "Aaron:wakeLockTag"

        private const val WIFILOCK_TAG = "wifilock_tag"

        private const val RECORD_NOTIFICATION_CHANNEL_ID = "12341235"
        private const val FOREGROUND_SERVICE_ID = 1000

        private val LOG
            get() = Timber.tag("RecordService")
    }

    override fun onCreate() {
        LOG.d("onCreate()")
        super.onCreate()

        // The manager and pending intent are built once here, so registerLastRinging,
        // unregisterLastRinging and the hasRang observer all act on the same PendingIntent.
        lastRingingAlarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        ringingPendingIntent = getRingingPendingIntent()

        createNotificationChannel()

        // Must follow createNotificationChannel, since the notification is posted to that channel
        // id.
        startForegroundService()

        preventSleepMode()

        preventWifiLock()

        // Observers are bound to the service's lifecycle and stop when it is destroyed. Once
        // ringing starts, the scheduled last-ringing broadcast is cancelled so it cannot ring a
        // second time.
        viewModel.hasRang().observe(this@RecordService, Observer { hasRang ->
            if (hasRang) {
                lastRingingAlarmManager.cancel(ringingPendingIntent)
                viewModel.startSoundMusic()
                startAlarm()
            } else {        // 알람이 울리지 않는 상태면 음악을 종료한다.
                viewModel.stopSoundMusic()
            }
        })

        // Reschedules only when getAlarmState() is 2, the same state onDestroy checks before
        // cancelling; the new time comes from getAiAlarmTime(), not from the emitted value.
        viewModel.alarmTimeFlow.observe(this@RecordService, Observer {
            val secondRingOn = viewModel.getAlarmState() == 2
            if (secondRingOn) {
                val newAlarmTime = viewModel.getAiAlarmTime()
                LOG.d("resetting alarm time : ${newAlarmTime.first} min : ${newAlarmTime.second}")
                unregisterLastRinging()     // 기존의 알람시간 해제
                registerLastRinging()       // 새로운 알람시간을 등록
            }
        })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        LOG.d("onStartCommand : intent-$intent, flags-$flags, startId-$startId")

        errorReportForSeqDiff = true
        startRecordAndUploadMel()


        // START_STICKY asks the system to recreate the service after killing it, which calls
        // onStartCommand again with a null intent and so restarts recording and sets the flag.
        return START_STICKY
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LOG.d("onLowMemory")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LOG.d("onConfigurationChanged : $newConfig")
    }

    private fun startForegroundService() {
        LOG.d("startForegroundService()")
        val deeplinkIntent = Intent(this, TrackingActivity::class.java)
        // Tapping the notification opens TrackingActivity; FLAG_IMMUTABLE is passed from Android
        // 12 (S) on, where a mutability flag is required.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                deeplinkIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )

        val notification = Notification.Builder(this, RECORD_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(remoteConfigManager.trackingNotificationTitle())
            .setContentText(remoteConfigManager.trackingNotificationBody())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(pendingIntent)
            .build()

        // Id 1000 ties the notification to this service; clearService removes it with
        // STOP_FOREGROUND_REMOVE.
        startForeground(FOREGROUND_SERVICE_ID, notification)
    }

    private fun startAlarm() {
        startActivity(ringingIntent())
    }

    private fun ringingIntent(): Intent {
        return Intent(this, RingingActivity::class.java).apply {
            // NEW_TASK is required when starting an activity from a service context; CLEAR_TASK
            // empties that activity's existing task before the launch.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    private fun getRingingPendingIntent(): PendingIntent {
        val ringingIntent = Intent(this, LastRingingBroadcastReceiver::class.java)
        // Request code 0 with the same explicit intent lets cancel() match this object;
        // FLAG_ONE_SHOT allows it to be sent only once.
        return PendingIntent.getBroadcast(this, 0, ringingIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun onDestroy() {
        LOG.d("onDestroy")

        // 알람이 등록되어있는 상태면, 등록 해제 해야함.
        if (viewModel.getAlarmState() == 2) {
            // 알람 등록 해제
            unregisterLastRinging()
        }

        // Cleared only after the alarm is unregistered, then the locks, recording, music, view
        // model scope and disposables are released before super.onDestroy.
        errorReportForSeqDiff = false

        cleanUpPowerManager()
        cleanUpWifiLock()

        viewModel.stopRecording()
        viewModel.stopSoundMusic()
        // The view model is injected here, not kept in a store, so nothing else clears its scope.
        viewModel.viewModelScope.cancel()

        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun startRecordAndUploadMel() {
        viewModel.startRecording()

        // On an interrupt the flag is reset first, then the service is torn down and the ringing
        // state is cleared.
        viewModel.interruptService.observe(this@RecordService, Observer { isInterrupt ->
            if(isInterrupt) {
                viewModel.clearIsInterruptService()
                clearService()
                viewModel.clearRang()
            }
        })
    }

    //메모리 Sleep 방지
    private fun preventSleepMode() {
        // Not reference-counted, so the single release in cleanUpPowerManager frees it however
        // often it was acquired. The timeout is 12 × 60 × 60 × 1000 = 43,200,000 ms, after which
        // the system releases it on its own.
        wakeLock.setReferenceCounted(false)
        wakeLock.acquire(12 * 60 * 60 * 1000L)
    }

    //Sleep 방지 해제
    private fun cleanUpPowerManager() {
        wakeLock.release()
    }

    //Wifi Lock 획득
    private fun preventWifiLock() {
        // Reference-counted, so this one acquire is balanced by the one release in
        // cleanUpWifiLock.
        wifiLock.setReferenceCounted(true)
        wifiLock.acquire()
    }

    //Wifi Lock 해제
    private fun cleanUpWifiLock() {
        wifiLock.release()
    }

    private fun createNotificationChannel() {
        // A high-importance channel whose sound is the raw resource notification_empty, addressed
        // by an android.resource URI built from the package name and resource id.
        val sleepNotificationName: CharSequence = "Sleep Recording In Progress"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel =
            NotificationChannel(RECORD_NOTIFICATION_CHANNEL_ID, sleepNotificationName, importance)

        channel.setSound(
            Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notification_empty),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build())

        // register the channel with the system; you can't change the importance or other
        // notification behaviors after this
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * RecordService 를 종료시킨다. 녹음 등 수행중인 동작을 정리한다.
     */
    private fun clearService() {
        LOG.d("clearService")
        viewModel.stopRecording()
        // Removes the notification and asks the system to stop; onDestroy then runs and calls
        // stopRecording and stopSoundMusic again.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        viewModel.closeSession()
        viewModel.stopSoundMusic()
    }

    // 마지막 알람이 울려야되는 시간에 Alarm 등록
    private fun registerLastRinging() {
        val aiAlarmTime = viewModel.getAiAlarmTime()
        val distanceToNow = getDistanceToNow(aiAlarmTime.first, aiAlarmTime.second)
        // The distance is used as minutes: for 30 it adds 1000 × 30 × 60 = 1,800,000 ms to the
        // current time.
        val lastAlarmTime = System.currentTimeMillis() + 1000 * distanceToNow * 60
        // Rounds down to the whole minute. If the sum is 61,234,567 ms, the remainder 34,567 is
        // subtracted, giving 61,200,000.
        val lastAlarmTimeMinute = lastAlarmTime - lastAlarmTime % (1000 * 60)
        Timber.d("Last Alarm Trigger Time : $lastAlarmTimeMinute")
        // RTC_WAKEUP with setExactAndAllowWhileIdle fires at that wall-clock time even in Doze and
        // wakes the device.
        lastRingingAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, lastAlarmTimeMinute, ringingPendingIntent)
    }

    // 기존에 등록된 알람이 있으면 취소
    private fun unregisterLastRinging() {
        Timber.d("Last Alarm Cancel")
        // Cancelling a PendingIntent that is not scheduled has no effect, so this runs before
        // every re-registration.
        lastRingingAlarmManager.cancel(ringingPendingIntent)
    }

}
