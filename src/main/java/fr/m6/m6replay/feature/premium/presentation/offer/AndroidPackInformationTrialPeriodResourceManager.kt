/*
 * Formats trial-period lengths for day, week, month and year units from plural resources, passing
 * the quantity both to choose the plural form and as the format argument.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PeriodResourceManager
import hu.welnovik.android.rtlmost.R

class AndroidPackInformationTrialPeriodResourceManager(
    private val context: Context,
) : PeriodResourceManager {

    override fun days(quantity: Int): String =
        context.resources.getQuantityString(R.plurals.premium_trialDayAmount_text, quantity, quantity)

    /**
     * Not part of PeriodResourceManager, so only callers holding this concrete type can get week
     * text.
     */
    fun getWeeksText(quantity: Int): String =
        context.resources.getQuantityString(R.plurals.premium_trialWeekAmount_text, quantity, quantity)

    override fun years(quantity: Int): String =
        context.resources.getQuantityString(
            R.plurals.premium_trialYearAmount_text,
            quantity,
            quantity
        )

    override fun months(quantity: Int): String =
        context.resources.getQuantityString(R.plurals.premium_trialMonthAmount_text, quantity, quantity)
}
