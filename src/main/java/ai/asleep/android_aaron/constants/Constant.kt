/*
 * Shared app constants: thresholds, notification ids and channels, push payload keys, an upload
 * work tag and upload types, plus nested string keys for tabs and ringing sources.
 */
package ai.asleep.android_aaron.constants

object Constant {
    const val MINIMUM_MINS = 30
    /**
     * 52428800 bytes is 50 MiB (50 × 1024 × 1024).
     */
    const val MIN_FREE_VOLUME = 52428800L
    /**
     * Notifications posted with the same id replace each other, so these two ids are kept
     * distinct.
     */
    const val localPushNotificationId = 200
    const val ringingNotificationId = 100
    const val REPORT_CHANNEL_ID = "REPORT_CHANNEL_ID"
    const val REPORT_CHANNEL_NAME = "Report notification"
    const val RINGING_CHANNEL_ID = "RINGING_CHANNEL_ID"
    const val RINGING_CHANNEL_NAME = "Ringing notification"
    const val FCM_APP_SCHEME = "app_scheme"
    const val REPORT_IMAGE_URL = "report_image_url"
    const val UPLOAD_AUDIO_WORK_TAG = "UPLOAD_AUDIO_WORK_TAG"
    const val UPLOAD_AUDIO_TYPE = "AUDIO"
    const val UPLOAD_MELSPECTROGRAM_TYPE = "MELSPECTROGRAM"
    const val CONFIRM_HOURS = 12
    const val STOP_RINGING = "ringing_stop"

    object Tab {
        const val routine = "routine"
        const val report = "report"
        const val sleep = "sleep"
        const val more = "more"
    }

    object Ringing {
        const val local = "local"
        const val rem = "rem"
    }
}
