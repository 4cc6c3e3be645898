/*
 * Formats period lengths per unit like the trial variant, but a quantity of exactly one uses a
 * standalone singular string with no number, while other quantities use a numbered plural.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PeriodResourceManager
import hu.welnovik.android.rtlmost.R

class AndroidSimplePeriodResourceManager(
    private val context: Context,
) : PeriodResourceManager {

    override fun days(quantity: Int): String {
        // E.g. days(1) gives the plain day string and days(3) the plural resource formatted with
        // 3; zero and negatives also take the plural path.
        return if (quantity == 1) {
            context.getString(R.string.premium_day_text)
        } else {
            context.resources.getQuantityString(R.plurals.premium_dayAmount_text, quantity, quantity)
        }
    }

    /**
     * Week text is outside the interface and reachable only through this class.
     */
    fun getWeeksText(quantity: Int): String {
        return if (quantity == 1) {
            context.getString(R.string.premium_week_text)
        } else {
            context.resources.getQuantityString(R.plurals.premium_weekAmount_text, quantity, quantity)
        }
    }

    override fun years(quantity: Int): String {
        return if (quantity == 1) {
            context.getString(R.string.premium_year_text)
        } else {
            context.resources.getQuantityString(R.plurals.premium_yearAmount_text, quantity, quantity)
        }
    }

    override fun months(quantity: Int): String {
        return if (quantity == 1) {
            context.getString(R.string.premium_month_text)
        } else {
            context.resources.getQuantityString(R.plurals.premium_monthAmount_text, quantity, quantity)
        }
    }
}
