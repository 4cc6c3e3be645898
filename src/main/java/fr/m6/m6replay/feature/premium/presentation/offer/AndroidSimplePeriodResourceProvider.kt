/*
 * Builds per-period suffixes for offer labels, each starting with a slash: a count of one uses the
 * plain singular period word, and any other count uses a plural resource formatted with that
 * count. The four methods share this shape and differ only in the period: day, week, year or
 * month.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import app.premium.offer.OfferLabelProvider
import app.res3.PluralResources
import app.res3.StringResources
import javax.inject.Inject

class AndroidSimplePeriodResourceProvider @Inject constructor(
    private val context: Context
) : OfferLabelProvider {

    override fun getOfferTitle(quantity: Int): String {

        // Only exactly 1 takes the singular branch, so 1 gives the slash plus the day word with no
        // number, while 0, 3 or negative counts go through the plural resource; for example, 3
        // gives the slash plus the plural form filled with 3.
        return if (quantity == 1) {
            "/${context.getString(StringResources.premium_day_text)}"
        } else {
            "/${
                context.resources.getQuantityString(
                    PluralResources.premium_dayAmount_text,
                    quantity,
                    quantity
                )
            }"
        }

    }

    override fun getOfferSubtitle(quantity: Int): String {
        return if (quantity == 1) {
            "/${context.getString(StringResources.premium_week_text)}"
        } else {
            "/${
                context.resources.getQuantityString(
                    PluralResources.premium_weekAmount_text,
                    quantity,
                    quantity
                )
            }"
        }
    }

    override fun getOfferPrice(quantity: Int): String {
        return if (quantity == 1) {
            "/${context.getString(StringResources.premium_year_text)}"
        } else {
            "/${
                context.resources.getQuantityString(
                    PluralResources.premium_yearAmount_text,
                    quantity,
                    quantity
                )
            }"
        }
    }

    override fun getOfferDescription(quantity: Int): String {
        return if (quantity == 1) {
            "/${context.getString(StringResources.premium_month_text)}"
        } else {
            "/${
                context.resources.getQuantityString(
                    PluralResources.premium_monthAmount_text,
                    quantity,
                    quantity
                )
            }"
        }
    }
}
