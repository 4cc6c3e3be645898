package fr.m6.m6replay.feature.operator

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ViewSwitcher

import androidx.appcompat.widget.Toolbar

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.tornado.atoms.resolveDrawableAttribute

/**
 * Subclasses supply the content view; this class adds the toolbar, the optional operator logo and
 * the switcher that hosts that content.
 */
abstract class BaseOperatorResolutionFragment : BaseFragment() {
    private var viewHolder: ViewHolder? = null
    private var logoBundlePath: String? = null

    /**
     * Operator logo, it uses [BundleDrawable] with scale mode [BundleDrawable.ScaleMode.CENTER].
     */
    val operatorLogo: Drawable?
        get() = logoBundlePath?.let { path ->
            logoBundlePath?.let {
                // Each read of operatorLogo builds a new drawable. The result is null when no logo
                // path was passed in the arguments or the bundle holds no image at that path.
                BundleDrawable.BundleDrawableBuilder(requireContext()).apply {
                    this.path = path
                }.build()
            }
        }

    /**
     * Title shown in the toolbar; none by default.
     */
    open val title: String?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once at creation. A missing argument leaves the path null, which hides the logo.
        logoBundlePath = arguments?.getString(ARG_LOGO_BUNDLE_PATH)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The result of super is ignored because this class inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.operator_resolution_fragment, container, false)

        val holder = ViewHolder(view).apply {
            // Setup toolbar
            toolbar.apply {
                title = this@BaseOperatorResolutionFragment.title
                // Up arrow returns through the activity's normal back handling.
                navigationIcon = context.resolveDrawableAttribute(R.attr.ic_arrowleftwithbase)
                setNavigationContentDescription(R.string.abc_action_bar_up_description)
                setNavigationOnClickListener { requireActivity().onBackPressed() }
            }

            // Setup view switcher
            viewSwitcher.addView(onCreateContentView(inflater, viewSwitcher, savedInstanceState))

            // Setup operator logo
            operatorLogoImageView.apply {
                setImageDrawable(operatorLogo)
                // Reading operatorLogo again builds a second drawable only for this null check.
                // GONE removes the logo from the layout when there is no path.
                visibility = if (operatorLogo == null) View.GONE else View.VISIBLE
            }
        }
        this.viewHolder = holder

        // The content view was appended after the switcher's existing children, so index 1 selects
        // it only when exactly one child precedes it.
        holder.viewSwitcher
            .setDisplayedChild(CONTENT_VIEW_CHILD)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the holder is dropped here rather than keeping
        // destroyed views.
        viewHolder = null
    }

    /**
     * Shows the switcher's first child (loading) in place of the content, or the content again.
     */
    fun setLoading(loading: Boolean) {
        viewHolder?.viewSwitcher?.displayedChild = if (loading) LOADING_VIEW_CHILD else CONTENT_VIEW_CHILD
    }

    /**
     * This class adds the returned view to the switcher itself, so implementations should inflate
     * without attaching to the container.
     */
    abstract fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    private class ViewHolder(view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar_operatorResolution)
        val viewSwitcher: ViewSwitcher = view.findViewById(R.id.view_switcher_content)
        val operatorLogoImageView: ImageView = view.findViewById(R.id.imageView_operatorResolutionLoading_logo)
    }

    private companion object {
        private const val LOADING_VIEW_CHILD = 0
        private const val CONTENT_VIEW_CHILD = 1

        private const val ARG_LOGO_BUNDLE_PATH = "logo_bundle_path"
    }
}
