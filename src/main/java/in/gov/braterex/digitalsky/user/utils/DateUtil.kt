/*
 * Date and time helpers built on java.util Calendar and SimpleDateFormat: pattern constants,
 * current-time getters, duration arithmetic and conversion of date strings between time zones.
 * Each helper builds its own formatter per call, and no state is kept between calls. Several
 * methods compare times by formatting a Calendar with a pattern and parsing the text back, which
 * drops every field the pattern lacks. Formatters built without a locale follow the device's
 * default locale, and they use the default time zone unless a method sets UTC.
 */
package `in`.gov.braterex.digitalsky.user.utils

import java.text.ParseException

import `in`.gov.braterex.digitalsky.user.logging.CentralLog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtil {
    const val HOURS_24 = 24
    const val MIN_IN_1_HOUR = 60

     const val TIME_PATTERN_ONE = "HH:mm"
    const val TIME_PATTERN_TWO = "HH:mm aaa"

     const val DATE_PATTERN_ONE = "dd/MM/yyyy"
     const val DATE_TIME_FORMAT = "yyyy-MM-dd hh:mm aaa"
     const val TIME_FORMAT = "hh:mm aaa"
    const val DATE_FORMAT = "dd/MM/yyyy hh:mm aaa"
    const val DATE_FORMAT_ISO = "yyyy-MM-dd"
    /**
     * T and Z are quoted literals, so Z is matched as text and not read as a zone; the zone comes
     * from the formatter's timeZone.
     */
    const val DATE_TIME_FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val DATE_TIME_FORMAT_ISO1 = "yyyy-MM-dd'T'HH:mm:sssss"
    const val DATE_TIME_FORMAT_ISO2 = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS"
    const val DATE_TIME_FORMAT1 = "dd MMM yyyy hh:mm aaa"
    const val DATE_FORMAT_READABLE1 = "dd MMM yyyy"
    const val DATE_FORMAT_READABLE = "dd MMM yyyy hh:mm aaa"
    const val DATE_FORMAT_READABLE_DATE_ONLY = "dd MMM yyyy"

    fun todayDate(): Calendar {
        return Calendar.getInstance()
    }

    fun todayDateInMilliSecond(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Each Calendar is formatted and re-parsed first, so fields outside the pattern are dropped
     * before subtracting; with DATE_FORMAT, a start at 10:15:42 and an end at 10:45:10 become
     * 10:15 and 10:45, giving 1,800,000 ms. Either argument being null yields 0, and a start after
     * the end yields a negative value.
     */
    fun calculateTime(startTime: Calendar?, endTime: Calendar?, timeFormat: String = DateUtil.DATE_FORMAT): Long {
        return if (endTime != null && startTime != null) {
            val dateStartStr = SimpleDateFormat(timeFormat).format(startTime.time)
            val startTimeInTime = SimpleDateFormat(timeFormat).parse(dateStartStr)
            val dateEndStr = SimpleDateFormat(timeFormat).format(endTime.time)
            val endsTimeInTime = SimpleDateFormat(timeFormat).parse(dateEndStr)
            CentralLog.e(TAG, "startTime " + startTime.time)
            CentralLog.e(TAG, "endTime  " + endTime.time)
            endsTimeInTime.time - startTimeInTime.time
        } else {
            0
        }
    }

    /**
     * Leftover seconds are discarded and hours are not capped at a day; 5,400,000 ms is 90
     * minutes, giving (1, 30).
     */
    fun calculateHoursMinutes(time: Long): Pair<Long, Long> {
        val minuteTime = time / (1000 * 60)
        val hour = minuteTime / MIN_IN_1_HOUR
        val minute = minuteTime % MIN_IN_1_HOUR

        return Pair(hour, minute)
    }

    /**
     * Only the pattern's fields take part, so with a time-only pattern the date is ignored. Bounds
     * are exclusive: a time equal to minTime or maxTime gives false, and a ParseException from
     * either bound also gives false.
     */
    fun isTimeInBetween(
        calendar: Calendar,
        minTime: String,
        maxTime: String,
        timeFormat: String = DateUtil.TIME_FORMAT
    ): Boolean {
        var isInBetween = false
        try {
            val sdf = SimpleDateFormat(timeFormat)
            val startTime = sdf.parse(minTime)
            val endTime = sdf.parse(maxTime)
            val dateStr = SimpleDateFormat(timeFormat).format(calendar.time)
            val currentTime = sdf.parse(dateStr)
            if (currentTime.after(startTime) && currentTime.before(endTime)) {
                isInBetween = true
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return isInBetween
    }


    /**
     * Mutates the given calendar in place, leaving seconds and milliseconds as they were.
     */
    fun setHourMinInCalendar(hour: Int, minute: Int, calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
    }

    /**
     * monthOfYear is zero-based as in Calendar (0 is January); hour and minute reset to midnight,
     * but seconds and milliseconds are kept.
     */
    fun setYear(year: Int, monthOfYear: Int, dayOfMonth: Int, calendar: Calendar) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
    }


    // Tomorrow if the current time is still before maxTime, otherwise the day after tomorrow
    fun getMinDate(maxTime: String, timeFormat: String = DateUtil.TIME_FORMAT): Long {
        val calendar = Calendar.getInstance()
        val endTime = SimpleDateFormat(timeFormat).parse(maxTime)
        val time = SimpleDateFormat(timeFormat).format(calendar.time)
        val currentTime = SimpleDateFormat(timeFormat).parse(time)
        // At exactly maxTime, before() is false, so two days are added. The returned value keeps
        // the current time of day, and a maxTime not matching the pattern throws ParseException
        // from here.
        if (currentTime.before(endTime)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        } else {
            calendar.add(
                Calendar.DAY_OF_YEAR,
                2
            )
        }
        return calendar.timeInMillis
    }

    fun getDefaultMaxDate(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Subtracts 18 from the year and keeps month, day and the current time of day; on 29 February
     * the lenient Calendar rolls to 1 March.
     */
    fun getDateBefore18Years(): Long {
        val calendar = Calendar.getInstance()
        val result = Calendar.getInstance()
        result.set(
            calendar.get(Calendar.YEAR) - 18,
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        return result.timeInMillis
    }


    fun calculateTime(startTime: Long, endTime: Long): Long {
        return endTime - startTime
    }

    /**
     * Minutes are not capped at 60; 125,000 ms gives "02 Min : 05 Sec".
     */
    fun getDateInMinAndSecs(mills: Long): String {
        return String.format(
            "%02d Min : %02d Sec",
            TimeUnit.MILLISECONDS.toMinutes(mills),
            TimeUnit.MILLISECONDS.toSeconds(mills) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mills))
        )
    }

    /**
     * Hours are not capped at 24; 5,400,000 ms gives "01 Hrs : 30 Min".
     */
    fun getDateInHrsAndMins(mills: Long): String {
        return String.format(
            "%02d Hrs : %02d Min",
            TimeUnit.MILLISECONDS.toHours(mills),
            TimeUnit.MILLISECONDS.toMinutes(mills) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(mills)
            )
        )
    }

    fun getCurrentDateAndTime(): String {
        return SimpleDateFormat("dd/MM/yyyy hh:mm aaa", Locale.US).format(Date())
    }

    fun getCurrentDate(pattern: String = DATE_PATTERN_ONE): String {
        return SimpleDateFormat(pattern, Locale.US).format(Date())
    }

    fun getCurrentTime(): String {
        return SimpleDateFormat(DateUtil.TIME_PATTERN_ONE, Locale.US).format(Date())
    }

    /**
     * Renders in UTC when convertToUTC is set, otherwise in the device zone.
     */
    fun getFormattedDate(milliSeconds: Long, dateFormat: String, convertToUTC: Boolean = false): String {
        val formatter = SimpleDateFormat(dateFormat)
        if (convertToUTC) {
            formatter.timeZone = TimeZone.getTimeZone("UTC")
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }

    /**
     * Reads the text as UTC; text not matching the pattern throws ParseException to the caller.
     */
    fun getDateFromISOString(date: String, currentDateFormat : String): Date? {
        val currentDate = SimpleDateFormat(currentDateFormat)
        currentDate.timeZone = TimeZone.getTimeZone("UTC")
        return currentDate.parse(date)
    }


    /**
     * Reads the input as UTC and writes it in the device zone, so 18:30 UTC becomes 00:00 of the
     * next day at +05:30. Any failure returns the input unchanged.
     */
    fun getFormattedDate(
        date: String,
        currentDateFormat : String,
        dateFormat: String
    ): String {
        val currentDate = SimpleDateFormat(currentDateFormat)
        currentDate.timeZone = TimeZone.getTimeZone("UTC")
        val expectedDate = SimpleDateFormat(dateFormat)
        expectedDate.timeZone = TimeZone.getDefault()
        return try {
            expectedDate.format(currentDate.parse(date))
        } catch (ex: Exception) {
            date
        }
    }

    /**
     * Both formatters use the device zone, so the wall-clock time is kept and only the layout
     * changes; on failure the input comes back as given.
     */
    fun getFormattedDateWithoutUTC(
        date: String,
        currentDateFormat : String,
        dateFormat: String
    ): String {
        val currentDate = SimpleDateFormat(currentDateFormat)
        val expectedDate = SimpleDateFormat(dateFormat)
        return try {
            expectedDate.format(currentDate.parse(date))
        } catch (ex: Exception) {
            date
        }
    }

    /**
     * month is zero-based; the time of day is taken from now but is not shown in the result.
     */
    fun formatDateReadable(year: Int, month: Int, dayOfMonth: Int): String {
        val formatter = SimpleDateFormat(DATE_FORMAT_READABLE1, Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        return formatter.format(calendar.time)
    }


}
