/*
 * Maps a fetch state to a screen action: a Status2 state becomes an animated ShowContent that
 * carries its isOn flag, and every other state becomes ShowUnavailable.
 */
package app.norremex.presentation

import fr.m6.m6replay.feature.norremex.domain.FetchNorreMexUseCase.NorreMexState
import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel.Action2
import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel.Action2.ShowContent
import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel.Action2.ShowUnavailable

object NorreMexResultMapper : (NorreMexState) -> Action2 {

    override fun invoke(result: NorreMexState): Action2 = when (result) {
        is NorreMexState.Status2 -> ShowContent(result.isOn, animated = true)
        else -> ShowUnavailable
    }
}
