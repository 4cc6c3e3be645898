/*
 * Turns period counts into localized labels. Any count other than 1 uses a plurals resource with
 * the count inserted. Exactly 1 uses a separate singular string that carries no number.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import android.content.Context
import hu.welnovik.android.rtlmost.R

class AndroidPeriodResourceManager(private val context: Context) : PeriodResourceManager {

    /**
     * For example, days(7) formats premium_dayAmount_text with quantity 7 and argument 7, while
     * days(1) returns premium_day_text. Zero and negative counts also take the plurals branch.
     */
    override fun days(days: Int): String = if (days != 1) {
        context.resources.getQuantityString(R.plurals.premium_dayAmount_text, days, days)
    } else {
        context.getString(R.string.premium_day_text)
    }

    override fun months(months: Int): String = if (months != 1) {
        context.resources.getQuantityString(R.plurals.premium_monthAmount_text, months, months)
    } else {
        context.getString(R.string.premium_month_text)
    }

    override fun years(years: Int): String = if (years != 1) {
        context.resources.getQuantityString(R.plurals.premium_yearAmount_text, years, years)
    } else {
        context.getString(R.string.premium_year_text)
    }
}
