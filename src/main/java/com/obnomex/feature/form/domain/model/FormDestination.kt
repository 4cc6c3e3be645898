package com.obnomex.feature.form.domain.model

import android.os.Parcelable

/**
 * A screen a form can lead to (the change password, change e-mail, complete account... forms'
 * destinations). It travels in NavigationAction.NavigateToScreen, so it is Parcelable.
 */
interface FormDestination : Parcelable
