package app.model

/** The mobile and Wi-Fi bytes of one day; dateValue is the start of that day in epoch ms. */
class DailyUsageModel(val mobile: Long, val wifi: Long, val dateValue: Long)
