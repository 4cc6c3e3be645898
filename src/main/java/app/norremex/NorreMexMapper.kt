package app.norremex

import fr.m6.m6replay.feature.norremex.data.model.NorreMex
import fr.m6.m6replay.feature.norremex.domain.FetchNorreMexUseCase

/**
 * Every NorreMex maps to Loaded; no other state is ever produced here.
 */
internal object NorreMexMapper : (NorreMex) -> FetchNorreMexUseCase.NorreMexState {

    /**
     * @return FetchNorreMexUseCase.NorreMexState.Loaded
     */
    override fun invoke(norreMex: NorreMex): FetchNorreMexUseCase.NorreMexState {
        return FetchNorreMexUseCase.NorreMexState.NorreMex(norreMex.norreMex)
    }
}
