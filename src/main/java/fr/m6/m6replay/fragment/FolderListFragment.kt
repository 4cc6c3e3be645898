/*
 * Shows a full-screen list of a service's folders over the page, and opens and closes it with a
 * circular reveal centred on the close button when the platform supports it. onCreate reads the
 * service, folders, selected id and logo flag from the arguments and looks up three optional
 * callbacks. onCreateView builds the ViewHolder and starts the reveal-in, and onViewCreated
 * scrolls the selected folder to the middle of the list. The close button and the back press both
 * go through dismiss, which plays the reveal-out before it notifies the visibility listener and
 * calls close. A folder tap plays a short change animation, reports the folder to the click
 * listener and then dismisses, and the ViewHolder's animator fields are the shared state that
 * keeps these animations from overlapping.
 */
package fr.m6.m6replay.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.m6.m6replay.adapter.FoldersAdapter
import fr.m6.m6replay.analytics.TaggingPlanSet
import fr.m6.m6replay.animation.SimpleAnimatorListener
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.drawable.MenuCrossMarkDrawable
import fr.m6.m6replay.drawable.MenuDrawable
import fr.m6.m6replay.helper.BundlePath
import app.ui.ConfigUpdateInfo.Companion.asFloatProperty as createFloatProperty
import app.ui.ConfigUpdateInfo.Companion.asIntProperty as createIntProperty
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.Theme
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.util.AnimatorUtils
import app.ui.FloatStyleProperty as FloatPropertyCompat
import app.ui.IntStyleProperty as IntPropertyCompat
import fr.m6.tornado.widget.HeaderLogoImageView
import hu.welnovik.android.rtlmost.R

open class FolderListFragment : DismissibleFragment(), FoldersAdapter.Listener {
    companion object {
        @JvmField
        val sAnimateReveal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

        /**
         * Argument keys read back in onCreate; the arguments bundle itself must be set, since
         * onCreate dereferences it with !!.
         */
        private const val ARG_SERVICE = "ARG_SERVICE"
        private const val ARG_FOLDERS = "ARG_FOLDERS"
        private const val ARG_SELECTED_ID = "ARG_SELECTED_ID"
        private const val ARG_USE_SERVICE_LOGO = "ARG_USE_SERVICE_LOGO"

        /**
         * Reveal timings in milliseconds; on close, the cross mark (70 + 280) and the background
         * fade (245 + 105) both end at 350, the same moment as the 350 ms reveal-out.
         */
        private const val REVEAL_REVEAL_IN_DURATION: Long = 350
        private const val REVEAL_REVEAL_OUT_START_DELAY: Long = 70
        private const val REVEAL_BACKGROUND_ANIM_DURATION: Long = 105
        private const val REVEAL_BACKGROUND_ANIM_OUT_START_DELAY: Long = 245
        private const val REVEAL_CROSS_MARK_ANIM_DURATION: Long = 280

        private const val CHANGING_FOLDER_ANIM_DURATION: Long = 250
    }

    /**
     * Holds the views of the current layout and the animations in flight; it is rebuilt in each
     * onCreateView and set to null in onDestroyView, so a null holder means there is no view. A
     * non-null revealInAnimator or revealOutAnimator means a reveal is running and blocks starting
     * another.
     */
    class ViewHolder {
        lateinit var mHeaderLogoImageView: HeaderLogoImageView
        lateinit var recyclerView: RecyclerView
        lateinit var layoutManager: LinearLayoutManager
        lateinit var closeImage: ImageView
        lateinit var adapter: FoldersAdapter
        lateinit var menuCrossMarkDrawable: MenuCrossMarkDrawable

        var folderChangingAnimator: ValueAnimator? = null

        var revealInAnimator: AnimatorSet? = null
        var revealOutAnimator: AnimatorSet? = null
    }

    /**
     * Receives the chosen service and folder once the folder change animation has ended without
     * being cancelled.
     */
    interface ItemClickListener {
        fun onFolderItemClicked(service: Service, folder: Folder)
    }

    /**
     * Lets the host fade, recolour or hide its own button while the list covers the screen.
     */
    interface AnimationCallback {
        fun setButtonAlpha(alpha: Float)
        fun setButtonColor(color: Int)
        fun setButtonVisibility(visibility: Int)

        companion object {
            @JvmField
            val BUTTON_COLOR_PROPERTY = createIntProperty(object : IntPropertyCompat<AnimationCallback>("buttonColor") {
                override fun setIntValue(view: AnimationCallback, value: Int) = view.setButtonColor(value)
                override fun get(view: AnimationCallback) = 0
            })

            @JvmField
            val BUTTON_ALPHA_PROPERTY = createFloatProperty(object : FloatPropertyCompat<AnimationCallback>("buttonAlpha") {
                override fun setFloatValue(view: AnimationCallback, value: Float) = view.setButtonAlpha(value)
                override fun get(view: AnimationCallback) = 0f
            })
        }
    }

