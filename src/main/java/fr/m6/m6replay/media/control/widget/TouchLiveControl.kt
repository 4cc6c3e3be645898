/*
 * Drives the on-screen controls for live TV playback: it shows the current program's times,
 * progress and info panel, switches between the normal controls, a break ad and a cast-connecting
 * screen, and hands live playback over to a cast device. After attach, a runnable reschedules
 * itself and fetches the current program off the main thread every 30 seconds. A program that
 * differs from the held one refreshes the title, the views and the castability query. Player state
 * changes load a break ad, which is displayed only while paused. Configuration, fullscreen and
 * side-view changes re-decide between that ad and the controls, and detach stops the polling.
 */
package fr.m6.m6replay.media.control.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.AsyncTask
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.lifecycle.Observer

import com.google.android.exoplayer2.util.Assertions
import fr.m6.m6replay.provider.TimeProvider
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.media.RemoteMediaClient

import fr.m6.m6replay.ads.AdImageLoadingCallbacks
import fr.m6.m6replay.ads.AdLoadingCallbacks
import fr.m6.m6replay.ads.BreakvertisingAd
import fr.m6.m6replay.ads.BreakvertisingPlayerCallbacks
import fr.m6.m6replay.ads.DisplayAdHandlerLocator
import fr.m6.m6replay.ads.breakvertising.BreakvertisingAdHandler
import fr.m6.m6replay.analytics.TaggingPlanSet
import fr.m6.m6replay.feature.cast.isCastConnected
import fr.m6.m6replay.feature.cast.usecase.LiveCastabilityUseCase
import fr.m6.m6replay.helper.image.ImageUri
import fr.m6.m6replay.media.MediaPlayer
import app.playback.MediaPlayerController
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter
import fr.m6.m6replay.media.control.LiveControl
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.item.QueueItem
import fr.m6.m6replay.provider.ConfigProvider.sConfig
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.PlayableLiveUnit
import fr.m6.m6replay.provider.EpgProvider
import fr.m6.m6replay.widget.LiveProgressBar
import fr.m6.m6replay.widget.OperatorsChannelsPlayerInfoView

