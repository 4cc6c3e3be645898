package fr.m6.m6replay.feature.parentalcontrol.usecase

import fr.m6.m6replay.feature.parentalcontrol.data.api.ParentalControlServer
import fr.m6.m6replay.feature.parentalcontrol.data.model.ParentalRestriction
import javax.inject.Inject
import app.search.ui.Single
import util.function.Task2
import user.UserManager

/**
 * Get the Parental Control of the current user.
 */
class GetParentalControlUseCase @Inject constructor(
        val parentalControlServer: ParentalControlServer,
        val userManager: UserManager
) : Task2<Unit?, Single<ParentalRestriction>> {
}
