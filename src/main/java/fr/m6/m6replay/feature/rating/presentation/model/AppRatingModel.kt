/*
 * Holds an icon, texts, three labelled actions with their callbacks and two flags for a rating
 * prompt; every field has a default, so callers set only what they need.
 */
package fr.m6.m6replay.feature.rating.presentation.model

data class AppRatingModel(
    val iconResId: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val hint: String? = null,
    val positiveText: String? = null,
    val positiveCallback: (() -> Unit)? = null,
    val negativeCallback: (() -> Unit)? = null,
    val neutralCallback: (() -> Unit)? = null,
    val negativeText: String? = null,
    val neutralText: String? = null,
    val cancelable: Boolean = false,
    val hasEditText: Boolean = false
)
