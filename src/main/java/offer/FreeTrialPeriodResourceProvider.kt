package offer

/**
 * Texts for a free trial's length, in days, weeks, months or years.
 */
interface FreeTrialPeriodResourceProvider {
    fun getTrialDayAmount(days: Int): String

    fun getTrialWeekAmount(days: Int): String

    fun getTrialYearAmount(days: Int): String

    fun getTrialMonthAmount(days: Int): String
}
