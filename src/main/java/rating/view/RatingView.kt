/*
 * Abstracts a rating screen whose view is built by inflateView from a caller-supplied inflate
 * function, with a RatingDialogListener wired in. The remaining methods switch that view between
 * loading, error and dialog content, and onDestroyView is the matching teardown hook.
 */
package rating.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface RatingView {
    fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        inflateView: (LayoutInflater, ViewGroup) -> View,
        listener: RatingDialogListener
    ): View

    fun showLoading()
    fun hideLoading()
    fun showError(message: String)

    fun showDialog(
        title: String,
        description: String,
        message: CharSequence,
        positiveText: String?,
        ratingDrawableRes: Int?,
        cancelable: Boolean
    )

    fun onDestroyView()
}
