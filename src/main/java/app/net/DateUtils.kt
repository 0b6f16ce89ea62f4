/*
 * Provides calendar helpers that treat months as zero-based and count days from the start of 2017.
 * getMonth and getDayOfMonth walk month lengths from January 2017 and take each month's year from
 * getYearFromDayCount on the days counted so far, so February gets 29 days in leap years.
 * formatTime renders epoch milliseconds with a pattern the caller supplies.
 */
package app.net

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Date and calendar helpers
 */
object DateUtils {
    /**
     * Any failure, such as an invalid pattern, yields an empty string instead of an exception.
     */
    fun formatTime(time: Long, format: String): String {
        return try {
            val formatter = SimpleDateFormat(format)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            formatter.format(calendar.time)
        } catch (ex: Exception) {
            ""
        }

    }

    fun getDaysInMonth(month: Int, year: Int): Int {
        val daysInMonth: Int
        // Month 1 is February, and months 3, 5, 8 and 10 are April, June, September and November.
        // For example, month 1 of 2020 gives 29.
        when (month) {
            1 -> {
                daysInMonth = daysInFebruary(year)
            }
            3, 5, 8, 10 -> {
                daysInMonth = 30
            }
            else -> {
                daysInMonth = 31
            }
        }
        return daysInMonth
    }

    private fun daysInFebruary(year: Int): Int {
        val isLeapYear: Boolean
        // Before 1582 every fourth year is a leap year, with years below 1 shifted up by one, so
        // year -1 counts as a leap year.
        if (year < 1582) {
            val leapTestYear = if (year < 1) year + 1 else year
            isLeapYear = leapTestYear % 4 == 0
        } else {
            // 1582 is counted as a common year
            isLeapYear = year > 1582 && year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
        }
        return if (isLeapYear) 29 else 28
    }

    /**
     * Subtracts the lengths of the first monthCount months, starting at January 2017. For example,
     * dayCount 40 with monthCount 1 gives 9.
     */
    fun getDayOfMonth(dayCount: Int, monthCount: Int): Int {
        var count = 0

        for (i in 0 until monthCount) {
            val month = i % 12
            count += getDaysInMonth(month, getYearFromDayCount(count))
        }
        return dayCount - count
    }

    /**
     * Returns the zero-based month that dayCount falls in. For example, 40 gives 1, because 31 +
     * 28 = 59 reaches 40. Counts of 0 or less give 0.
     */
    fun getMonth(dayCount: Int): Int {
        var month = -1
        var daysCounted = 0

        while (daysCounted < dayCount) {
            ++month
            // Wrapping makes the result the month within its year. For example, 400 passes the 365
            // days of 2017 and January 2018 (396), then stops in February, giving 1.
            if (month >= 12) {
                month = 0
            }
            daysCounted += getDaysInMonth(month, getYearFromDayCount(daysCounted))
        }

        return Math.max(month, 0)
    }

    /**
     * Day counts up to 365 map to 2017, and each later year adds 365 days, or 366 for 2020 and
     * 2024. Anything past 3652 gives 2027.
     */
    fun getYearFromDayCount(dayCount: Int): Int {
        val year: Int
        when {
            dayCount <= 365 -> year = 2017
            dayCount <= 730 -> year = 2018
            dayCount <= 1095 -> year = 2019
            dayCount <= 1461 -> year = 2020
            dayCount <= 1826 -> year = 2021
            dayCount <= 2191 -> year = 2022
            dayCount <= 2556 -> year = 2023
            dayCount <= 2922 -> year = 2024
            dayCount <= 3287 -> year = 2025
            dayCount <= 3652 -> year = 2026
            else -> year = 2027
        }
        return year
    }
}
