/*
 * Shows the parental control screen: onCreateView inflates the layout, caches its subviews in a
 * Views holder and sets up the toolbar from two boolean arguments supplied by newInstance. Once
 * the view exists, onViewCreated observes the view model's state and switches a ViewAnimator
 * between its loading, info and error children, filling the info child's icon and texts through
 * showInfo. The holder lives only between onCreateView and onDestroyView, so every state update
 * reaches the views through a null-safe access.
 */
package app.parentalcontrol.ui

import fr.m6.tornado.view.setDrawable
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.parentalcontrol.presentation.ParentalControlViewModel
import fr.m6.m6replay.fragment.BaseFragment
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import app.ui2.setTextOrHide
import app.ui.ToolbarUtils

class ParentalControlFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var viewHolder: Views? = null

    private val viewModel by viewModels<ParentalControlViewModel>(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Read once from the arguments; requireArguments throws if the fragment was built without
     * them, so create it through newInstance. NONE skips locking because lifecycle callbacks run
     * on the main thread.
     */
    private val showBackButton: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(SHOW_BACK_BUTTON_ARG, false)
    }

    private val showToolbar: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(SHOW_TOOLBAR_ARG, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to the container, and the toolbar is set up
        // at once with the localized title and both flags.
        val view = inflater.inflate(LayoutResources.fragment_parentalcontrol, container, false).also {
            viewHolder = Views(it).also { views ->
                ToolbarUtils.setupToolbarWithActivity(
                    views.toolbar,
                    requireActivity(),
                    this.getString(StringResources.settings_parentalControl_text),
                    null,
                    showBackButton,
                    showToolbar
                )
            }
        }

        return view
    }

    override fun onDestroyView() {
        // Dropping the holder before the view is destroyed stops the fragment from keeping the old
        // view hierarchy alive until a new view is created.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and start again
        // for a new view.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ParentalControlViewModel.ViewState.Initial -> {
                    viewHolder?.viewAnimator?.displayedChild = CHILD_LOADING
                }
                is ParentalControlViewModel.ViewState.Content2.Locked -> {
                    showInfo(
                        icon = it.iconRes,
                        title = it.title,
                        message = it.message,
                        configurationInfo = it.description
                    )
                }
                is ParentalControlViewModel.ViewState.Content2.Unlocked -> {
                    showInfo(
                        icon = it.iconRes,
                        title = it.title,
                        message = it.message,
                        configurationInfo = it.description
                    )
                }
                is ParentalControlViewModel.ViewState.Content2.Info -> {
                    // Info states carry no message, so null is passed for the message view.
                    showInfo(
                        icon = it.iconRes,
                        title = it.title,
                        message = null,
                        configurationInfo = it.description
                    )
                }
                is ParentalControlViewModel.ViewState.Error -> {
                    // Skipped when no view holder exists.
                    viewHolder?.let { views ->
                        views.viewAnimator.displayedChild = CHILD_ERROR
                        views.errorView.text = it.errorMessage
                    }

                }
            }
        }
    }

    /**
     * Switches to the info child and fills it; if the fragment has no context, a null drawable is
     * passed for the icon.
     */
    private fun showInfo(@DrawableRes icon: Int, title: String, message: String?, configurationInfo: String) {
        viewHolder?.let { views ->
            views.viewAnimator.displayedChild = CHILD_INFO
            views.imageView.setDrawable(context?.let { AppCompatResources.getDrawable(it, icon) }, null)
            views.titleView.text = title
            views.messageView.setTextOrHide(message)
            views.configurationInfoView.text = configurationInfo
        }
    }

    companion object {
        /**
         * Keys for the boolean arguments that showBackButton and showToolbar read lazily.
         */
        private const val SHOW_BACK_BUTTON_ARG = "SHOW_BACK_BUTTON_ARG"
        private const val SHOW_TOOLBAR_ARG = "SHOW_TOOLBAR_ARG"

        // Children of the view animator
        private const val CHILD_LOADING = 0
        private const val CHILD_INFO = 1
        private const val CHILD_ERROR = 2

        /**
         * Stores both flags in the arguments bundle that the fragment later reads back; creating
         * the fragment any other way leaves the arguments unset.
         */
        fun newInstance(showBackButton: Boolean, showToolbar: Boolean): ParentalControlFragment {
            val instance = ParentalControlFragment()
            val args = Bundle()
            args.putBoolean(SHOW_BACK_BUTTON_ARG, showBackButton)
            args.putBoolean(SHOW_TOOLBAR_ARG, showToolbar)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Looks up each subview once per inflated layout, so state updates don't search the hierarchy
     * again.
     */
    class Views(rootView: View) {
        val toolbar: Toolbar = rootView.findViewById(ViewIds.toolbar)
        val viewAnimator: ViewAnimator = rootView.findViewById(ViewIds.viewAnimator_parentalcontrol)
        val imageView: ImageView = rootView.findViewById(ViewIds.imageView_parentalcontrol)
        val titleView: TextView = rootView.findViewById(ViewIds.textview_parentalcontrol_title)
        val messageView: TextView = rootView.findViewById(ViewIds.textview_parentalcontrol_message)
        val configurationInfoView: TextView = rootView.findViewById(ViewIds.textview_parentalcontrol_configurationinfo)
        val errorView: TextView = rootView.findViewById(ViewIds.textView_parentalcontrol_error)
    }
}
