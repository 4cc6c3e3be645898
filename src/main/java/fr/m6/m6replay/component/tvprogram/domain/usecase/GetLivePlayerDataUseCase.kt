/*
 * Base for use cases that turn a service, some caller-typed data and an optional player state into
 * an Observable stream of that data type. The server timestamp source and the player-state
 * timestamp source provider are held for subclasses. Each subclass decides, through isActive,
 * whether its data is current at a given timestamp.
 */
package fr.m6.m6replay.component.tvprogram.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.component.time.ServerTimestampSource
import fr.m6.m6replay.component.tvprogram.domain.usecase.inject.PlayerStateTimestampSourceProvider
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.model.Service
import io.reactivex.Observable

abstract class GetLivePlayerDataUseCase<Data : Any>(
    val serverTimestampSource: ServerTimestampSource,
    val playerStateTimestampSourceProvider: PlayerStateTimestampSourceProvider
) : UseCase<GetLivePlayerDataUseCase.Param<Data>, Observable<Data>> {
    data class Param<Data>(val service: Service, val data: Data, val playerState: PlayerState?)

    abstract fun isActive(data: Data, timestamp: Long): Boolean
}
