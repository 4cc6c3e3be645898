package com.obnomex.feature.accountmanagement.data.deleteaccount.form

import form.Form

/**
 * Implemented by DefaultDeleteAccountFormFactory; DeleteAccountFormRepository asks it for the form
 * that fits the user's subscription type.
 */
interface DeleteAccountFormFactory {
    fun getForm(subscriptionType: String): Form
}
