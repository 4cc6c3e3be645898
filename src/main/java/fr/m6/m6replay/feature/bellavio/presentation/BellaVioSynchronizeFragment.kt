/*
 * Runs the screen that pairs a TV box with the signed-in account: it starts one box-network update
 * request, then plays a multi-stage animation that ends on a success or an error layout. onCreate
 * starts the request through the view model's use case and stores the subscription on the view
 * model, so a recreated fragment reuses it instead of sending a second request. onCreateView fills
 * a Views holder and, on the first pre-draw, sets every view to its starting offset, scale and
 * alpha before chaining into TelevisionAnimationRunnable. animatePairing moves the account view to
 * its placeholder, collapses the title and circles, then morphs the television and account views
 * into the success or error placeholders. The Views holder lives only from onCreateView to
 * onDestroyView, so delayed animation end actions check view before touching it.
 */
package fr.m6.m6replay.feature.bellavio.presentation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.auth3.AuthenticationRequest
import app.bellavio.ui.ButtonFadeRunnable
import app.bellavio.ui.ForwardingObserver
import app.bellavio.ui.SuccessAnimationRunnable
import app.bellavio.ui.SynchronizeErrorHandler
import app.bellavio.ui.TelevisionAnimationRunnable
import app.bellavio.model.BellaVioIdle
import app.callbacks.SynchronizeSuccessAction
import app.glue.LambdaAdapter
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.analytics.TaggingPlanImpl
import account2.AccountRepository
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.authentication.AuthenticationType
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady
import fr.m6.m6replay.feature.bellavio.domain.usecase.AutoPairUserUseCase
import fr.m6.m6replay.fragment.BaseFragment
import io.reactivex.Completable
import toothpick.Toothpick
import javax.inject.Inject

/**
 * Shows the auto-pairing progress animation and then a success or error screen. It starts one
 * pairing request per view model and requires an BellaVioReady argument under
 * AUTO_PAIRING_STATE.
 */
class BellaVioSynchronizeFragment : BaseFragment() {

    /**
     * Built through a scoped injected factory, so it survives fragment recreation; its disposable
     * field is what marks that the request was already started.
     */
    val viewModel: BellaVioSynchronizeViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    /**
     * Set by Toothpick.inject in onCreate and read in onCreateView for the profile, so it must not
     * be used before onCreate.
     */
    @Inject
    lateinit var gigyaManager: AccountRepository

    @JvmField
    var views: Views? = null

