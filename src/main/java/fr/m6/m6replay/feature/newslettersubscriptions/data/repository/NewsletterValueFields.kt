package fr.m6.m6replay.feature.newslettersubscriptions.data.repository

import com.obnomex.feature.form.domain.model.item.field.NewsletterSwitchField
import com.obnomex.feature.form.domain.model.item.field.NewsletterValueField
import com.obnomex.feature.form.domain.model.item.field.ValueField

/** The newsletter switches among the fields, in their order. */
fun List<ValueField<*>>.newsletterSwitchFields(): List<NewsletterSwitchField> =
    filterIsInstance<NewsletterSwitchField>()

/** The newsletter fields that are not switches (check boxes, toggles), in their order. */
fun List<ValueField<*>>.otherNewsletterValueFields(): List<NewsletterValueField> =
    filterIsInstance<NewsletterValueField>().filter { it !is NewsletterSwitchField }
