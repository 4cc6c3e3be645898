package fr.m6.m6replay.media

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.Config
import fr.m6.m6replay.deeplink.DeepLinkCreatorV4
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
import playback.AccountRoute
import playback.FetchMediaRoute
import playback.FullScreenRoute
import playback.LivePlaybackRoute
import playback.LoginRoute
import playback.PlaybackRoute
import playback.PremiumRoute
import playback.RestrictionRoute
import playback.TvRoute
import app.policy.ContextAccountRestriction
import profile.util.ProfileHelper
import app.data.AppConfig
import validation.ProfileValidator

class MediaRouterViewModel @Inject constructor(
    private val application: Application,
    private val gigyaManager: GigyaManager,
    private val config: Config,
    private val deepLinkCreator: DeepLinkCreatorV4,
) : ViewModel() {

    /**
     * NONE skips locking. The mode is read from config on first routing and cached for the
     * ViewModel's lifetime.
     */
    private val playerMode by lazy(LazyThreadSafetyMode.NONE) {
        PlayerMode.fromValue(config.getString("playerMode", PlayerMode.NORMAL.toString()))
    }
    private val routeLiveData = MutableLiveData<Event<PlaybackRoute>>()
    private var pendingData: PendingData? = null

    fun getRouteLiveData(): LiveData<Event<PlaybackRoute>> {
        return routeLiveData
    }

    fun playLive(origin: Origin, service: Service, tvProgram: TvProgram) {
        handlePendingData(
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
            mediaId = media.id,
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
        handlePendingData(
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

    /**
     * Checks run in order, and the first match posts a route and stops. Premium access comes
     * first, then missing media or programme data, then the account gate, then playback.
     */
    fun handlePendingData(pendingData: PendingData) {
        // Check if the user can watch the content
        val premiumContent = pendingData.premiumContent
        if (premiumContent != null && !premiumContent.isAccessible()) {
            postEvent(PremiumRoute(pendingData))
            return
        }

        // check if the media is not fetch
        if (pendingData is PendingMedia && pendingData.media == null) {
            postEvent(FetchMediaRoute(pendingData))
            return
        }

        // Check if tvProgram is not fetch
        if (pendingData is PendingLive && pendingData.tvProgram == null) {
            postEvent(LivePlaybackRoute(pendingData as PendingLive))
            return
        }

        // Compares against the last request that was stopped by the account gate.
        val sameUri = this.pendingData?.uri == pendingData.uri
        // Live requests, and media without a type, are treated as requiring login.
        val isAuthEnforced = (pendingData as? PendingMedia)?.media?.type?.isLoginEnforced ?: true
        val accountRestriction = getAccountRestriction()

        // Disconnected users, and accounts without a profile, count as incomplete.
        val isProfileComplete = gigyaManager.isConnected &&
            gigyaManager.account?.profile?.let {
                ProfileHelper.isProfileComplete(it) &&
                    ProfileValidator.isValid(it)
            } ?: false

        // Check if the user should be restricted
        if (isAuthEnforced &&
            accountRestriction.shouldShow() &&
            !isProfileComplete &&
            (!sameUri || !accountRestriction.shouldRestrict())
        ) {
            // Only this branch stores the request, and it is used for the same-URI comparison next
            // time.
            this.pendingData = pendingData
            val uri = pendingData.uri
            if (accountRestriction.shouldRestrict()) {
                postEvent(RestrictionRoute(accountRestriction, uri))
            } else if (!gigyaManager.isConnected) {
                postEvent(LoginRoute(uri))
            } else {
                postEvent(AccountRoute(uri))
            }
        } else {
            // Television takes priority over full-screen mode. A PendingMedia reaching here always
            // has its media.
            when {
                application.isTelevision -> postEvent(TvRoute(pendingData))
                playerMode.isFullScreen -> postEvent(FullScreenRoute(pendingData))
                pendingData is PendingMedia -> postEvent(FetchMediaRoute(pendingData))
                pendingData is PendingLive -> postEvent(LivePlaybackRoute(pendingData))
            }
        }
    }

    private fun postEvent(it: PlaybackRoute) {
        // postValue delivers on the main thread. If several routes are posted before dispatch,
        // only the last one is delivered.
        routeLiveData.postValue(Event(it))
    }

    private fun getAccountRestriction(): AccountRestriction {
        val origin = AccountRestriction.Origin.VIDEO_PLAY

        val restriction = AccountRestriction.Restriction.fromValue(
            AppConfig.get().getString(origin.configKey)
        )

        // Any mode other than ONCE resets the stored "shown" flag on every call.
        if (restriction != AccountRestriction.Restriction.ONCE) {
            origin.setShown(application, false)
        }

        return ContextAccountRestriction(application, restriction, origin)
    }
}
