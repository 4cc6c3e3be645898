/*
 * Maps one Box to the Completable from deleteBox, called with the use case server's platform code,
 * the fixed uid and the box's type and id.
 */
package pairing.unlink

import io.reactivex.Completable
import app.box.Box
import fr.m6.m6replay.feature.pairing.domain.usecase.UnlinkBoxesUseCase

class UnlinkBoxFunction(
    private val unlinkBoxesUseCase: UnlinkBoxesUseCase,
    private val uid: String
) : (Box) -> Completable {

    override fun invoke(it: Box): Completable {
        return unlinkBoxesUseCase.server.api.deleteBox(
            unlinkBoxesUseCase.server.platformCode,
            uid,
            it.type,
            it.id
        )
    }
}
