package app.net

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Date and calendar helpers
 */
object DateUtils {
    /**
     * An invalid pattern yields "". Formatting uses the default time zone and locale.
     */
    fun formatTime(time: Long, format: String): String {
        return try {
            val formatter = SimpleDateFormat(format)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            return formatter.format(calendar.time)
        } catch (ex: Exception) {
            ""
        }

    }

    /**
     * Month is zero-based: 1 is February, and 3, 5, 8 and 10 are the 30-day months.
     */
    fun getDaysInMonth(month: Int, Year: Int): Int {
        val daysInMonth: Int
        when (month) {
            1 -> {
                daysInMonth = daysInMonth(Year)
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

    private fun daysInMonth(Year: Int): Int {
        val isLeapYear: Boolean
        if (Year < 1582) {
            // Years below 1 are shifted by one, so -1 is tested as 0 and counts as leap.
            val year = if (Year < 1) Year + 1 else Year
            isLeapYear = year % 4 == 0
        } else {
            // 1582 is counted as a common year
            isLeapYear = Year > 1582 && Year % 4 == 0 && (Year % 100 != 0 || Year % 400 == 0)
        }
        return if (isLeapYear) 29 else 28
    }

    /**
     * Subtracts the lengths of the first mCount months, starting at January 2017. For example,
     * TotalDays 40 with mCount 1 gives 9.
     */
    fun getDayOfMonth(TotalDays: Int, mCount: Int): Int {
        var count = 0

        for (i in 0 until mCount) {
            val temp = count
            val m = i % 12
            count += getDaysInMonth(m, getYearFromDayCount(temp))
        }
        return TotalDays - count
    }

    /**
     * Returns the zero-based month that day Count falls in. For example, 40 gives 1, because 31 +
     * 28 = 59 reaches 40. Counts of 0 or less give 0.
     */
    fun getMonth(Count: Int): Int {
        var i = -1
        var m = 0

        while (m < Count) {
            ++i
            if (i >= 12) {
                i = 0
            }
            m += getDaysInMonth(i, getYearFromDayCount(m))
        }

        return Math.max(i, 0)
    }

    /**
     * Day counts run from the start of 2017, and each step adds 365 or 366 days. Counts beyond
     * 3652 all map to 2027.
     */
    fun getYearFromDayCount(TotalDays: Int): Int {
        val Year: Int
        when {
            TotalDays <= 365 -> Year = 2017
            TotalDays <= 730 -> Year = 2018
            TotalDays <= 1095 -> Year = 2019
            TotalDays <= 1461 -> Year = 2020
            TotalDays <= 1826 -> Year = 2021
            TotalDays <= 2191 -> Year = 2022
            TotalDays <= 2556 -> Year = 2023
            TotalDays <= 2922 -> Year = 2024
            TotalDays <= 3287 -> Year = 2025
            TotalDays <= 3652 -> Year = 2026
            else -> Year = 2027
        }
        return Year
    }
}
