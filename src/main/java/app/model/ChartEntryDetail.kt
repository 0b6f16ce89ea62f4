package app.model

/** The raw byte counts and the end time, as text, behind one point of the usage chart. */
class ChartEntryDetail {
    var rxBytes: String? = null
    var txBytes: String? = null
    var timestamp: String? = null
}
