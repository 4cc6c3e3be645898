/*
 * Holds a date-based period and parses ISO-like text such as P1Y2W into Period(1, 0, 2, 0),
 * setting missing parts to zero.
 */
package app.media

data class Period(val years: Int, val months: Int, val weeks: Int, val days: Int) {

  companion object {

    private val PATTERN =
      """P(?:([0-9]+)Y)?(?:([0-9]+)M)?(?:([0-9]+)W)?(?:([0-9]+)D)?""".toRegex(RegexOption.IGNORE_CASE)

    fun parse(text: String): Period {
      // find searches anywhere in the text and ignores case, so a bare P yields all zeros and text
      // without a P throws.
      val match = PATTERN.find(text)
      if (match != null) {
        val years = match.groups[1]?.value
        val months = match.groups[2]?.value
        val weeks = match.groups[3]?.value
        val days = match.groups[4]?.value
        try {
          return Period(
            years?.toInt() ?: 0,
            months?.toInt() ?: 0,
            weeks?.toInt() ?: 0,
            days?.toInt() ?: 0
          )
        } catch (e: Throwable) {
          // an unparsable number is reported below like a non-matching text
        }
      }
      throw IllegalArgumentException("Text cannot be parsed to a Period")
    }
  }
}
