/*
 * Builds the delete-account confirmation form: one step whose title and single text block both
 * take their strings from DeleteAccountResourceProvider.
 */
package com.obnomex.feature.accountmanagement.data.deleteaccount.form

import com.obnomex.feature.accountmanagement.data.deleteaccount.DeleteAccountResourceProvider
import com.obnomex.feature.accountmanagement.domain.analytics.AccountDeletionTaggingPlan
import form.Form
import form.dsl.FormBuilder
import javax.inject.Inject

class DefaultDeleteAccountFormFactory @Inject constructor(
    private val resourceProvider: DeleteAccountResourceProvider,
    private val accountDeletionTaggingPlan: AccountDeletionTaggingPlan
) : DeleteAccountFormFactory {

    /** One step: the title and the text that tells what deleting the account does. */
    override fun getForm(subscriptionType: String): Form =
        FormBuilder().apply {
            // build() runs only after apply has added this step, and a new FormBuilder is made per
            // call, so each call returns a separate Form.
            step {
                title = resourceProvider.title
                addTextBlock { title = resourceProvider.message }
            }
        }.build()
}
