package fr.m6.m6replay.media.usecase

import android.content.Context
import javax.inject.Inject

/**
 * The Context is injected by its factory from the target scope.
 */
class GetMediaUseCase @Inject constructor(
    private val context: Context
)
