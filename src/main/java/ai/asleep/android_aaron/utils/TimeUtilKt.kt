/*
 * Time helpers built on minutes since midnight: a clock time is Pair(hour, minute), and its
 * "distance" is hour * 60 + minute. Some functions build duration text from remote-config
 * templates. Others turn ISO strings with zone offsets into epoch millis, localized labels,
 * same-day checks and week bounds. Parsing throws ParseException on malformed text.
 */
@file:JvmName("TimeUtilKt")

package ai.asleep.android_aaron.utils

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import android.icu.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Minutes since local midnight right now, e.g. 14:05 gives 845.
 */
fun getCurrentDistance(): Int {
    val calendar = Calendar.getInstance().apply {
        time = Date()
    }
    return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
}

/**
 * Wraps across midnight: (0, 10) gives -20, plus 1440 is 1420, so (23, 40).
 */
fun getBefore30min(hhmm: Pair<Int, Int>): Pair<Int, Int> {
    val distance = hhmm.first * 60 + hhmm.second - minute30
    return (if (distance < 0) 24 * 60 + distance else distance).let {
        Pair(it / 60, it % 60)
    }
}

/**
 * Adds back at most one day, so a range up to 1440 minutes wraps correctly; e.g. (1, 0) minus 90
 * gives -30, then 1410, so (23, 30).
 */
fun getBeforeRangeMin(hhmm: Pair<Int, Int>, range: Int): Pair<Int, Int> {
    val distance = hhmm.first * 60 + hhmm.second - range
    return (if (distance < 0) 24 * 60 + distance else distance).let {
        Pair(it / 60, it % 60)
    }
}

/**
 * Seconds come from the current time, but the locale's SHORT style hides them and may show 12- or
 * 24-hour time.
 */
fun convertTo12FormatString(hh: Int, mm: Int): String {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, hh)
    calendar.set(Calendar.MINUTE, mm)
    val datetime = calendar.time
    return SimpleDateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(datetime)
}

fun convertToHHMMFormatString(hh: Int, mm: Int): String {
    val formatter = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())
    return LocalTime.of(hh, mm).format(formatter)
}

/**
 * Minutes until the next hh:mm. A time equal to now counts as a full day ahead, e.g. 14:05 at
 * 14:05 gives 1440.
 */
fun getDistanceToNow(hh: Int, mm: Int): Int {
    val distance = hh * 60 + mm - getCurrentDistance()
    return if (distance <= 0) distance + 24 * 60 else distance
}

/**
 * Minutes left out of 30, e.g. a distance of 29 gives 1 and the singular template.
 */
fun getMinuteMore(remoteConfigManager: RemoteConfigManager, distance: Int): String {
    return getMinutesMessage(remoteConfigManager, 30 - distance)
}

/**
 * Only exactly 1 uses the singular template. If the config template is null, toString yields
 * "null".
 */
fun getMinutesMessage(remoteConfigManager: RemoteConfigManager, minutes: Int?): String {
    return if (minutes == null || 1 != minutes) {
        remoteConfigManager.sleepTimeBodyMins()?.format(minutes).toString()
    } else {
        remoteConfigManager.sleepTimeBodyMin()?.format(minutes).toString()
    }
}

fun getHoursMessage(remoteConfigManager: RemoteConfigManager, hours: Int?): String {
    return if (hours == null || 1 != hours) {
        remoteConfigManager.sleepTimeBodyHrs()?.format(hours).toString()
    } else {
        remoteConfigManager.sleepTimeBodyHr()?.format(hours).toString()
    }
}

/**
 * A zero part is dropped: (2, 0) gives the hours text, (0, 15) the minutes text, and (2, 15) both
 * joined by a space. (0, 0) falls through to the minutes text.
 */
