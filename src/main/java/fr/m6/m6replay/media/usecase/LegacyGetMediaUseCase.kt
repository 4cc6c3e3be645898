/*
 * Loads a replay media unit by id for the default service. It blocks until initialization finishes
 * and the stored content rating is read, and returns null on any failure.
 */
package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.component.contentrating.data.localstorage.LocalContentRatingProvider
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.MediaUnit

import javax.inject.Inject

import fr.m6.m6replay.media.usecase.GetMediaUseCase

import g40.MediaLoader

class LegacyGetMediaUseCase @Inject constructor(
        private val mediaV4Initialization: MediaV4InitializationUseCase,
        private val localContentRatingProvider: LocalContentRatingProvider
) : GetMediaUseCase {

    override fun invoke(id: String): MediaUnit? {
        return try {
            mediaV4Initialization().blockingAwait()
            // first() throws on an empty rating list; that exception is caught like a failed
            // initialization and gives null, and a null load result also gives null.
            MediaLoader.loadMedia(Service.defaultService.code, id, localContentRatingProvider.getContentRating().blockingGet().first().age)
                    ?.let { MediaUnit(it) }
        } catch (e: Exception) {
            return null
        }
    }
}
