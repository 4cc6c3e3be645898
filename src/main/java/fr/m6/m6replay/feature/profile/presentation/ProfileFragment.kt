/*
 * Shows a profile screen: a header with the avatar, username, settings button and profile-switch
 * button, above a child bookmarks fragment placed in R.id.bookmark_holder. onCreate reads the
 * section code and optional title from the arguments and gives the section code to
 * ProfileViewModel. onCreateView builds a ViewHolder, sends clicks to the view model and observes
 * its navigation events, profile state and switcher visibility. Switcher visibility changes are
 * held back while the header MotionLayout is animating and are applied when that transition
 * completes. Navigation visibility, destinations and navigation requests are passed on to the
 * callback handlers.
 */
package fr.m6.m6replay.feature.profile.presentation

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.observe
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.squareup.picasso.Picasso
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.bookmark.presentation.newBookmarksInstance
import fr.m6.m6replay.feature.layout.presentation.AndroidDestination
import fr.m6.m6replay.feature.layout.presentation.AndroidDestinationHandler
import com.obnomex.component.navigation.presentation.NavigationRequest
import navigation.NavigationGuard as NavigationRequestInterceptor
import fr.m6.m6replay.feature.layout.presentation.NavigationVisibilityHandler
import fr.m6.m6replay.feature.layout.presentation.Scrollable
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.common.inject.injectedViewModels
import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.m6replay.util.image.cancelLoad
import fr.m6.m6replay.util.image.loadContent
import event.EventObserver
import fr.m6.tornado.view.setDrawable
import fr.m6.tornado.molecule.CoverView

/**
 * Acts as its own navigation interceptor, visibility handler and destination handler so that
 * children can reach it, and forwards each call to its callback.
 */
