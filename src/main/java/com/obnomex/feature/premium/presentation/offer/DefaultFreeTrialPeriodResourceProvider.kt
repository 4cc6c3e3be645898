/*
 * Implements FreeTrialPeriodResourceProvider with the same four trial plural resources as
 * AndroidPackInformationTrialPeriodResourceProvider, so both give the same text for the same
 * count. Each method passes the count to getQuantityString as both plural selector and format
 * argument. Nothing special is done for one or zero.
 */
package com.obnomex.feature.premium.presentation.offer

import android.content.Context

import offer.FreeTrialPeriodResourceProvider

import javax.inject.Inject

import app.res3.PluralResources as Plurals

class DefaultFreeTrialPeriodResourceProvider @Inject constructor(
    private val context: Context
) : FreeTrialPeriodResourceProvider {
    override fun getTrialDayAmount(days: Int) =
        context.resources.getQuantityString(Plurals.premium_trialDayAmount_text, days, days)

    override fun getTrialWeekAmount(days: Int) =
        context.resources.getQuantityString(Plurals.premium_trialWeekAmount_text, days, days)

    override fun getTrialYearAmount(days: Int) =
        context.resources.getQuantityString(Plurals.premium_trialYearAmount_text, days, days)

    override fun getTrialMonthAmount(days: Int) =
        context.resources.getQuantityString(Plurals.premium_trialMonthAmount_text, days, days)
}
