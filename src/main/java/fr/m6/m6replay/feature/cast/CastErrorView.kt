/*
 * View contract for showing a cast error, given as an Android string resource id.
 */
package fr.m6.m6replay.feature.cast

import androidx.annotation.StringRes

interface CastErrorView {
    fun showError(@StringRes error: Int)
}
