/*
 * Maps between form value fields and newsletter subscriptions. fillValueFields loads the account's
 * subscriptions and writes each subscribed flag into the field listing its code; saveValueFields
 * turns fields back into subscriptions and posts them. Both gather top-level and nested newsletter
 * fields and complete with no request when neither kind is present.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.data.repository

import repository.Repository as ValueFieldsRepository
import com.obnomex.shared.common.feature.newslettersubscriptions.data.model.NewsletterSubscription
import com.obnomex.shared.common.feature.newslettersubscriptions.data.model.NewsletterSubscriptionCode
import io.reactivex.Completable
import com.obnomex.shared.common.feature.newslettersubscriptions.data.repository.NewsletterRepository
import to0.nestedNewsletterValueFields
import to0.newsletterValueFields
import javax.inject.Inject

class NewsletterValueFieldsRepository @Inject constructor(private val newsletterRepository: NewsletterRepository) : ValueFieldsRepository {

    override fun fillValueFields(valueFieldFilter: ArrayList<*>?): Completable {
        // Nested fields come after top-level ones, so when two fields list the same code, find
        // below picks the top-level field; a subscription whose code no field lists is ignored.
        val newsletterValueField = valueFieldFilter.newsletterValueFields() + valueFieldFilter.nestedNewsletterValueFields()
        return if (newsletterValueField.isEmpty()) Completable.complete()
        else newsletterRepository.getNewsletterSubscriptions()
            .doOnSuccess { newsletters ->
                newsletters.forEach { dto ->
                    newsletterValueField.find { it.codes.contains(dto.code.value) }?.value = dto.subscribed
                }
            }.ignoreElement()
    }

    override fun saveValueFields(
        fromScreen: String, valueFields: List<*>
    ): Completable {
        val newsletterValueField = valueFields.newsletterValueFields() + valueFields.nestedNewsletterValueFields()

        return if (newsletterValueField.isEmpty()) Completable.complete()
        else {
            // A field yields one subscription per code, so a field with codes main and partners, a
            // null value, defaultValue true and inverted true gives two entries, each with true
            // xor true = false.
            val newsLettersSubscription = mutableListOf<NewsletterSubscription>()
            // An unknown code throws IllegalArgumentException while this method runs, before any
            // Completable is returned, so it reaches the caller directly rather than through
            // onError.
            newsletterValueField.forEach { newsletterField ->
                newsLettersSubscription.addAll(newsletterField.codes.map { code ->
                    NewsletterSubscription(NewsletterSubscriptionCode.fromValue(code)
                        ?: throw IllegalArgumentException("unknown subscription code : $code"),
                        (newsletterField.value as Boolean? ?: newsletterField.defaultValue) xor
                                newsletterField.inverted)
                })
            }

            newsletterRepository.postNewsletterSubscriptions(newsLettersSubscription)
        }
    }
}