    /**
     * Built with this fragment and 0, and registered in onViewCreated against viewLifecycleOwner,
     * so it only receives state while a view exists.
     */
    private val stateObserver = ForwardingObserver(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before anything reads gigyaManager.
        Toothpick.inject(this, openFragmentScope(this))

        // The !! throws if arguments are missing or hold no BellaVioReady under this key, so the
        // fragment must always be created with that argument.
        val networkData = arguments?.getParcelable<BellaVioReady>(AUTO_PAIRING_STATE)!!

        val model = viewModel
        // Only one pairing request is started per view model
        if (model.disposable == null) {
            // Reported only when a new request is started, not on recreation.
            TaggingPlanImpl.getInstance().reportBellaVioSynchronizeClick(networkData.network, networkData.boxType)
            val useCase = model.autoPairUserUseCase
            // Copies the five identifying values from the argument; only these, plus the device id
            // and platform code from the server, are sent.
            val params = AutoPairUserUseCase.Params(
                networkData.uid,
                networkData.boxType,
                networkData.boxId,
                networkData.network,
                networkData.networkId
            )
            val server = useCase.server
            val authenticationType = AuthenticationType.Gigya
            // Converting to Flowable and then to Completable ignores any emitted items, so only
            // completion or error matter. doOnComplete pushes BellaVioIdle into the collector's
            // state before the success action passed to subscribe runs.
            val bellaVio = Completable.fromPublisher(server.api.updateBoxNetwork(
                AuthenticationRequest(authenticationType),
                server.deviceIdProvider.getDeviceId(),
                server.platformCode,
                params.uid,
                params.boxType,
                params.boxId,
                params.network,
                params.networkId
            ).toFlowable<Any>()).doOnComplete { useCase.bellaVioDataCollector.state.onNext(BellaVioIdle) }
            // Success goes to SynchronizeSuccessAction; errors go through LambdaAdapter with 22 to
            // SynchronizeErrorHandler. Both handlers get the view model and the argument.
            val observer = bellaVio.subscribe(
                SynchronizeSuccessAction(model, networkData),
                LambdaAdapter(SynchronizeErrorHandler(model, networkData), 22)
            )
            // Once this is stored, a later onCreate with the same view model skips the whole
            // block, so neither the request nor the tagging report repeats.
            model.disposable = observer
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.bellavio_synchronize, container, false)

        val viewHolder = Views(
            verticalLines = view.findViewById(R.id.vertical_lines),
            pairingTitle = view.findViewById(R.id.pairing_title),
            circleView1 = view.findViewById(R.id.circle_view_1),
            circleView2 = view.findViewById(R.id.circle_view_2),
            circleView3 = view.findViewById(R.id.circle_view_3),
            deviceView = view.findViewById(R.id.device_container),
            deviceProgressBar = view.findViewById(R.id.device_progress_bar),
            televisionView = view.findViewById(R.id.television_view),
            accountView = view.findViewById(R.id.account_view),
            congratulationTitle = view.findViewById(R.id.success_title),
            accountName = view.findViewById(R.id.account_name),
            accountSynchronizedMessage = view.findViewById(R.id.account_synchronised),
            televisionSuccessView = view.findViewById(R.id.television_view_success),
            accountSuccessView = view.findViewById(R.id.account_view_success),
            checkSuccessView = view.findViewById(R.id.check_view_success),
            discoverMessage = view.findViewById(R.id.discover),
            appLogoView = view.findViewById(R.id.app_name),
            fromTvBoxMessage = view.findViewById(R.id.from_tv_box),
            confirmButton = view.findViewById(R.id.confirm_button),
            errorTitle = view.findViewById(R.id.error_title),
            errorMessage = view.findViewById(R.id.error_message),
            televisionErrorView = view.findViewById(R.id.television_view_error),
            accountErrorView = view.findViewById(R.id.account_view_error),
            retryButton = view.findViewById(R.id.retry_button)
        )
        views = viewHolder

        viewHolder.accountName.text =
            gigyaManager.profile?.let { profile ->
                val bio = profile.bio
                if (bio.isNullOrBlank()) profile.email else bio
            }?.takeIf { it.isNotEmpty() }?.let { displayName ->
                getString(R.string.bellavio_successAccountName_message).format(displayName)
            }
        viewHolder.accountSynchronizedMessage.text = getString(
            R.string.bellavio_successAccountAppName_message,
            getString(R.string.all_appDisplayName)
        )
        // mutate gives this bar its own drawable copy, so the color filter does not reach other
        // users of the shared drawable.
        viewHolder.deviceProgressBar
            .indeterminateDrawable
            .mutate()
            .setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)

        // The confirm and retry buttons both simply finish the hosting activity.
        viewHolder.confirmButton.setOnClickListener {
            requireActivity().finish()
        }

        viewHolder.retryButton.setOnClickListener {
            requireActivity().finish()
        }

        // Pre-draw runs after layout, so top, right and bottom hold measured values. The listener
        // removes itself on its first call, so the setup runs once per view.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)

                // Offsetting by the fragment root's bottom pushes the lines below the visible
                // area. The offset is 0 if the view is already gone.
                viewHolder.verticalLines.translationY = this@BellaVioSynchronizeFragment.view?.bottom?.toFloat() ?: 0f
                // Offsetting each view by its own top doubles its distance from the parent's top.
                // For example, top 300 is drawn at 600, which gives the later slide back to 0 its
                // travel.
                viewHolder.accountView.translationY = viewHolder.accountView.top.toFloat()
                viewHolder.deviceView.translationY = viewHolder.deviceView.top.toFloat()

                // Scale 0 hides these views without changing layout; showView below restores only
                // alpha, so they stay invisible until something scales them back.
                viewHolder.accountView.hideScale()
                viewHolder.televisionView.hideScale()

