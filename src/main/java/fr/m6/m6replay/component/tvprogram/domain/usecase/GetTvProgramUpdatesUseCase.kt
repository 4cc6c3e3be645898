/*
 * Polls the EPG for the service's current TV program every period milliseconds, starting at once,
 * and emits only when the program changes.
 */
package fr.m6.m6replay.component.tvprogram.domain.usecase

import fr.m6.m6replay.common.usecase.ObservableUseCase
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.provider.EpgProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GetTvProgramUpdatesUseCase : ObservableUseCase<GetTvProgramUpdatesUseCase.Param, TvProgram> {

    class Param(val service: Service,
                val period: Long)

    override fun execute(param: Param): Observable<TvProgram> =
            Observable
                    .interval(0, param.period, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .flatMap {
                        try {
                            Observable.just<TvProgram>(EpgProvider.getCurrentTvProgram(param.service, true))
                        } catch (e: Exception) {
                            Observable.empty<TvProgram>()
                        }
                    }
                    .distinctUntilChanged()
}
