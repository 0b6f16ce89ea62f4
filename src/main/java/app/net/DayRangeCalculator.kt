package app.net

import java.util.Calendar

/** Start and end, in epoch ms, of the calendar days counted back from today. */
class DayRangeCalculator {

    /** The day dayIndex days before today (0 is today), from 00:00:00.000 to 23:59:59.999. */
    fun rangeFor(dayIndex: Int): Pair<Long, Long> {
        val day = Calendar.getInstance()
        day.add(Calendar.DAY_OF_YEAR, -dayIndex)
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        val start = day.timeInMillis
        day.add(Calendar.DAY_OF_YEAR, 1)
        return Pair(start, day.timeInMillis - 1)
    }

    /** Today, from midnight until now. */
    fun range(): Pair<Long, Long> = Pair(rangeFor(0).first, Calendar.getInstance().timeInMillis)
}