                viewHolder.accountView.showView()
                viewHolder.televisionView.showView()
                viewHolder.verticalLines.showView()

                viewHolder.circleView1.alpha = 0f
                viewHolder.circleView2.alpha = 0f
                viewHolder.circleView3.alpha = 0f
                viewHolder.pairingTitle.alpha = 0f

                // A negative right moves the title and name fully off the left edge, while the
                // synchronized message starts off to the right; these offsets are set up for later
                // slides back to 0.
                viewHolder.congratulationTitle.translationX = -viewHolder.congratulationTitle.right.toFloat()
                viewHolder.accountName.translationX = -viewHolder.accountName.right.toFloat()
                viewHolder.accountSynchronizedMessage.translationX = viewHolder.accountSynchronizedMessage.right.toFloat()

                viewHolder.televisionSuccessView.alpha = 0f
                viewHolder.accountSuccessView.alpha = 0f
                viewHolder.checkSuccessView.hideScale()

                viewHolder.discoverMessage.hideScale()
                viewHolder.appLogoView.hideScale()
                viewHolder.fromTvBoxMessage.hideScale()
                viewHolder.confirmButton.hideScale()
                viewHolder.errorTitle.alpha = 0f
                viewHolder.errorMessage.alpha = 0f
                viewHolder.televisionErrorView.alpha = 0f
                viewHolder.accountErrorView.alpha = 0f
                viewHolder.retryButton.hideScale()

                // Receives the fragment twice plus the holder, and runs only after the device view
                // has slid back to its layout position.
                val startWaitingForSynchronizationAnimation = TelevisionAnimationRunnable(
                    this@BellaVioSynchronizeFragment,
                    this@BellaVioSynchronizeFragment,
                    viewHolder
                )
                // Slides the device container from its doubled offset back to its layout position
                // in 500 ms, then starts the waiting animation.
                viewHolder.deviceView.animate().setDuration(500).translationY(0f).withEndAction(
                    startWaitingForSynchronizationAnimation
                ).start()

