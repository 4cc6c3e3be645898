/*
 * Only holds the layout use case, asset manager and media use case as public properties, with no
 * behaviour of its own.
 */
package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import fr.m6.m6replay.media.manager.AssetManager

class GetReplayContentUseCase(
    val getLayoutUseCase: GetLayoutUseCase,
    val assetManager: AssetManager,
    val getMediaUseCase: GetMediaUseCase,
)
