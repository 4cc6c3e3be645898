/*
 * Supplies a media lookup whose invoke ignores the id and always returns null.
 */
package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.model.replay.MediaUnit

import javax.inject.Inject

import fr.m6.m6replay.media.usecase.GetMediaUseCase

class DefaultGetMediaUseCase @Inject constructor() : GetMediaUseCase {

    override fun invoke(id: String): MediaUnit? {
        return null
    }
}
