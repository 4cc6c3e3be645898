package fr.m6.m6replay.media.usecase

import android.content.Context
import fr.m6.m6replay.model.replay.MediaUnit
import javax.inject.Inject

/**
 * The Context is injected by its factory from the target scope.
 */
class GetMediaUseCase @Inject constructor(
    private val context: Context
) {
    /** The legacy media unit of the content [id]: layout contents carry none, so there is none. */
    fun execute(id: String): MediaUnit? = null
}
