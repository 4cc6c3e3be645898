package com.obnomex.feature.premium.presentation.subscription.model

import android.os.Parcelable

import com.obnomex.feature.form.domain.model.FormItem

import kotlinx.parcelize.Parcelize

/**
 * Request to submit the free coupon form items.
 */
@Parcelize
data class PremiumMiroTraSubmissionRequest(
    val formItems: List<FormItem>
) : Parcelable
