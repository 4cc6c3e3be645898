package fr.m6.m6replay.component.contentrating.data.localstorage

import android.content.Context
import fr.m6.m6replay.model.replay.rating.ContentRating
import fr.m6.m6replay.model.replay.rating.ContentRatingImpl
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single instance for the whole app, bound in the root scope.
 */
@Singleton
class LocalContentRatingProvider @Inject constructor(
    val context: Context
) {
    /**
     * The ratings the app holds itself, for when the server gives none: the app's default rating.
     */
    fun getContentRatings(): List<ContentRating> {
        val code = context.getString(R.string.default_csa)
        return listOf(ContentRatingImpl(code = code, label = code))
    }
}