fun getTimesMessage(remoteConfigManager: RemoteConfigManager, hours: Int?, minutes: Int?): String {
    return if ((hours == null || hours != 0) && (minutes == null || minutes != 0)) {
        "${getHoursMessage(remoteConfigManager, hours)} ${getMinutesMessage(remoteConfigManager, minutes)}"
    } else if ((hours == null || hours != 0) && (minutes != null && minutes == 0)) {
        (getHoursMessage(remoteConfigManager, hours)).toString()
    } else {
        (getMinutesMessage(remoteConfigManager, minutes)).toString()
    }
}


/**
 * No wrap here, so 1500 gives (25, 0).
 */
fun getHhmm(distance: Int): Pair<Int, Int> = Pair(distance / 60, distance % 60)

fun getTimeZone() = TimeZone.getDefault().id

fun getNowUTCTime(): String {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
        .withZone(ZoneOffset.UTC)
    return formatter.format(Instant.ofEpochMilli(System.currentTimeMillis()))
}

/**
 * Formats in UTC, not the device zone, and leaves out the Z.
 */
fun getNowCurrentTimeZone(): String {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        .withZone(ZoneOffset.UTC)
    return formatter.format(Instant.ofEpochMilli(System.currentTimeMillis()))
}

/**
 * X accepts either Z or a numeric offset. The output uses the default locale's ICU date-time
 * style.
 */
fun convertYYYYMMDD(isoStr: String): String {
    val inputDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").parse(isoStr)
    val dtf = DateFormat.getDateTimeInstance()
    return dtf.format(inputDate).toString()
}

/**
 * Alarm time today, or tomorrow if already past, converted from the device zone to UTC.
 */
fun convertPairTimeToYYYYMMDDHHMMSS(alarmPair: Pair<Int, Int>): String {
    val dateAlarmTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(alarmPair.first, alarmPair.second, 0))
    val apiDayAlarmTime = if (dateAlarmTime < LocalDateTime.now()) {
        dateAlarmTime.plusDays(1)
    } else {
        dateAlarmTime
    }
    return apiDayAlarmTime.atZone(ZoneId.systemDefault())
        .withZoneSameInstant(ZoneId.of("UTC"))
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
}

/**
 * A null string or null parse result gives 0.
 */
@Throws(ParseException::class)
fun convertDateToTimestamp(isoStr: String?): Long {
    if (isoStr == null) {
        return 0;
    }
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").parse(isoStr)?.time ?: 0;
}

@JvmName("convertDateToTimestampOf")
fun String?.convertDateToTimestamp(): Long = convertDateToTimestamp(this)

fun convertReportDataFormatWithMonth(isoStr: String?, isSameDate: Boolean): String {

    if (isoStr == null) {
        return "";
    }
    val inputDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").parse(isoStr)
    val pattern = if (isSameDate) "h:mm aa" else "MMM/d h:mm aa"
    val dtf = DateFormat.getPatternInstance(pattern, Locale.getDefault())
    return dtf.format(inputDate) ?: "";
}

fun convertDateFormatWithYear(isoStr: String?): String {
    if (isoStr == null) {
        return "";
    }
    val inputDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").parse(isoStr)
    val pattern = "y MMM/d h:mm aa"
    val dtf = DateFormat.getPatternInstance(pattern, Locale.getDefault())
    return dtf.format(inputDate) ?: "";
}

@JvmName("convertDateFormatWithYearOf")
fun String?.convertDateFormatWithYear(): String = convertDateFormatWithYear(this)


/**
 * Compares calendar days in the device zone after applying each offset. A null argument returns
 * false.
 */
fun isSameDate(startTime: String?, endTime: String?): Boolean {
    if (startTime == null || endTime == null) {
        return false;
    }

    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX")
    val startTimeDate = dateFormat.parse(startTime)?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()

    val endTimeDate = dateFormat.parse(endTime)?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()

    return startTimeDate == endTimeDate
}

/**
 * A Monday or Sunday input is its own bound.
 */
fun getDateOfMondayAndSunday(date: String): Pair<String, String> {
    val d = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    val monday = d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();
    val sunday = d.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).toString();
    return Pair(monday, sunday)
}

const val minute30 = 30
