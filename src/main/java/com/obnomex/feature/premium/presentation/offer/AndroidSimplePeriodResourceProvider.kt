/*
 * Builds the period suffixes for premium offers: a slash followed by a unit label for day, week,
 * month or year. A count of exactly 1 uses the plain singular string. Any other count goes through
 * the unit's plural resource, where the count both picks the plural form and is inserted into the
 * text.
 */
package com.obnomex.feature.premium.presentation.offer

import android.content.Context

import app.premium.offer.OfferLabelProvider as PeriodResourceProvider

import javax.inject.Inject

import app.res3.PluralResources as Plurals
import app.resources4.StringResources

class AndroidSimplePeriodResourceProvider @Inject constructor(
    private val context: Context
) : PeriodResourceProvider {
    /**
     * For example, days = 1 gives "/" plus premium_day_text, while days = 3 gives "/" plus the
     * premium_dayAmount_text form for 3 with 3 inserted. Zero and negative counts also take the
     * plural branch.
     */
    override fun getDayPeriod(days: Int): String {
        return if (days == 1) "/${context.getString(StringResources.premium_day_text)}"
        else "/${
            context.resources.getQuantityString(
                Plurals.premium_dayAmount_text,
                days, days
            )
        }"

    }

    override fun getWeekPeriod(days: Int): String {
        return if (days == 1) "/${context.getString(StringResources.premium_week_text)}"
        else "/${
            context.resources.getQuantityString(
                Plurals.premium_weekAmount_text,
                days, days
            )
        }"
    }

    override fun getYearPeriod(days: Int): String {
        return if (days == 1) "/${context.getString(StringResources.premium_year_text)}"
        else "/${
            context.resources.getQuantityString(
                Plurals.premium_yearAmount_text,
                days, days
            )
        }"
    }

    override fun getMonthPeriod(days: Int): String {
        return if (days == 1) "/${context.getString(StringResources.premium_month_text)}"
        else "/${
            context.resources.getQuantityString(
                Plurals.premium_monthAmount_text,
                days, days
            )
        }"
    }
}
