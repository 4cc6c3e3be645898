package com.obnomex.feature.form.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A button that reloads the form (e.g. to send a code again). The button stays disabled for
 * [Refresh.delay] milliseconds after it is shown.
 */
sealed class RefreshAction : Parcelable, FormAction {
    @Parcelize
    data class Refresh(val delay: Long) : RefreshAction()
}
