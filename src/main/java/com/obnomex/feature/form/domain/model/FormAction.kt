package com.obnomex.feature.form.domain.model

import android.os.Parcelable

/**
 * What a form item does when it is used: submit the form, move between its steps, or cancel it.
 * Items carry their action through a Parcel, hence Parcelable.
 */
interface FormAction : Parcelable
