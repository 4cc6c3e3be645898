/*
 * Turns a trial period length into a localized plural label, with one method per unit: day, week,
 * month and year. Each method passes the count to getQuantityString twice. The first use picks the
 * locale's plural form and the second fills the format argument, so 7 gives the form for seven
 * with 7 inserted.
 */
package com.obnomex.feature.premium.presentation.offer

import android.content.Context

import app.premium.offer.OfferLabelProvider as PeriodResourceProvider

import javax.inject.Inject

import app.res3.PluralResources as Plurals

class AndroidPackInformationTrialPeriodResourceProvider @Inject constructor(
    private val context: Context
) : PeriodResourceProvider {
    override fun getDayPeriod(days: Int) =
        context.resources.getQuantityString(Plurals.premium_trialDayAmount_text, days, days)

    override fun getWeekPeriod(days: Int) =
        context.resources.getQuantityString(Plurals.premium_trialWeekAmount_text, days, days)

    override fun getYearPeriod(days: Int) =
        context.resources.getQuantityString(Plurals.premium_trialYearAmount_text, days, days)

    override fun getMonthPeriod(days: Int) =
        context.resources.getQuantityString(Plurals.premium_trialMonthAmount_text, days, days)
}
