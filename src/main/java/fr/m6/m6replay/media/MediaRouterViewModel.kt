/*
 * Decides where a play request should lead and posts the choice as a one-shot Event on
 * routeLiveData. playLive and the two media entry points wrap their input, with a deep link URI
 * built by UriFactory, into PendingLive or PendingMedia and pass it to playPendingData. That
 * method checks, in order, premium access, a missing media or TV program, and account restriction,
 * and only then picks a player screen. pendingData keeps the last request held back by a
 * restriction, so a repeat of the same URI can pass.
 */
package fr.m6.m6replay.media

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.Config
import app.deeplink.UriFactory
import device.isTelevision
import event.Event
import fr.m6.m6replay.manager.AccountRestriction
import fr.m6.m6replay.media.config.PlayerMode
import fr.m6.m6replay.model.PremiumContent
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin
import account2.AccountRepository as GigyaManager
import javax.inject.Inject
import app.policy.ContextAccountRestriction
import profile.util.isProfileComplete
import app.data.AppConfig
import validation.ProfileValidator

class MediaRouterViewModel @Inject constructor(
    private val application: Application,
    @JvmField val accountRepository: GigyaManager,
    private val config: Config,
    private val deepLinkCreator: UriFactory,
) : ViewModel() {

    /**
     * Parsed once, on first use, from the playerMode config string, falling back to NORMAL's name
     * when that string is absent. First access uses no synchronisation.
     */
    private val playerMode by lazy(LazyThreadSafetyMode.NONE) {
        PlayerMode.fromName(config.getStringOrNull("playerMode") ?: PlayerMode.NORMAL.toString())
    }
    @JvmField val routeLiveData = MutableLiveData<Event<Navigation>>()
    @JvmField var pendingData: PendingData? = null

    fun playLive(origin: Origin, service: Service, tvProgram: TvProgram?) {
        playPendingData(
            PendingLive(
                deepLinkCreator.buildSubscriptionUri(service, origin), origin,
                service, tvProgram
            )
        )
    }

    fun playMedia(origin: Origin, media: Media, premiumContent: PremiumContent?) {
        startMedia(
            origin = origin,
            programId = media.programId,
            mediaId = media.mediaId,
            media = media,
            timecode = null,
            premiumContent
        )
    }

    fun playMediaById(origin: Origin, programId: Long, mediaId: String, timeCode: Long?) {
        startMedia(
            origin = origin,
            programId = programId,
            mediaId = mediaId,
            media = null,
            timecode = timeCode,
            premiumContent = null
        )
    }

    private fun startMedia(
        origin: Origin,
        programId: Long,
        mediaId: String,
        media: Media?,
        timecode: Long?,
        premiumContent: PremiumContent?
    ) {
        playPendingData(
            PendingMedia(
                deepLinkCreator.buildPlaylistUri(
                    programId.toString(),
                    mediaId,
                    timecode,
                    origin
                ), origin,
                media, premiumContent, programId, mediaId, timecode
            )
        )
    }

    fun playPendingData(pendingData: PendingData) {
        // Check if the user can watch the content
        val premiumContent = pendingData.premiumContent
        // Subscription content the user has no premium access for goes to the premium screen
        // before any other check.
        if (premiumContent != null && premiumContent.isSubscriptionRequired && !premiumContent.isPremium) {
            sendEvent(PremiumFragmentNavigation(pendingData))
            return
        }

        // check if the media is not fetch
        if (pendingData is PendingMedia && pendingData.media == null) {
            sendEvent(ProgramFragmentNavigation(pendingData))
            return
        }

        // Check if tvProgram is not fetch
        if (pendingData is PendingLive && pendingData.tvProgram == null) {
            sendEvent(LiveFragmentNavigation(pendingData))
            return
        }

        val sameUri = this.pendingData?.uri == pendingData.uri
        // Live requests, and media with no type, count as login enforced.
        val isAuthEnforced = (pendingData as? PendingMedia)?.media?.type?.isLoginEnforced ?: true
        val accountRestriction = getAccountRestriction()

        val isProfileComplete = accountRepository.isConnected &&
            accountRepository.account?.getProfile()?.let {
                it.isProfileComplete &&
                    ProfileValidator.isValid(it)
            } ?: false

        // Check if the user should be restricted
        if (isAuthEnforced &&
            accountRestriction.isRestrictedForOrigin() &&
            !isProfileComplete &&
            (!sameUri || !accountRestriction.shouldRestrict())
        ) {
            // Reached when login is enforced, the origin is restricted and the profile is
            // incomplete, except when the URI matches the held request and shouldRestrict is true;
            // that case falls to the player branch. Example: a first request for URI A with
            // shouldRestrict true is stored and sent to the account screen. Repeating A makes the
            // last clause false, so it is routed to a player screen.
            this.pendingData = pendingData
            val uri = pendingData.uri
            if (accountRestriction.shouldRestrict()) {
                sendEvent(AccountFragmentNavigation(accountRestriction, uri))
            } else if (!accountRepository.isConnected) {
                sendEvent(VideoLoginDialogNavigation(uri))
            } else {
                sendEvent(VideoCompleteProfileDialogNavigation(uri))
            }
        } else {
            // Earlier matches win: a television device always gets the cast dialog, then
            // full-screen mode comes next, then the screen for the request type. Other PendingData
            // types post nothing.
            when {
                application.isTelevision -> sendEvent(CastDialogNavigation(pendingData))
                playerMode.isFullScreen() -> sendEvent(FullScreenPlayerNavigation(pendingData))
                pendingData is PendingMedia -> sendEvent(ProgramFragmentNavigation(pendingData))
                pendingData is PendingLive -> sendEvent(LiveFragmentNavigation(pendingData))
            }
        }
    }

    fun sendEvent(it: Navigation) {
        // postValue works from any thread and delivers on the main thread. When several posts
        // arrive before delivery, only the last one is kept.
        routeLiveData.postValue(Event(it))
    }

    fun getAccountRestriction(): ContextAccountRestriction {
        val origin = AccountRestriction.Origin.VIDEO_PLAY

        val restriction = AccountRestriction.Restriction.findByValue(
            AppConfig.get().getString(origin.getConfigKey())
        )

        // For every restriction mode except ONCE, the shown flag is cleared each time this runs.
        if (restriction != AccountRestriction.Restriction.ONCE) {
            origin.setShown(application, false)
        }

        return ContextAccountRestriction(application, restriction, origin)
    }
}