    interface VisibilityChangeListener {
        fun onFoldersDialogShown()
        fun onFoldersDialogDismissed()
    }

    lateinit var mFolders: List<Folder>
    lateinit var mService: Service
    lateinit var mTheme: Theme
    var mUseServiceLogo: Boolean = false
    /**
     * Passed to FoldersAdapter along with mFolders; getLong yields 0 when the argument is absent.
     */
    var mSelectedId: Long = 0

    var mAnimationCallback: AnimationCallback? = null
    var mItemClickListener: ItemClickListener? = null
    var mVisibilityChangeListener: VisibilityChangeListener? = null

    var mViewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lateinit fields are filled here, before onCreateView and the animations read them.
        mService = arguments!!.getParcelable(ARG_SERVICE)
        mTheme = Service.getTheme(mService)
        mFolders = arguments!!.getParcelableArrayList(ARG_FOLDERS)
        mSelectedId = arguments!!.getLong(ARG_SELECTED_ID)
        mUseServiceLogo = arguments!!.getBoolean(ARG_USE_SERVICE_LOGO, false)

        // Any of these callbacks may come back null; the click and visibility listeners are only
        // invoked through null checks.
        mItemClickListener = mBaseFragmentHelper.getCallback(ItemClickListener::class.java)
        mVisibilityChangeListener = mBaseFragmentHelper.getCallback(VisibilityChangeListener::class.java)
        mAnimationCallback = mBaseFragmentHelper.getCallback(AnimationCallback::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.folder_list_dialog_fragment, container, false)

        mViewHolder = ViewHolder().apply {
            mHeaderLogoImageView = view.findViewById(R.id.logo_6play)
            recyclerView = view.findViewById(R.id.recycler_view)
            closeImage = view.findViewById(R.id.close_image)

            menuCrossMarkDrawable = MenuCrossMarkDrawable(activity)
            closeImage.setImageDrawable(menuCrossMarkDrawable)
        }

        // Starts at the nearly opaque theme colour; the reveal-in animates from the solid mC1Color
        // to this value.
        view.setBackgroundColor(backgroundColor)

        // With the logo flag the header shows the service's S24 logo; otherwise it is given the
        // theme's mH1Color through setStartColor.
        if (mUseServiceLogo) {
            mViewHolder!!.mHeaderLogoImageView.setImageDrawable(BundleDrawable.with(requireContext())
                    .load(Service.getLogoPath(mService, BundlePath.LogoSize.S24, false),
                            BundleDrawable.ScaleMode.CENTER)
                    .build())
        } else {
            mViewHolder!!.mHeaderLogoImageView.setStartColor(mTheme.mH1Color)
        }
        mViewHolder!!.apply {
            // The adapter gets this fragment as its listener, so taps arrive in
            // onFolderItemClicked.
            adapter = FoldersAdapter(activity, mService, mFolders, mSelectedId, this@FolderListFragment)
            layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }

        mViewHolder!!.closeImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                TaggingPlanSet.reportFolderListPageClose()

