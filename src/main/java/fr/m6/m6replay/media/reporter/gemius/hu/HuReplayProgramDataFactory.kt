/*
 * Builds the Gemius ProgramData for a replay media unit from its clip, then tags it with custom
 * parameters about the channel, content rating, identifiers and the current user taken from
 * UserManager2. Units without a clip give null, so callers must handle a missing program.
 */
package fr.m6.m6replay.media.reporter.gemius.hu

import fr.m6.m6replay.media.getUserAgeRange
import fr.m6.m6replay.media.getUserGender
import fr.m6.m6replay.media.reporter.gemius.ReplayProgramDataFactory
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.plugin.gemius.sdk.api.ProgramType
import fr.m6.m6replay.plugin.gemius.sdk.api.model.ProgramData
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import java.util.concurrent.TimeUnit

class HuReplayProgramDataFactory constructor(val userManager: UserManager2) : ReplayProgramDataFactory {
    /**
     * Only the clip branch fills programData; when mClip is null the initial null is returned.
     */
    override fun newProgramData(gemiusId: String, playerId: String, mediaUnit: MediaUnit): ProgramData? {
        var programData: ProgramData? = null
        val clip = mediaUnit.mClip
        if (clip != null) {
            // Duration is truncated to whole seconds, so 95500 ms becomes 95; the program code
            // comes from the clip's program when it has one, else from the media's, and may itself
            // be null.
            programData = ProgramData(
                clip.mTitle,
                ProgramType.VIDEO, TimeUnit.MILLISECONDS.toSeconds(clip.mDuration).toInt(),
                null,
                if (mediaUnit.mClip?.mProgram != null)
                    mediaUnit.mClip?.mProgram?.mCode
                else
                    mediaUnit.mMedia.mProgram?.mCode)
            val user = userManager.getAccount()
            // Without a signed-in account the uid is sent as na.
            programData.addCustomParameter("GigyaUID", user?.getId() ?: "na")
            programData.addCustomParameter("channel", Service.getCode(mediaUnit.mMedia.mDisplayService))
            programData.addCustomParameter("short_format", "original")
            // The clip must carry a content rating here, since a null one throws before any later
            // parameter is added.
            programData.addCustomParameter("age_rating", Integer.toString(clip.mContentRating!!.age))
            programData.addCustomParameter("gemius_id", gemiusId)
            programData.addCustomParameter("player_id", playerId)
            val userAgeBracket = getUserAgeRange(this.userManager)
            val userGender = getUserGender(this.userManager)
            programData.addCustomParameter("userAgeBracket", userAgeBracket)
            programData.addCustomParameter("userGender", userGender)
            programData.addCustomParameter("isLoggedIn", this.userManager.isConnected().toString())
        }
        return programData
    }
}
