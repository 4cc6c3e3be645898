package fr.m6.m6replay.component.contentrating.data.localstorage

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single instance for the whole app, bound in the root scope.
 */
@Singleton
class LocalContentRatingProvider @Inject constructor(
    val context: Context
)
