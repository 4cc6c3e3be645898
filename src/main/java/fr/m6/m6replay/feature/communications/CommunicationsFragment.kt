/*
 * Hosts the communications settings screen. A view model decides between an error page and a form,
 * and when the form is allowed, the fragment embeds a FormFragment backed by
 * CommunicationsFormRepository. Injection happens in onCreate before any view work, and view
 * references live in a ViewHolder that exists only between onCreateView and onDestroyView. Links
 * requested by the embedded form arrive through FormSharedViewModel, are re-posted as OpenLink
 * events on the screen's view model, and are then opened by UriLauncher.
 */
package fr.m6.m6replay.feature.communications

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import event.Event
import event.EventObserver
import app.library.strings.FormFragment
import fr.m6.m6replay.feature.communications.CommunicationsViewModel.UiState
import fr.m6.m6replay.fragment.BaseFragment
import hu.welnovik.android.rtlmost.R
import app.bindings.NavigationRequest.FormNavigationRequest
import app.bindings.NavigationAction2
import attribution.util.ThemeUtils
import app.ui.ToolbarUtils
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import fr.m6.m6replay.deeplink.UriLauncher

class CommunicationsFragment : BaseFragment() {

    /**
     * Both view models come from factories resolved in the fragment scope that onCreate opens, so
     * they are first read in onViewCreated, after injection.
     */
    private val communicationsViewModel: CommunicationsViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    private val formSharedViewModel: FormSharedViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    /**
     * Filled in by the Toothpick.inject call in onCreate.
     */
    private val uriLauncher by inject<UriLauncher>()

    /**
     * Set in onCreateView and cleared in onDestroyView so the destroyed view hierarchy is not kept
     * alive; the observers use safe calls on it.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Read once from the bundle built by newInstance and false when the key is missing;
     * requireArguments throws if no arguments were set.
     */
    private val showBackButton: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(SHOW_BACK_BUTTON_ARG, false)
    }

    private val showToolbar: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean(SHOW_TOOLBAR_ARG, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before uriLauncher or the scoped view model factories are used.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.communications_fragment, container, false)
        val viewHolder = ViewHolder(rootView).also {
            ToolbarUtils.setupToolbarWithActivity(
                it.toolbar,
                requireActivity(),
                getString(R.string.communications_title),
                null,
                showBackButton,
                showToolbar
            )
        }
        this.viewHolder = viewHolder
        return rootView
    }

    override fun onDestroyView() {
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        communicationsViewModel.uiState
                .observe(viewLifecycleOwner, Observer { uiState ->
                    when (uiState) {
                        is UiState.Idle -> {
                            viewHolder?.run {
                                // Adds the form only when the container is empty, so a repeated
                                // Idle emission or a child fragment restored after recreation does
                                // not stack a second form.
                                if (childFragmentManager.findFragmentById(R.id.fragmentContainerView_communications_formFragment) == null) {
                                    val theme = requireContext().theme
                                    // The non-null assertion throws if the current theme does not
                                    // resolve settingsTheme.
                                    val themeResId = ThemeUtils.resolveThemeAttr(theme, R.attr.settingsTheme)!!.resourceId
                                    val formFragment = FormFragment.create(
                                            screen = "Communications",
                                            formRepositoryClass = CommunicationsFormRepository::class.java,
                                            alignment = FormFragmentDelegate.StepAlignment.START,
                                            themeResId = themeResId,
                                            autoSaveValues = true
                                    )
                                    childFragmentManager
                                            .beginTransaction()
                                            .replace(R.id.fragmentContainerView_communications_formFragment, formFragment)
                                            .commit()
                                }

                                // Index 1 is the animator child shown with the form; the Error
                                // branch selects index 0.
                                viewAnimator.displayedChild = 1
                            }
                        }
                        is UiState.Error -> {
                            viewHolder?.run {
                                viewAnimator.displayedChild = 0
                                // The message is the label the view model took from its resource
                                // provider.
                                errorTextView.text = uiState.message
                            }
                        }
                    }
                })

        communicationsViewModel.uiEvents
                .observe(viewLifecycleOwner, EventObserver { uiEvent ->
                    when (uiEvent) {
                        is CommunicationsViewModel.UiEvent.OpenLink -> {
                            uriLauncher.launchUri(requireContext(), Uri.parse(uiEvent.url), false)
                        }
                    }
                })

        // Screen and target navigation are ignored here. Only OpenUrl is acted on: it posts an
        // OpenLink event, which the uiEvents observer above turns into a launchUri call.
        formSharedViewModel.events.observe(viewLifecycleOwner, EventObserver {
            when (val action = it.action) {
                is NavigationAction2.NavigateToScreen -> {
                }
                is NavigationAction2.NavigateToTarget -> {
                }
                is NavigationAction2.OpenUrl -> {
                    communicationsViewModel.uiEvents.value = Event(CommunicationsViewModel.UiEvent.OpenLink(action.url))
                }
            }
        })
    }

    /**
     * Looks up the views once per view creation. Each ID must exist in communications_fragment,
     * because a null lookup assigned to these non-null properties throws at construction.
     */
    class ViewHolder(view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar_communications)
        val viewAnimator: ViewAnimator = view.findViewById(R.id.viewAnimator_communications)
        val errorTextView: TextView = view.findViewById(R.id.textView_communications_error)
    }

    companion object {
        private const val SHOW_BACK_BUTTON_ARG = "SHOW_BACK_BUTTON_ARG"
        private const val SHOW_TOOLBAR_ARG = "SHOW_TOOLBAR_ARG"

        /**
         * Use this instead of the constructor so both flags travel in the arguments bundle and
         * survive fragment recreation.
         */
        fun newInstance(
            showBackButton: Boolean,
            showToolbar: Boolean
        ): CommunicationsFragment {
            val fragment = CommunicationsFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(SHOW_BACK_BUTTON_ARG, showBackButton)
                putBoolean(SHOW_TOOLBAR_ARG, showToolbar)
            }
            return fragment
        }
    }
}