                dismiss()
            }
        })

        // The reveal is set up in a pre-draw listener so the close button has been laid out, and
        // only on first creation; after a state restore with reveal enabled, neither branch runs.
        if (sAnimateReveal && savedInstanceState == null) {
            view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // If the view was destroyed before its first draw, this frame is skipped and
                    // the listener stays registered.
                    if (mViewHolder == null) {
                        return false
                    }

                    // Removed first so the reveal is built for the first frame only.
                    view.viewTreeObserver.removeOnPreDrawListener(this)

                    val viewHolder = mViewHolder

                    if (viewHolder != null) {
                        // Nothing is built if a reveal is already running.
                        if (viewHolder.revealInAnimator == null && viewHolder.revealOutAnimator == null) {
                            val hitRect = Rect()
                            viewHolder.closeImage.getHitRect(hitRect)
                            // The circle grows from the button's half-width to the larger of its
                            // centre coordinates; a hit rect centred at (1000, 60) and 48 wide
                            // gives radii 24 and 1000.
                            val largeRadius = Math.max(hitRect.centerX(), hitRect.centerY())

                            viewHolder.revealInAnimator = AnimatorSet().apply {
                                val revealAnimator = ViewAnimationUtils
                                        .createCircularReveal(view, hitRect.centerX(), hitRect.centerY(),
                                                (hitRect.width() / 2).toFloat(), largeRadius.toFloat())
                                        .setDuration(REVEAL_REVEAL_IN_DURATION)

                                val backgroundColorAnimator = AnimatorUtils.ofArgb(view, AnimatorUtils.VIEW_BACKGROUND_COLOR_PROPERTY, mTheme.mC1Color, backgroundColor)
                                        .setDuration(REVEAL_BACKGROUND_ANIM_DURATION)

                                val crossMarkAnim = ObjectAnimator
                                        .ofFloat(viewHolder.menuCrossMarkDrawable, MenuDrawable.PROGRESS_PROPERTY, 0f, 1f)
                                        .setDuration(REVEAL_CROSS_MARK_ANIM_DURATION)

                                // Hides the host button with a 1 ms step from alpha 1 to 0 that
                                // starts 24 ms into the reveal.
                                val buttonAnimator = ObjectAnimator
                                        .ofFloat(mAnimationCallback, AnimationCallback.BUTTON_ALPHA_PROPERTY, 1f, 0f)
                                        .setDuration(1)
                                buttonAnimator.startDelay = 24

                                // Set on the AnimatorSet, the interpolator applies to each child
                                // animator.
                                interpolator = AccelerateInterpolator(1.5f)
                                playTogether(revealAnimator, crossMarkAnim, backgroundColorAnimator, buttonAnimator)
                                // Clearing the field when the listener reports completion is what
                                // allows dismiss to start the reveal-out.
                                addListener(object : RevealInAnimatorListener() {
                                    override fun onAnimationFinished() {
                                        viewHolder.revealInAnimator = null
                                    }
                                })
                                start()
                            }
                        }
                    }
                    // Returning false cancels this frame; the next frame draws with the reveal
                    // already started.
                    return false
                }
            })
        } else if (!sAnimateReveal) {
            mAnimationCallback?.setButtonVisibility(View.INVISIBLE)
            mViewHolder!!.menuCrossMarkDrawable.progress = 1f
        }

        return view
    }

    val backgroundColor: Int
        get() {
            // mC1Color with its alpha replaced by 250 out of 255.
            return ColorUtils.setAlphaComponent(mTheme.mC1Color, 250)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TaggingPlanSet.reportFolderListPageOpen(mService)

        val viewHolder = mViewHolder ?: return
        val position = viewHolder.adapter.selectedPosition
        // The list is scrolled only when the adapter reports a position above -1.
        if (position > -1) {
            val recyclerView = viewHolder.recyclerView
            val layoutManager = viewHolder.layoutManager
            // Brings the item into the layout first, so that its view holder exists when the
            // pre-draw listener measures it.
            recyclerView.scrollToPosition(position)

            recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    recyclerView.viewTreeObserver.removeOnPreDrawListener(this)

                    // Center the selected item vertically in the list
                    var offset = 0
                    val selectedViewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (selectedViewHolder != null) {
                        // For a list 1000 px tall, an item 100 px tall and no top decoration, the
                        // offset is 450; with paddingTop 20, scrollToPositionWithOffset gets 430.
                        // If no holder is found, the offset stays 0 and only the padding is
                        // subtracted.
                        offset = recyclerView.height / 2 - selectedViewHolder.itemView.height / 2 - layoutManager.getTopDecorationHeight(selectedViewHolder.itemView)
                    }
                    val scrollOffset = offset - recyclerView.paddingTop
                    layoutManager.scrollToPositionWithOffset(position, scrollOffset)

                    return false
                }
            })
        }
    }

    /**
     * The reveal-out plays only if neither reveal is running, so a dismiss during the reveal-in or
     * a second dismiss is ignored, and with a null view holder nothing happens. In the animated
     * path, the listener is notified and close is called only when the reveal-out finishes.
     */
    override fun dismiss() {
        if (sAnimateReveal) {
            val viewHolder = mViewHolder
            if (viewHolder != null) {
                if (viewHolder.revealInAnimator == null && viewHolder.revealOutAnimator == null) {
                    val hitRect = Rect()
                    viewHolder.closeImage.getHitRect(hitRect)
                    val largeRadius = Math.max(hitRect.centerX(), hitRect.centerY())

                    viewHolder.revealOutAnimator = AnimatorSet().apply {
                        // Mirrors the reveal-in: the circle shrinks from the large radius back to
                        // the button's half-width over the same 350 ms.
                        val revealAnimator = ViewAnimationUtils
                                .createCircularReveal(view, hitRect.centerX(), hitRect.centerY(),
                                        largeRadius.toFloat(), (hitRect.width() / 2).toFloat())
                                .setDuration(REVEAL_REVEAL_IN_DURATION)

                        val crossMarkAnim = ObjectAnimator
                                .ofFloat(viewHolder.menuCrossMarkDrawable, MenuDrawable.PROGRESS_PROPERTY, 1f, 0f)
                                .setDuration(REVEAL_CROSS_MARK_ANIM_DURATION)
                        crossMarkAnim.startDelay = REVEAL_REVEAL_OUT_START_DELAY

                        val backgroundColorAnimator = AnimatorUtils.ofArgb(view,
                                AnimatorUtils.VIEW_BACKGROUND_COLOR_PROPERTY, backgroundColor, mTheme.mC1Color)
                                .setDuration(REVEAL_BACKGROUND_ANIM_DURATION)
                        backgroundColorAnimator.startDelay = REVEAL_BACKGROUND_ANIM_OUT_START_DELAY

                        // Brings the host button back at 298 ms, shortly before the 350 ms reveal
                        // ends, with a 1 ms step from alpha 0 to 1.
                        val buttonAnimator = ObjectAnimator
                                .ofFloat(mAnimationCallback, AnimationCallback.BUTTON_ALPHA_PROPERTY, 0f, 1f)
                                .setDuration(1)
                        buttonAnimator.startDelay = 298

                        interpolator = AccelerateInterpolator(1.5f)
                        playTogether(revealAnimator, crossMarkAnim, backgroundColorAnimator, buttonAnimator)
                        addListener(object : RevealOutAnimatorListener() {
                            override fun onAnimationFinished() {
                                // The field is cleared before the listener is notified and the
                                // fragment closes.
                                viewHolder.revealOutAnimator = null
                                mVisibilityChangeListener?.onFoldersDialogDismissed()
                                close()
                            }
                        })
                        start()
                    }
                }
            }
        } else {
            // Without reveal, the button is shown, the listener is told and the fragment closes at
            // once.
            mAnimationCallback?.setButtonVisibility(View.VISIBLE)
            mVisibilityChangeListener?.onFoldersDialogDismissed()
            close()
        }
    }

    /**
     * Treats back like the close button: it reports the same close event and returns true so the
     * press is consumed.
     */
    public override fun onBackPressed(): Boolean {
        TaggingPlanSet.reportFolderListPageClose()

        dismiss()
        return true
    }

    /**
     * Taps on the current selection are ignored, as are taps while a change animation runs; the
     * new selection reaches the adapter only when the animation ends without being cancelled.
     */
    override fun onFolderItemClicked(view: View, folderIndex: Int, folder: Folder) {
        val viewHolder = mViewHolder ?: return

        val oldIndex = viewHolder.adapter.selectedPosition
        if (oldIndex == folderIndex) {
            return
        }

        if (viewHolder.folderChangingAnimator == null) {
            viewHolder.folderChangingAnimator?.cancel()
            // The keyframes are spread evenly over the animation fraction, so the value reaches 1
            // at three quarters of the 250 ms run and holds for the last quarter;
            // FolderChangeUpdateListener gets the old and new indices for each frame.
            viewHolder.folderChangingAnimator = ValueAnimator.ofFloat(0f, 0.5f, 0.75f, 1f, 1f).apply {
                addUpdateListener(FolderChangeUpdateListener(this@FolderListFragment, oldIndex, folderIndex))
                duration = CHANGING_FOLDER_ANIM_DURATION
                addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        canceled = false
                        // A hardware layer is used during the animation; it is reset to none only
                        // on cancel or when reveal is off, so otherwise it stays set through the
                        // reveal-out that dismiss starts.
                        view?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (canceled || !sAnimateReveal) {
                            view?.setLayerType(View.LAYER_TYPE_NONE, null)
                        }

                        if (!canceled) {
                            mViewHolder?.let {
                                it.folderChangingAnimator = null
                                it.adapter.setSelectedItem(folderIndex)
                            }

                            if (mItemClickListener != null) {
                                // folderIndex indexes mFolders, the same list the adapter was
                                // built from; the listener is told before dismiss starts the
                                // reveal-out.
                                val selectedFolder = mFolders[folderIndex]
                                TaggingPlanSet.reportFolderClick(selectedFolder)
                                mItemClickListener!!.onFolderItemClicked(mService, selectedFolder)
                            }

                            dismiss()
                        }
                    }
                })
                start()
            }
        }
    }

    override fun onDestroyView() {
        // Cancels any reveal in flight and drops the holder, so that later callbacks such as the
        // pre-draw listener see null and do nothing.
        mViewHolder?.let {
            it.revealInAnimator?.cancel()
            it.revealOutAnimator?.cancel()
        }

        mViewHolder = null

        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Paired with onFoldersDialogDismissed, which dismiss sends.
        mVisibilityChangeListener?.onFoldersDialogShown()
    }

    override fun close() {
        super.close()
    }
}
