/*
 * Lists the form destinations reached from account information. DeleteAccount is a single
 * parcelable object, so this destination carries no data.
 */
package com.obnomex.feature.form.domain.model

import android.annotation.SuppressLint
import kotlinx.parcelize.Parcelize

sealed class AccountInformationFormDestination : FormDestination {

    @SuppressLint(value = ["ParcelClassLoader"])
    @Parcelize
    object DeleteAccount : AccountInformationFormDestination()
}
