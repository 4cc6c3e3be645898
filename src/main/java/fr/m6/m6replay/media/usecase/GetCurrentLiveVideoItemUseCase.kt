package fr.m6.m6replay.media.usecase

import fr.m6.m6replay.component.tvprogram.domain.usecase.inject.PlayerStateTimestampSourceProvider
import javax.inject.Inject

/**
 * Both dependencies come from its factory, resolved in the same scope.
 */
internal class GetCurrentLiveVideoItemUseCase @Inject constructor(
    private val updateLiveVideoItemsUseCase: UpdateLiveVideoItemsUseCase,
    private val playerStateTimestampSourceProvider: PlayerStateTimestampSourceProvider
) {
}
