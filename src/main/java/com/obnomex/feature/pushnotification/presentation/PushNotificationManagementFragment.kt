/*
 * Shows the push notification settings screen. The toolbar is set up from the two flags that
 * newInstance stores in the arguments. The view model's connection state then picks which child of
 * the ViewAnimator is displayed. On ConnectedState a child FormFragment is added, backed by
 * PushNotificationManagementFormRepository with autoSaveValues on, and the animator switches to
 * it. On ErrorState the animator switches to a text view that shows the state's message. Views are
 * reached only through a holder that exists between onCreateView and onDestroyView.
 */
package com.obnomex.feature.pushnotification.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import app.library.strings.FormFragment
import app.ui.ToolbarUtils
import attribution.util.ThemeUtils
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.pushnotification.domain.PushNotificationManagementFormRepository
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.fragment.BaseFragment
import hu.welnovik.android.rtlmost.R
import ru.ConnectedState
import ru.ErrorState
import toothpick.Toothpick

/**
 * The push notification settings of a signed-in user: a form holding the push notification
 * switch, or a message when no user is signed in.
 */
class PushNotificationManagementFragment : BaseFragment() {

    /**
     * Resolved lazily, and first read in onViewCreated, after onCreate has injected the fragment
     * into its scope.
     */
    private val viewModel: PushNotificationManagementViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists; the
     * observer uses ?.run to skip that case.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Read once from the arguments and false when the key is missing; requireArguments throws if
     * the fragment has no arguments at all.
     */
    private val showBackButton: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(SHOW_BACK_BUTTON_ARG, false)
    }

    /**
     * Like showBackButton: false by default and fixed after the first read.
     */
    private val showToolbar: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(SHOW_TOOLBAR_ARG, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the scope tied to this fragment and injects into it before any view is built.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_push_notification_management, container, false)
        val viewHolder = ViewHolder(rootView)
        // The toolbar gets the screen title, and the two argument flags are passed through to
        // decide the back button and the toolbar's visibility.
        ToolbarUtils.setupToolbarWithActivity(
            viewHolder.toolbar,
            requireActivity(),
            getString(R.string.pushNotificationManagement_title),
            null,
            showBackButton,
            showToolbar
        )
        this.viewHolder = viewHolder
        return rootView
    }

    override fun onDestroyView() {
        // Releases the destroyed view's widgets; the next onCreateView creates a new holder.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so updates stop with the view and start again with the next
        // one.
        viewModel.connectionState.observe(viewLifecycleOwner) { state ->
            viewHolder?.run {
                when (state) {
                    is ConnectedState -> {
                        // The form is added once; a recreated view keeps the restored one.
                        if (childFragmentManager.findFragmentById(R.id.fragmentContainerView_pushNotificationManagement_formFragment) == null) {
                            // The !! throws if the current theme does not define settingsTheme.
                            val themeResId = ThemeUtils.resolveThemeAttr(requireContext().theme, R.attr.settingsTheme)!!.resourceId
                            // The form is aligned to the start and styled with the settings theme
                            // resolved just above.
                            val formFragment = FormFragment.create(
                                screen = "PushNotificationManagement",
                                formRepositoryClass = PushNotificationManagementFormRepository::class.java,
                                alignment = FormFragmentDelegate.StepAlignment.START,
                                themeResId = themeResId,
                                autoSaveValues = true
                            )
                            childFragmentManager
                                .beginTransaction()
                                .replace(R.id.fragmentContainerView_pushNotificationManagement_formFragment, formFragment)
                                .commit()
                        }
                        // Child 1 is the form, child 0 the message.
                        viewAnimator.displayedChild = 1
                    }
                    is ErrorState -> {
                        // Child 0 is the message view, filled with the text carried by the error
                        // state.
                        viewAnimator.displayedChild = 0
                        errorTextView.text = state.message
                    }
                }
            }
        }
    }

    /**
     * Looks up the three views once per created view, so each state update reuses them.
     */
    class ViewHolder(view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar_pushNotificationManagement)
        val viewAnimator: ViewAnimator = view.findViewById(R.id.viewAnimator_pushNotificationManagement)
        val errorTextView: TextView = view.findViewById(R.id.textView_pushNotificationManagement_error)
    }

    companion object {
        private const val SHOW_BACK_BUTTON_ARG = "SHOW_BACK_BUTTON_ARG"
        private const val SHOW_TOOLBAR_ARG = "SHOW_TOOLBAR_ARG"

        /**
         * Both flags go into the arguments, which survive recreation and are read back by the lazy
         * properties above.
         */
        fun newInstance(showBackButton: Boolean, showToolbar: Boolean): PushNotificationManagementFragment =
            PushNotificationManagementFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_BACK_BUTTON_ARG, showBackButton)
                    putBoolean(SHOW_TOOLBAR_ARG, showToolbar)
                }
            }
    }
}