class ProfileFragment : BaseFragment(), NavigationRequestInterceptor, NavigationVisibilityHandler,
    AndroidDestinationHandler, Scrollable {

    private val viewModel: ProfileViewModel by injectedViewModels()

    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateView reads it for the
     * bookmarks fragment.
     */
    private lateinit var sectionCode: String
    private var title: String? = null
    /**
     * True from onTransitionStarted until onTransitionCompleted; while true the visibility
     * observer only records the value and does not apply it.
     */
    private var isTransitionInProgress = false
    /**
     * Latest visibility requested by the view model, stored so it can be applied when a running
     * header transition completes.
     */
    private var profileSwitcherVisibility = View.INVISIBLE
    /**
     * Non-null only between onCreateView and onDestroyView; every use is null-guarded, so late
     * observer or callback calls do nothing.
     */
    private var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        // SECTION_CODE is required and the !! throws if it is absent; TITLE may be null and is
        // replaced by R.string.profile_title below.
        sectionCode = args.getString("SECTION_CODE")!!
        title = args.getString("TITLE")
        viewModel.sectionCode = sectionCode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_profile, container, false)

        val viewHolder = ViewHolder(rootView)

        viewHolder.toolbarTitle.text = title ?: getString(R.string.profile_title)

        viewHolder.profileSwitcher.setOnClickListener { viewModel.onProfileSwitcherClicked() }

        // The tooltip reuses the button's content description, so both show the same label.
        TooltipCompat.setTooltipText(viewHolder.settingsButton, viewHolder.settingsButton.contentDescription)
        viewHolder.settingsButton.setOnClickListener { viewModel.onSettingsClicked() }

        viewHolder.profileHeaderMotionLayout.setTransitionListener(
            object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {
                    isTransitionInProgress = true
                }

                override fun onTransitionChange(
                    layout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {
                }

                // Applies whatever visibility arrived during the animation; for example, a
                // switcher made visible mid-transition appears only at this point.
                override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                    isTransitionInProgress = false
                    updateProfileSwitcherVisibility(profileSwitcherVisibility)
                }

                override fun onTransitionTrigger(
                    layout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
                ) {
                }
            }
        )

        // Stored before the observers below are registered, because their callbacks read
        // this.viewHolder.
        this.viewHolder = viewHolder

        // Only on first creation; after a restore the child fragment manager brings back the
        // bookmarks fragment itself, and replacing it again would discard that instance.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(
                    R.id.bookmark_holder,
                    newBookmarksInstance(sectionCode, false, false)
                )
            }
        }

        viewModel.navigationRequest.observe(viewLifecycleOwner, EventObserver {
            this@ProfileFragment.interceptNavigationRequest(it)
        })
        viewModel.profileData.observe(viewLifecycleOwner) { state ->
            this@ProfileFragment.viewHolder?.run {
                // ProfileData loads both images from the avatar key, UserData loads its URL with
                // Picasso and falls back to a drawable, and NotLoggedUserData always uses a
                // drawable.
                when (state) {
                    is ProfileViewModel.State.ProfileData -> {
                        coverView.setTitle(state.username)
                        coverView.imageView.loadContent(state.avatarExternalKey)
                        imageView.loadContent(state.avatarExternalKey)
                    }

                    is ProfileViewModel.State.UserData -> {
                        coverView.setTitle(state.username)

                        // Picasso's into returns Unit, so the elvis branch runs only when url is
                        // null; the same image is loaded cropped into both the cover and the small
                        // image view.
                        state.url?.let {
                            Picasso.get()
                                .load(it)
                                .fit()
                                .centerCrop()
                                .into(coverView.imageView)
                            Picasso.get()
                                .load(it)
                                .fit()
                                .centerCrop()
                                .into(imageView)
                        } ?: setImageViewsDrawable(state.drawableResId)
                    }
                    is ProfileViewModel.State.NotLoggedUserData ->
                        setImageViewsDrawable(state.drawableResId)
                }
            }
        }

        viewModel.isProfileSwitcherVisible.observe(viewLifecycleOwner) { isVisible: Boolean ->
            val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            // Always stored, even during a transition, so onTransitionCompleted applies the newest
            // value rather than a stale one.
            profileSwitcherVisibility = visibility

            if (!isTransitionInProgress) {
                updateProfileSwitcherVisibility(visibility)
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewHolder?.let {
            // Cancels pending image loads for both views so they do not complete into views that
            // belong to a destroyed layout.
            it.coverView.imageView.cancelLoad()
            it.imageView.cancelLoad()
        }
        viewHolder = null
    }

    private fun setImageViewsDrawable(drawableResId: Int) {
        viewHolder?.run {
            // drawableResId is a theme attribute resolved against the current context, and the
            // same drawable is set on both image views.
            val drawable: Drawable? = requireContext().resolveDrawableAttribute(drawableResId)
            coverView.imageView.setDrawable(drawable, null)
            imageView.setDrawable(drawable, null)
        }
    }

    private fun updateProfileSwitcherVisibility(visibility: Int) {
        viewHolder?.run {
            // don't do anything if visibility hasn't changed
            if (profileSwitcher.visibility == visibility) {
                // Skipping an unchanged value avoids starting an empty fade and rewriting the
                // constraint sets for nothing.
                return
            }

            // apply a transition to show/hide the profile switcher button
            val transition = Fade().apply {
                // The fade uses the platform short animation time and targets only the switcher,
                // so siblings under the same parent are not animated.
                duration = resources.getInteger(android.R.integer.config_shortAnimTime)
                    .toLong()
                addTarget(profileSwitcher)
            }
            // Starting the delayed transition on the parent before the change below is what makes
            // the visibility change fade.
            TransitionManager.beginDelayedTransition(
                profileSwitcher.parent as ViewGroup,
                transition
            )
            profileSwitcher.visibility = visibility

            // make the profile header MotionLayout ignore the profile switcher button
            // while it is hidden
            val constraintTransition = profileHeaderMotionLayout.getTransition(
                R.id.transition_profileHeader
            )

            // In the start set, IGNORE while hidden stops the MotionLayout from imposing the
            // constraint's own visibility on the button, and the stored visibility is kept in line
            // with the real one.
            var constraintSet = profileHeaderMotionLayout.getConstraintSet(
                constraintTransition.startConstraintSetId
            )
            constraintSet.getConstraint(R.id.button_profileHeader_switchProfile)
                .propertySet
                .mVisibilityMode = if (profileSwitcher.visibility != View.VISIBLE) {
                ConstraintSet.VISIBILITY_MODE_IGNORE
            } else {
                ConstraintSet.VISIBILITY_MODE_NORMAL
            }
            constraintSet.getConstraint(R.id.button_profileHeader_switchProfile)
                .propertySet
                .visibility = if (profileSwitcher.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            // Only the visibility mode is updated in the end set; its stored visibility is left as
            // it was.
            constraintSet = profileHeaderMotionLayout.getConstraintSet(
                constraintTransition.endConstraintSetId
            )
            constraintSet.getConstraint(R.id.button_profileHeader_switchProfile)
                .propertySet
                .mVisibilityMode = if (profileSwitcher.visibility != View.VISIBLE) {
                ConstraintSet.VISIBILITY_MODE_IGNORE
            } else {
                ConstraintSet.VISIBILITY_MODE_NORMAL
            }
        }
    }

    /**
     * When hidden, both transitions are disabled and the header is hidden so the header cannot
     * collapse or expand; the request is then forwarded to the parent handler.
     */
    override fun requestNavigationVisibility(visible: Boolean) {
        viewHolder?.run {
            motionLayout.getTransition(R.id.transition_profile).setEnable(visible)
            profileHeaderMotionLayout.getTransition(R.id.transition_profileHeader).setEnable(visible)
            profileHeaderMotionLayout.isVisible = visible
        }

        callback<NavigationVisibilityHandler>()?.requestNavigationVisibility(visible)
    }

    override fun handleAndroidDestination(destination: AndroidDestination) {
        callback<AndroidDestinationHandler>()?.handleAndroidDestination(destination)
    }

    override fun interceptNavigationRequest(request: NavigationRequest): Boolean {
        // Returns false when there is no callback to handle the request.
        return callback<NavigationRequestInterceptor>()?.interceptNavigationRequest(request)
            ?: false
    }

    /**
     * Returns true only when the layout was collapsed: with progress 0.4 it resets to 0, scrolls
     * the bookmarks and returns true; at progress 0 it returns false so the caller can act. The
     * bookmarks fragment's own result is ignored.
     */
    override fun scrollToTop(): Boolean {
        return viewHolder?.let {
            val motionLayout = it.motionLayout
            if (motionLayout.progress > 0f) {
                // reset the profile header MotionLayout
                motionLayout.progress = 0f
                // scroll the bookmarks fragment to top
                (childFragmentManager.findFragmentById(R.id.bookmark_holder) as? Scrollable)
                    ?.scrollToTop()

                true
            } else {
                false
            }
        } ?: false
    }

    /**
     * Looks up the header views once per created view; the cast requires the inflated root itself
     * to be a MotionLayout and throws otherwise.
     */
    class ViewHolder(view: View) {
        val motionLayout: MotionLayout
        val toolbarTitle: TextView
        val profileHeaderMotionLayout: MotionLayout
        val settingsButton: ImageButton
        val profileSwitcher: Button
        val coverView: CoverView
        val imageView: ImageView

        init {
            motionLayout = view as MotionLayout
            toolbarTitle = view.findViewById(R.id.textView_profileHeader_title)
            profileHeaderMotionLayout = view.findViewById(R.id.motionLayout_profile_header)
            settingsButton = view.findViewById(R.id.button_profileHeader_settings)
            profileSwitcher = view.findViewById(R.id.button_profileHeader_switchProfile)
            coverView = view.findViewById(R.id.coverView_profileHeader)
            imageView = view.findViewById(R.id.imageView_profileHeader)
        }
    }
}
