/*
 * Gives the live-program form of LiveProgramDataFactory, which takes gemius and player identifiers
 * with a TvProgram; its user manager is lateinit and is set after construction rather than passed
 * in.
 */
package fr.m6.m6replay.media.reporter.gemius.hu

import fr.m6.m6replay.media.reporter.gemius.LiveProgramDataFactory
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.plugin.gemius.sdk.api.model.ProgramData
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import java.util.Date

class HuLiveProgramDataFactory : LiveProgramDataFactory {
    lateinit var userManager: UserManager2

    override fun newProgramData(gemiusId: String, playerId: String, tvProgram: TvProgram): ProgramData {
        Date(tvProgram.startTime)
        throw NullPointerException()
    }
}
