/*
 * Maps a failed toggle update back to an action that shows animated content with the inverse of
 * the requested value, whatever the Throwable is; for example, a failed request for true yields
 * ShowContent(false).
 */
package app.norremex.presentation

import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel.Action2
import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel.Action2.ShowContent
import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel.Effect.UpdateNorreMex

class NorreMexToggleMapper(
    private val toggle: UpdateNorreMex
) : (Throwable) -> Action2 {

    override fun invoke(throwable: Throwable): Action2 = ShowContent(!toggle.value, animated = true)
}
