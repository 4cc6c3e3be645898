/*
 * Implements ContentRatingRepository by holding a ContentRatingServer and a
 * LocalContentRatingProvider received through injection; the body defines no further members.
 */
package com.obnomex.component.contentrating.data.repository

import com.obnomex.component.contentrating.data.api.ContentRatingServer
import com.obnomex.component.contentrating.data.localstorage.LocalContentRatingProvider
import javax.inject.Inject
import repository.ContentRatingRepository

class ContentRatingRepositoryImpl @Inject constructor(
    val server: ContentRatingServer,
    val localContentRatingProvider: LocalContentRatingProvider,
) : ContentRatingRepository {

}
