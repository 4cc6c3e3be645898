/*
 * Bridges form value fields and newsletter subscriptions both ways. load fetches the current
 * subscriptions, writes a Boolean or null into each concerned field by matching its paths against
 * subscription codes, then recomputes a header switch from the other switches. save turns each
 * field's paths into subscription entries and sends them all in one update. Both methods build the
 * same set of concerned fields and complete at once when that set is empty.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.data.repository

import io.reactivex.Completable
import com.obnomex.feature.form.domain.model.item.field.ValueField
import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscription
import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscriptionCode
import app.newsletter2.NewsletterSubscriptionRepository
import repository.Repository
import javax.inject.Inject

class NewsletterValueFieldsRepository @Inject constructor(
    private val newsletterRepository: NewsletterSubscriptionRepository
) : Repository {

    override fun load(valueFields: List<ValueField<*>>): Completable {
        val concernedValueFields =
            valueFields.newsletterSwitchFields() + valueFields.otherNewsletterValueFields()
        if (concernedValueFields.isEmpty()) {
            return Completable.complete()
        }

        // Fields are changed in place inside map, and ignoreElement drops the mapped value, so
        // completion only signals that the fields now hold fresh values. Example: paths a and b
        // with subscribed true and false give false; if b has no matching code, the field gets
        // null, as it also does with no paths.
        return newsletterRepository.getSubscriptions().map { subscriptions ->
            val updatedValueFields = concernedValueFields.map { concernedValueField ->
                val subValues = concernedValueField.paths.map { path ->
                    subscriptions.firstOrNull { it.code.value.equals(path, ignoreCase = true) }?.subscribed
                }
                (concernedValueField as ValueField<Boolean?>).value = if (subValues.isEmpty() || subValues.any { it == null }) {
                    null
                } else {
                    subValues.all { it == true }
                }
                concernedValueField
            }
            // if some valueFields switches are header, then compute it according to it's child switches
            val concernedSwitchValueFields = updatedValueFields.newsletterSwitchFields()
            // Only the first header found is recomputed; with no other switch fields, all() on the
            // empty list makes it true.
            val headerValueField = concernedSwitchValueFields.firstOrNull { it.isHeader }
            if (headerValueField != null) {
                val otherValueFields = concernedSwitchValueFields - headerValueField
                headerValueField.value = otherValueFields.all { it.value == true }
            }
        }.ignoreElement()
    }

    override fun save(id: String?, valueFields: List<ValueField<*>>): Completable {
        val concernedValueFields =
            valueFields.newsletterSwitchFields() + valueFields.otherNewsletterValueFields()
        if (concernedValueFields.isEmpty()) {
            return Completable.complete()
        }

        val newsletterSubscriptions = mutableListOf<NewsletterSubscription>()
        for (concernedValueField in concernedValueFields) {
            // Codes must match exactly here, unlike the case-insensitive match in load. An unknown
            // code throws while save runs, before any Completable is returned, and a null value
            // falls back to isChecked().
            val subs = concernedValueField.paths.map { code ->
                NewsletterSubscription(
                    NewsletterSubscriptionCode.values().firstOrNull { it.value == code }
                        ?: throw IllegalArgumentException("unknown subscription code : $code"),
                    subscribed = (concernedValueField as ValueField<Boolean?>).value ?: concernedValueField.isChecked(),
                    inverted = concernedValueField.invert
                )
            }
            newsletterSubscriptions.addAll(subs)
        }
        return newsletterRepository.updateSubscriptions(newsletterSubscriptions)
    }
}
