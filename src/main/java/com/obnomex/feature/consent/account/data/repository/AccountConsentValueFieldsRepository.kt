/*
 * Connects form value fields to the signed-in user's stored account consent: load copies stored
 * choices into the consent fields, and save writes the fields' checked states back as explicit
 * consent details. Fields other than AccountConsentField are ignored, and the user id is read when
 * each method is called, not on subscription.
 */
package com.obnomex.feature.consent.account.data.repository

import com.obnomex.feature.consent.account.analytics.MandatorilyExplicitAccountConsentTaggingPlan
import app.consent.toConsentDetails
import com.obnomex.feature.consent.account.domain.error.AccountConsentAuthenticationError
import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.consent.AccountConsentField
import repository.Repository
import fr.m6.m6replay.user.UserManager2 as UserManager
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import io.reactivex.Completable
import privacy.purpose.ConsentPurpose
import javax.inject.Inject

class AccountConsentValueFieldsRepository @Inject constructor(
    private val accountConsentRepository: AccountConsentRepository,
    private val taggingPlan: MandatorilyExplicitAccountConsentTaggingPlan,
    private val userManager: UserManager,
) :
    Repository {

    /**
     * With no consent field this completes without reading the account; with no account id it
     * fails with AccountConsentAuthenticationError, but a failed fetch is swallowed and leaves the
     * fields as they were.
     */
    override fun load(valueFields: List<ValueField<*>>): Completable {
        val accountConsentFields: MutableList<AccountConsentField> = valueFields.filterIsInstance<AccountConsentField>().toMutableList()
        if (accountConsentFields.isEmpty()) {
            return Completable.complete()
        }
        // Each field takes the consent of the first detail of its type, or null when none matches,
        // so two fields of one type get the same value.
        userManager.getAccount()?.id?.let { userId ->
            return accountConsentRepository.getAccountConsent(userId)
                .doOnSuccess { accountConsent ->
                    accountConsentFields.forEach { field ->
                        field.value = accountConsent.consentDetails.firstOrNull { it.type == field.consentType.toConsentType() }?.consent
                    }
                }
                .toCompletable()
                .onErrorComplete()
        } ?: return Completable.error(AccountConsentAuthenticationError())
    }

    override fun save(id: String?, valueFields: List<ValueField<*>>): Completable {
        val accountConsentFields: MutableList<AccountConsentField> = valueFields.filterIsInstance<AccountConsentField>().toMutableList()
        if (accountConsentFields.isEmpty()) {
            return Completable.complete()
        }
        val accountConsent = AccountConsent(
            accountConsentFields.mapNotNullTo(mutableListOf()) {
                // A field whose purpose maps to no account consent type is skipped, so three
                // fields with one unmappable purpose yield two details, each marked EXPLICIT.
                ConsentDetails(
                    it.consentType.toConsentType() ?: return@mapNotNullTo null,
                    it.isChecked(),
                    ConsentDetails.Form.EXPLICIT
                )
            }
        )
        // Unlike load, a failed update reaches the subscriber, and the tagging plan is notified
        // only after the update completes.
        return userManager.getAccount()?.id?.let { userId ->
            accountConsentRepository.updateAccountConsent(userId, accountConsent)
                .doOnComplete { taggingPlan.notifyAccountUpdated() }
        } ?: return Completable.error(AccountConsentAuthenticationError())
    }
}

/** The account consent type of a purpose (both name their types with the same values), or null for a type no account consent holds. */
private fun ConsentPurpose.toConsentType(): ConsentDetails.Type? =
    toConsentDetails().value.let { value -> ConsentDetails.Type.values().firstOrNull { it.value == value } }
