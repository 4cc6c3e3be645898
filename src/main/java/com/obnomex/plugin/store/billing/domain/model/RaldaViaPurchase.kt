/*
 * Record of a single purchase that can travel in Android bundles through Parcelize and convert to
 * and from JSON through a generated Moshi adapter. Only orderId is nullable.
 */
package com.obnomex.plugin.store.billing.domain.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RaldaViaPurchase(
    val type: RaldaViaProductType,
    val productId: String,
    val orderId: String?,
    val purchaseToken: String,
    val purchaseTime: Long,
    val purchaseState: State,
    val isAutoRenewing: Boolean,
    val isAcknowledged: Boolean,
    val receipt: String
) : Parcelable {

    /**
     * Purchase states; in JSON they are carried as constant names, so renaming a constant changes
     * what can be read.
     */
    enum class State {
        UNSPECIFIED_STATE,
        PURCHASED,
        PENDING,
        DEFERRED,
    }

}