                // Returning false cancels this drawing pass, so the views are never drawn at their
                // layout positions before the offsets take effect.
                return false
            }
        })

        return view
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps views from a destroyed layout.
        views = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed,
        // which matches the lifetime of views.
        viewModel.synchronizedState.observe(viewLifecycleOwner, stateObserver)
    }

    /**
     * Plays the end of the pairing sequence. The account view moves down for 3 s, then the title
     * and the three circles shrink, then the success or error morph runs, chosen by success. Views
     * must come from the current layout, since the positions and sizes are read at each step.
     */
    fun animatePairing(views: Views, success: Boolean) {
        // translationY is absolute, so the gap is added to the current offset to reach the
        // placeholder.
        val accountTranslationY = views.accountView.translationY + measureAccountGap(views)
        // Pivot at the top edge keeps the top anchored when the view is scaled later.
        views.accountView.pivotY = 0f
        views.accountView
            .animate()
            .setDuration(3000)
            .translationY(accountTranslationY)
            .withEndAction(c@{
                // This end action can fire after the view was destroyed; returning early avoids
                // touching a detached layout.
                if (view == null) return@c
                views.pairingTitle
                    .animate()
                    .shrinkAndFade()
                    .start()
                // Attached only to the third circle's animation, so it runs after all three
                // circles, which share the same 500 ms duration, have finished shrinking.
                val onCirclesHidden = Runnable {
                    if (view == null) return@Runnable
                    if (success) {
                        // Scales are placeholder size over current size. For example, a 60 px wide
                        // placeholder and a 120 px wide television view give a scaleX of 0.5.
                        val televisionTargetScaleX =
                            views.televisionSuccessView.width / views.televisionView.width.toFloat()
                        val televisionTargetScaleY =
                            views.televisionSuccessView.height / views.televisionView.height.toFloat()
                        val accountTargetScaleX =
                            views.accountSuccessView.width / views.accountView.width.toFloat()
                        val accountTargetScaleY =
                            views.accountSuccessView.height / views.accountView.height.toFloat()
                        // Using the container's own top as translation pushes it down by that
                        // distance again, out of the way of the success layout.
                        val deviceTranslationY =
                            views.deviceView.top.toFloat()

                        // Made visible here, but it is still at scale 0 from the pre-draw setup,
                        // so it only appears once something scales it back.
                        views.confirmButton.visibility = View.VISIBLE

                        val televisionTranslationY =
                            measureTelevisionGap(views)
                        views.televisionView.pivotY = 0f
                        views.televisionView
                            .animate()
                            .setDuration(500)
                            .translationY(televisionTranslationY)
                            .scaleX(televisionTargetScaleX)
                            .scaleY(televisionTargetScaleY)
                            .start()
                        // The cross-fade runs alongside the move and scale above, swapping the
                        // television view for its success placeholder over the same 500 ms.
                        views.televisionView.animate().setDuration(500).alpha(0f).withLayer().start()
                        views.televisionSuccessView.animate().setDuration(500).alpha(1f).withLayer().start()
                        views.deviceView.animate().setDuration(500).translationY(deviceTranslationY).start()
                        views.verticalLines.animate().setDuration(500).alpha(0f).withLayer().start()

                        // When the scale ends, SuccessAnimationRunnable continues the sequence
                        // with the same holder.
                        views.accountView
                            .animate()
                            .setDuration(500)
                            .scaleX(accountTargetScaleX)
                            .scaleY(accountTargetScaleY)
                            .withEndAction(
                                SuccessAnimationRunnable(
                                    this@BellaVioSynchronizeFragment,
                                    this@BellaVioSynchronizeFragment,
                                    views
                                )
                            )
                            .start()
                        views.accountView.animate().setDuration(500).alpha(0f).withLayer().start()
                        // The overshoot interpolator makes the placeholder's fade-in slightly
                        // exceed its target before settling.
                        views.accountSuccessView
                            .animate()
                            .setDuration(500).alpha(1f).withLayer()
                            .setInterpolator(OvershootInterpolator())
                            .start()
                    } else {
                        // Same scale ratios as the success branch, computed against the error
                        // placeholders instead.
                        val televisionTargetScaleX =
                            views.televisionErrorView.width / views.televisionView.width.toFloat()
                        val televisionTargetScaleY =
                            views.televisionErrorView.height / views.televisionView.height.toFloat()
                        val accountTargetScaleX =
                            views.accountErrorView.width / views.accountView.width.toFloat()
                        val accountTargetScaleY =
                            views.accountErrorView.height / views.accountView.height.toFloat()
                        val deviceTranslationY =
                            views.deviceView.top.toFloat()

                        views.retryButton.visibility = View.VISIBLE

                        val televisionTranslationY =
                            measureTelevisionGap(views)
                        views.televisionView.pivotY = 0f
                        views.televisionView
                            .animate()
                            .setDuration(500)
                            .translationY(televisionTranslationY)
                            .scaleX(televisionTargetScaleX)
                            .scaleY(televisionTargetScaleY)
                            .start()
                        // In the error branch the fades are slower: the television view fades out
                        // over 1.5 s while its error placeholder fades in over 1 s.
                        views.televisionView.animate().setDuration(1500).alpha(0f).withLayer().start()
                        views.televisionErrorView.animate().setDuration(1000).alpha(1f).withLayer().start()
                        views.deviceView.animate().setDuration(500).translationY(deviceTranslationY).start()
                        views.verticalLines.animate().setDuration(500).alpha(0f).withLayer().start()

                        // When the scale ends, ButtonFadeRunnable continues the sequence.
                        views.accountView
                            .animate()
                            .setDuration(500)
                            .scaleX(accountTargetScaleX)
                            .scaleY(accountTargetScaleY)
                            .withEndAction(
                                ButtonFadeRunnable(
                                    this@BellaVioSynchronizeFragment,
                                    this@BellaVioSynchronizeFragment,
                                    views
                                )
                            )
                            .start()
                        // The 500 ms start delay makes the account view fade only after its 500 ms
                        // scale has finished.
                        views.accountView.animate().setDuration(500).alpha(0f).withLayer().setStartDelay(500).start()
                        views.accountErrorView.animate().setDuration(500).alpha(1f).withLayer().start()
                    }
                }
                views.circleView1.animate().shrinkAndFade().start()
                views.circleView2.animate().shrinkAndFade().start()
                views.circleView3.animate().shrinkAndFade().withEndAction(onCirclesHidden).start()
            }).start()
    }

    /**
     * Queues a 500 ms shrink to zero scale together with a fade to zero alpha, and returns the
     * same animator so the caller can add an end action and start it.
     */
    fun ViewPropertyAnimator.shrinkAndFade(): ViewPropertyAnimator =
        setDuration(500).apply {
            scaleX(0f)
            scaleY(0f)
            alpha(0f)
        }

    /**
     * Queues a 500 ms slide back to translationX 0, undoing the off-screen offsets set in
     * pre-draw; the caller still has to call start.
     */
    fun ViewPropertyAnimator.slideIn(): ViewPropertyAnimator =
        setDuration(500).apply {
            translationX(0f)
        }

    // Vertical distance in the window from the television view to its success placeholder
    fun measureTelevisionGap(views: Views): Float {
        // Window coordinates include the current translation and scale, so the result is the
        // remaining distance. For example, the placeholder at y 250 and the view at y 400 give
        // -150.
        val deviceViewCoordinates = IntArray(2)
        val targetViewCoordinates = IntArray(2)

        views.televisionSuccessView.getLocationInWindow(targetViewCoordinates)

        val targetViewY = targetViewCoordinates[1]

        views.televisionView.getLocationInWindow(deviceViewCoordinates)

        return (targetViewY - deviceViewCoordinates[1]).toFloat()
    }

    // Vertical distance in the window from the account view to its success placeholder
    fun measureAccountGap(views: Views): Float {
        // The returned difference is added to the current translationY in animatePairing, because
        // translationY sets an absolute offset rather than a relative one.
        val deviceViewCoordinates = IntArray(2)
        val targetViewCoordinates = IntArray(2)

        views.accountSuccessView.getLocationInWindow(targetViewCoordinates)

        val targetViewY = targetViewCoordinates[1]

        views.accountView.getLocationInWindow(deviceViewCoordinates)

        return (targetViewY - deviceViewCoordinates[1]).toFloat()
    }

    /**
     * Hides by scaling both axes to 0, which keeps the view's layout space and measured size.
     */
    fun View.hideScale() {
        scaleX = 0f
        scaleY = 0f
    }

    /**
     * Restores alpha only; the scale is left as it is.
     */
    fun View.showView() {
        alpha = 1f
    }

    /**
     * Sets the duration and an overshoot interpolator and targets scale 1 on both axes, returning
     * the same animator; the caller must still call start.
     */
    fun ViewPropertyAnimator.scaleInWithOvershoot(duration: Long): ViewPropertyAnimator {
        setDuration(duration)
        setInterpolator(OvershootInterpolator())
        setDuration(duration)
        scaleX(1f)
        scaleY(1f)

        return this
    }

    companion object {
        /**
         * Key for the BellaVioReady argument read in onCreate.
         */
        private const val AUTO_PAIRING_STATE = "AUTO_PAIRING_STATE"
    }

    /**
     * Holds every view the animations touch, looked up once in onCreateView. It is shared with the
     * animation runnables, so they work on the same instances as this fragment.
     */
    class Views(
        val verticalLines: View,
        val pairingTitle: TextView,
        val circleView1: ImageView,
        val circleView2: ImageView,
        val circleView3: ImageView,
        val deviceView: View,
        val deviceProgressBar: ProgressBar,
        val televisionView: View,
        val accountView: View,
        val congratulationTitle: View,
        val accountName: TextView,
        val accountSynchronizedMessage: TextView,
        val televisionSuccessView: View,
        val accountSuccessView: View,
        val checkSuccessView: View,
        val discoverMessage: View,
        val appLogoView: View,
        val fromTvBoxMessage: View,
        val confirmButton: View,
        val errorTitle: View,
        val errorMessage: View,
        val televisionErrorView: View,
        val accountErrorView: View,
        val retryButton: View,
    ) {
        @JvmField
        var started = false
    }
}