import hu.welnovik.android.rtlmost.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class TouchLiveControl(liveCastabilityUseCase: LiveCastabilityUseCase) : PlayerInfoVideoControl(), LiveControl {
    /**
     * Formats program start and end as 24-hour hours and minutes in the device's default locale.
     */
    private val TIME_FORMAT: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Set by setLiveUnit; the cast fallback branch dereferences it with !!, so a live unit must be
     * set before a cast session starts.
     */
    private var mLiveUnit: PlayableLiveUnit? = null
    /**
     * Replaced only by TvProgramAsyncTask with a non-null result, so once a program is known it
     * stays until a different one arrives.
     */
    private var mTvProgram: TvProgram? = null
    /**
     * Non-null only after a successful ad load; shouldShowBreakAd treats it as the signal that an
     * ad is ready.
     */
    private var mBreakvertisingAd: BreakvertisingAd? = null

    private val mLiveCastabilityUseCase = liveCastabilityUseCase

    /**
     * Holds the castability subscription so reset can dispose it and stop late results from
     * toggling the cast button.
     */
    private var mCastabilityDisposable: Disposable? = null

    private var mViewAnimator: ViewAnimator? = null
    private var mProgressView: View? = null
    private var mStartTextView: TextView? = null
    private var mEndTextView: TextView? = null
    private var mProgressBar: LiveProgressBar? = null
    private var mAdImageViewContainer: ViewGroup? = null
    private var mCastConnectingTextView: TextView? = null
    private var mCastConnectingProgressBar: ProgressBar? = null
    private var mOperatorsChannelsPlayerInfoView: OperatorsChannelsPlayerInfoView? = null

    // Reloads the current TV program every 30 seconds
    private val mLoadTvProgramRunnable = object : Runnable {
        // The task is only started when a service is known, but the runnable reschedules itself
        // either way, so polling continues until detach removes it.
        override fun run() {
            if (mService != null) {
                TvProgramAsyncTask().execute(mService)
            }
            mView!!.postDelayed(this, 30000)
        }
    }

    private val mBreakvertisingPlayerCallbacks = object : BreakvertisingPlayerCallbacks {}

    @SuppressLint("InflateParams")
    override fun createView(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.live_player_control, null)
    }

    /**
     * Looks up child views once; every later method relies on these fields with !!, so init must
     * run before setup, attach or any callback.
     */
    override fun init(player: MediaPlayer, controller: MediaPlayerController) {
        super.init(player, controller)

        val view = mView!!
        mViewAnimator = view.findViewById(R.id.live_flipper)
        mProgressView = view.findViewById(R.id.progress)
        mStartTextView = view.findViewById(R.id.start)
        mEndTextView = view.findViewById(R.id.end)
        mProgressBar = view.findViewById(R.id.progress_bar)
        val startOverButtonView = view.findViewById<View>(R.id.startover)
        val breakView = view.findViewById<View>(R.id.break_ad)
        mAdImageViewContainer = breakView.findViewById(R.id.break_ad_image_container)

        addPlayPauseButton(breakView.findViewById(R.id.break_play_pause))
        addFullScreenButton(breakView.findViewById(R.id.break_fullscreen))
        addUpButton(breakView.findViewById(R.id.up_button))
        addUpButton(view.findViewById<View>(R.id.cast_connection).findViewById(R.id.up_button))
        mCastConnectingTextView = view.findViewById(R.id.cast_connection_message)
        mCastConnectingProgressBar = view.findViewById(R.id.cast_connection_loading)

        // A large max gives fine granularity: updateProgress maps a 0–1 fraction onto 0–10000.
        mProgressBar!!.max = 10000
        mProgressBar!!.setProgressDrawable(R.drawable.bg_live_progressbar)

        startOverButtonView.visibility = View.GONE
        // Start-over jumps back 30 seconds, clamped at the start of the stream. For example, a
        // position of 12000 ms would give -18000, so the seek goes to 0.
        startOverButtonView.setOnClickListener {
            if (mPlayer != null) {
                reportUserAction()
                val player = mPlayer!!
                player.seekTo(Math.max(0, player.currentPosition - 30000))
            }
        }
        mPlayerInfoSideView.setAdapter(null)
    }

    override fun attach(item: QueueItem) {
        super.attach(item)
        // Starts the 30-second program polling immediately; detach removes the same runnable
        // instance.
        mView!!.post(mLoadTvProgramRunnable)
    }

    override fun detach() {
        mView!!.removeCallbacks(mLoadTvProgramRunnable)
        super.detach()
    }

    override fun reset() {
        super.reset()
        mChromecastView!!.visibility = View.GONE
        // Drops any pending castability result so it cannot change the cast button after reset has
        // hidden it.
        if (mCastabilityDisposable != null) {
            mCastabilityDisposable!!.dispose()
            mCastabilityDisposable = null
        }
    }

    override fun setup() {
        super.setup()
        setupViews()
    }

    override fun getDefaultSideView(): View? {
        return infoView
    }

    override fun getInfoView(): View? {
        // Prefers the operators-channels view built in setLiveUnit and falls back to the shared
        // player info side view.
        return mOperatorsChannelsPlayerInfoView ?: mPlayerInfoSideView
    }

    override fun onStateChanged(state: PlayerState, status: PlayerState.Status) {
        super.onStateChanged(state, status)
        // Matches on the enum's ordinal, so this behaviour depends on the declaration order of
        // PlayerState.Status.
        when (status.ordinal) {
            9 -> {
                val service = mService
                if (service != null) {
                    val config = Service.sanitize(service)
                    if (config.isPlayerBreakvertisingEnabled && SystemClock.elapsedRealtime() >= 0) {
                        val breakvertising = DisplayAdHandlerLocator.Breakvertising.get() as BreakvertisingAdHandler?
                        if (breakvertising != null) {
                            // Loading is asynchronous. On success the ad is stored and showBreakAd
                            // displays it only if the player is paused at that moment; on error
                            // the normal controls come back.
                            val ad = breakvertising.createForLiveUnit(context, mLiveUnit) as BreakvertisingAd
                            ad.setPlayerCallbacks(mBreakvertisingPlayerCallbacks)
                            ad.load(object : AdLoadingCallbacks {
                                override fun onSuccess() {
                                    mBreakvertisingAd = ad
                                    showBreakAd()
                                }

                                override fun onError() {
                                    mBreakvertisingAd = null
                                    showVideoControl()
                                }
                            })
                        }
                    }
                }
            }

            8 -> {
                // Discards any loaded break ad so later layout changes fall back to the video
                // controls.
                mBreakvertisingAd = null
                showVideoControl()
            }
        }
    }

    override fun setLiveUnit(liveUnit: PlayableLiveUnit) {
        mService = liveUnit.service
        mLiveUnit = liveUnit

        val config = Service.sanitize(liveUnit.service)
        // An operators-channels panel is built only when the sanitized service code has an entry
        // in this map. Otherwise the field is cleared, so getInfoView falls back to the default
        // side view.
        var operatorsChannels = Service.sOperatorsChannelsMap.get(config.code)
        if (operatorsChannels != null) {
            mOperatorsChannelsPlayerInfoView = OperatorsChannelsPlayerInfoView(context)
            mOperatorsChannelsPlayerInfoView!!.setOperatorsChannels(operatorsChannels)
        } else {
            mOperatorsChannelsPlayerInfoView = null
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        mSideViewHelper.onConfigurationChanged(newConfig)
        updateViewsVisibility()
        updateForConfigurationOrFullScreenChanged()
    }

    /**
     * Runs on setup and again each time a new program arrives. Time labels, progress and the info
     * panel are filled only when a program is known, and the cast button stays hidden until
     * castability is confirmed for that program.
     */
    private fun setupViews() {
        if (mTvProgram != null) {
            mStartTextView!!.text = TIME_FORMAT.format(mTvProgram!!.start)
            mEndTextView!!.text = TIME_FORMAT.format(mTvProgram!!.end)
            updateProgress()

            val mainImage = mTvProgram!!.mainImage
            if (mainImage != null) {
                ImageUri.key(mainImage.key).toUri().toString()
            }

            mPlayerInfoSideView.update(
                    title,
                    subTitle,
                    null,
                    mTvProgram!!.description,
                    mTvProgram!!.duration,
                    mTvProgram!!.start,
                    mTvProgram!!.end,
                    null)
        }
        // Live-only services have no program timeline, so the progress row is hidden for them.
        mProgressView!!.visibility = if (isLiveServiceOnly) View.GONE else View.VISIBLE

        mProgressBar!!.setThemeColor(themeColor)

        if (mTvProgram != null) {
            val castabilityUseCase = mLiveCastabilityUseCase.execute(mTvProgram!!)
                    .observeOn(AndroidSchedulers.mainThread())

            mCastabilityDisposable = castabilityUseCase.subscribe(
                    { isCastable -> mChromecastView!!.visibility = if (isCastable) View.VISIBLE else View.GONE },
                    Functions.ON_ERROR_MISSING)
        } else {
            mChromecastView!!.visibility = View.GONE
        }
    }

    override fun onFullScreenButtonClicked() {
        super.onFullScreenButtonClicked()
        if (mTvProgram != null) {
            TaggingPlanSet.reportPlayerFullscreenLiveClick(mTvProgram!!, mMediaPlayer.isFullScreen)
        }
    }

    override fun onTick(state: PlayerState, position: Long) {
        // Skips progress updates while controls are animating; otherwise each tick recomputes
        // progress from the wall clock.
        if (isAnimating) {
            return
        }

        if (mTvProgram != null) {
            updateProgress()
        }
    }

    override fun onCastStateChanged(status: Int) {
        when (status) {
            3 -> {
                pause()
                showVideoControl()
            }

            // The observer removes itself on its first result, so it handles exactly one outcome
            // of the live cast request.
            4 -> {
                val castController = mCastController
                val future = castController.playLiveImmediately(mService)

                future.observeForever(object : Observer<RemoteMediaClient.MediaChannelResult> {
                    override fun onChanged(result: RemoteMediaClient.MediaChannelResult?) {
                        future.removeObserver(this)
                        when (result?.status?.statusCode) {

                            // A cancelled request leaves both the local player and the cast
                            // controller untouched.
                            CastStatusCodes.CANCELED -> {
                                // no-op
                            }

                            // The receiver accepted the live request: local playback takes over
                            // the cast controller's state, switches to cast, and the controller is
                            // given the player's controller.
                            CastStatusCodes.SUCCESS -> {
                                val player = mMediaPlayer
                                player.setInitialState(castController.mediaPlayerState)
                                player.toggleCastOnOff(castController)
                                castController.mediaPlayerController = player.mediaPlayerController
                            }

                            else -> {
                                // Any other outcome, including a null result, falls back to
                                // casting by URL. The local play state is captured before
                                // switching so the cast session resumes or stays paused to match
                                // it.
                                val play = mMediaPlayer.isPlaying
                                val state = PlayerState()
                                state.contentId = mLiveUnit!!.id
                                state.playerEnginePrefs = mLiveUnit!!.playerEngineComponent
                                state.status = PlayerState.Status.PAUSED
                                val poster_url = if (mLiveUnit!!.service.image != null) ImageUri.key(mLiveUnit!!.service.image!!.key).toUri().toString() else null
                                castController.playUrl(
                                        state,
                                        castController.displayName,
                                        title,
                                        subTitle,
                                        poster_url,
                                        MediaInfo.STREAM_TYPE_LIVE)

                                mMediaPlayer.toggleCastOnOff(castController)
                                if (play) {
                                    castController.play()
                                } else {
                                    castController.pause()
                                }
                            }
                        }
                    }
                })
            }

            else -> if (mViewAnimator!!.displayedChild == 2) {
                play()
                showVideoControl()
            }
        }
    }

    override fun onShared() {
        TaggingPlanSet.reportPlayerShareEvent()
        if (mTvProgram != null) {
            TaggingPlanSet.reportPlayerShareLiveEvent(mTvProgram!!)
        }
    }

    /**
     * Progress is the elapsed fraction of the program. For example, with start 1,000,000, duration
     * 3,600,000 and now 1,900,000, the fraction is 0.25, giving 2500 on the 10000-max bar and a
     * quarter of the side view's bar.
     */
    fun updateProgress() {
        if (!isLiveServiceOnly) {
            val currentTime = TimeProvider.currentTimeMillis()

            val progress = (currentTime - mTvProgram!!.start) / mTvProgram!!.duration.toFloat()
            mProgressBar!!.progress = (mProgressBar!!.max * progress).toInt()

            val liveProgressBar = mPlayerInfoSideView.liveProgressBar
            liveProgressBar.progress = Math.round(progress * liveProgressBar.max)
        }
    }

    override fun onFullScreenModeChanged(enabled: Boolean) {
        super.onFullScreenModeChanged(enabled)
        updateForConfigurationOrFullScreenChanged()
    }

    override fun onSideViewVisibilityChanged(side: SideViewPresenter.Side, isShowing: Boolean) {
        updateViewsVisibility()
        updateForConfigurationOrFullScreenChanged()
    }

    override fun updateViewsVisibility() {
        super.updateViewsVisibility()

        if (mProgressView != null) {
            // On phones in the inline layout the progress row is hidden while paused; fullscreen
            // and tablets always show it.
            val canShow = isFullScreen || isTablet || !isPaused
            mProgressView!!.visibility = if (canShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Child 2 is the cast-connecting screen and child 0 the regular controls; each is set only if
     * not already displayed, so repeated calls do not restart the switch.
     */
    fun showVideoControl() {
        if (isCastConnected(mCastController.context)) {
            if (mViewAnimator!!.displayedChild != 2) {
                val deviceName = mCastController.deviceName
                // mutate gives this progress bar its own drawable state, so the theme tint does
                // not spread to other users of the same drawable.
                mCastConnectingProgressBar!!.indeterminateDrawable.mutate().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
                mCastConnectingTextView!!.text = Assertions.getFormattedText(context.resources, R.string.playerCast_connectingToDevice_message, deviceName?: "...")
                mViewAnimator!!.displayedChild = 2
            }
        } else {
            if (mViewAnimator!!.displayedChild != 0) {
                // Asks the player's view to lay out again before the regular controls return.
                mPlayer?.view?.requestLayout()
                mViewAnimator!!.displayedChild = 0
            }
        }
    }

    override fun updateInfoButtonVisibility() {
        super.updateInfoButtonVisibility()

        val infoButton = mInfoButton
        val infoView = infoView
        if (infoView != null && infoButton != null) {
            // On tablets the info view is moved into the side panel when it is neither the current
            // side view nor attached elsewhere; on phones the info button ends up visible.
            if (isTablet) {
                if (shouldChangeSideView(infoView)) {
                    val fullScreen = isFullScreen
                    mSideViewHelper.toggleOrSwitchSideView(infoView, fullScreen)
                }
            } else {
                infoButton.visibility = if (isTablet && !shouldChangeSideView(infoView) && !isFullScreen) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    /**
     * A break ad is shown only if one has loaded and the player is currently paused.
     */
    fun shouldShowBreakAd(): Boolean {
        return mBreakvertisingAd != null && playerStatus == PlayerState.Status.PAUSED
    }

    private fun showBreakAd(): Boolean {
        var shown_ad = false
        if (shouldShowBreakAd()) {
            mBreakvertisingAd!!.display(object : AdImageLoadingCallbacks {})
            shown_ad = true
        }
        return shown_ad
    }

    /**
     * When an ad should be shown, displaying waits for the next pre-draw so the new layout is in
     * place. Because showBreakAd returns true whenever the ad still qualifies, the listener
     * removes itself on its first pass either way.
     */
    fun updateForConfigurationOrFullScreenChanged() {
        if (shouldShowBreakAd()) {
            mView!!.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (!shouldShowBreakAd() || showBreakAd()) {
                        mView!!.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    return true
                }
            })
        } else {
            showVideoControl()
        }
    }

    fun shouldChangeSideView(newSideView: View): Boolean {
        // Compares by reference, and also requires the view to have no parent, because a view can
        // only be added to one parent.
        return mSideViewHelper.currentSideView !== newSideView && newSideView.parent == null
    }

    inner class TvProgramAsyncTask : AsyncTask<Any, Any, Any>() {

        override fun doInBackground(vararg params: Any?): Any? {
            return EpgProvider.getCurrentTvProgram(params[0] as Service, true)
        }

        /**
         * Runs on the main thread. Programs are compared by reference, so any new non-null
         * instance triggers a title and view refresh.
         */
        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result)
            val tvProgram = result as TvProgram?
            if (mService != null && mTvProgram !== tvProgram && tvProgram != null) {
                mTvProgram = tvProgram
                updateTitle()
                setupViews()
            }
        }
    }

    val isLiveServiceOnly: Boolean
        get() = Service.getTemplate(mService) === Service.Template.LIVE

    override fun getTitle(): String? {
        if (mTvProgram != null) {
            // For timeline services, the service title replaces a missing program title or one
            // equal to the subtitle, ignoring case and surrounding whitespace. For example, a
            // title of " News " with the subtitle "news" yields the service title.
            if (!isLiveServiceOnly && (mTvProgram!!.title == null || mTvProgram!!.subTitle != null && mTvProgram!!.title!!.trim().equals(mTvProgram!!.subTitle!!.trim(), ignoreCase = true))) {
                return Service.getTitle(mService)
            }
            return mTvProgram!!.title
        }
        return null
    }

    override fun getSubTitle(): String? {
        // Live-only services always show the fixed live label instead of a program subtitle.
        if (isLiveServiceOnly) {
            return context.getString(R.string.player_live_text)
        }
        return if (mTvProgram != null) {
            mTvProgram!!.subTitle
        } else null
    }

    override fun getSharingText(): CharSequence? {
        // Builds the share link from the configured website domain, the service's URL code and a
        // fixed referral parameter.
        return String.format("%s/%s/direct?from=%s", sConfig.get("domainNameWebSite"), Service.getCodeUrl(mService), "6playApp_Sharing")
    }

}
