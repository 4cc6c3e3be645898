/*
 * Hosts the link-account screen: it embeds a form child fragment set up from the navigation
 * arguments, builds a layered header layout, and reacts to navigation requests that the form posts
 * through a shared view model. Requests for the next step or for linking a social provider start
 * Rx chains. Their results come back on the main thread through handler objects, and their
 * subscriptions are stored in the link-account view model's disposables. Forgotten-password and
 * URL requests become auth events on the view model's resultLiveData, which goes to
 * authEventObserver. Message events from the view model are shown as snackbars.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.auth.AuthEvent
import app.bindings.NavigationRequest.FormNavigationRequest
import app.bindings.NavigationAction2
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import com.obnomex.feature.form.domain.model.LinkAccountDestination
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.google.android.material.snackbar.Snackbar
import event.Event
import event.EventObserver
import app.library.strings.FormFragment
import fr.m6.m6replay.feature.linkaccount.data.LinkAccountFormRepository
import app.lambdas.LinkAccountResultMapper
import account2.LoginProvider
import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase
import feature.linkaccount.navigation.LinkAccountErrorHandler
import feature.linkaccount.navigation.LinkAccountFragmentArgs
import feature.linkaccount.navigation.LinkAccountStateHandler
import feature.linkaccount.navigation.LinkAccountSuccessHandler
import feature.linkaccount.navigation.ThrowableIgnoringHandler
import hu.welnovik.android.rtlmost.R
import social.SocialPlatformMapper
import app.sociallogin.SocialLoginFragment
import attribution.util.ThemeUtils

class LinkAccountFragment : SocialLoginFragment() {
    /**
     * navArgs reads the fragment's arguments lazily on first access and throws if the fragment was
     * started without arguments.
     */
    private val args: LinkAccountFragmentArgs by navArgs()

    /**
     * Both view models are scoped to this fragment and built by a factory taken from the injection
     * scope. They survive configuration changes but not the fragment itself.
     */
    private val linkAccountViewModel: LinkAccountViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    private val formSharedViewModel: FormSharedViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The form is added only on first creation. After a restore, the child fragment manager
        // recreates the form itself, and replacing it again would throw away the restored form and
        // its state.
        if (savedInstanceState == null) {
            val transaction = childFragmentManager.beginTransaction()
            val alignment = FormFragmentDelegate.StepAlignment.CENTER_HORIZONTAL
                // These four arguments are copied into a plain Bundle under fixed string keys and
                // passed to the form as params. The keys are the only link to the reader, so
                // renaming one silently breaks that lookup.
                val additionalFields = args.argOfferFields
                val fromLogin = args.argFromLogin
                val regToken = args.argRegToken
                val socialProvider = args.argSocialProvider
            val formArguments = Bundle().apply {
                putParcelable("ARGS_ADDITIONAL_FIELDS", additionalFields)
                putString("ARGS_REGTOKEN", regToken)
                putParcelable("ARGS_SOCIAL_PROVIDER", socialProvider)
                putBoolean("ARGS_FROM_LOGIN", fromLogin)
            }
            // The form is created for the "LinkAccount" screen, with LinkAccountFormRepository as
            // its repository class and horizontally centred steps, and placed in the screen's
            // container view.
            transaction.replace(
                R.id.fragmentContainerView_linkAccount,
                FormFragment.create(
                    screen = "LinkAccount",
                    formRepositoryClass = LinkAccountFormRepository::class.java,
                    alignment = alignment, 
                    params = formArguments,
                ),
            )
            // commit() is asynchronous: the child form is attached on the manager's next pass, not
            // before onCreate returns.
            transaction.commit()
        }
    }

    /**
     * Fills each of the four slots of the AnimatedToolbarLogoView with its own layout. Each layout
     * is inflated with its slot's context and attachToRoot false, so the container's setter
     * decides where the view is placed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_linkaccount, container, false)

        val scrollableViewContainer = rootView.findViewById<AnimatedToolbarLogoView>(R.id.scrollableview_linkAccount)

        val toolbarContainerView = scrollableViewContainer.toolbarContainer
        val customToolbarView = LayoutInflater.from(toolbarContainerView.context)
            .inflate(R.layout.view_linkaccount_toolbar, toolbarContainerView, false)
        scrollableViewContainer.setToolbarContentOrHide(customToolbarView)
        // mutate() gives this view its own drawable state, so setting alpha to 0 does not make
        // other views that share the same background transparent. A null background is skipped.
        val background = toolbarContainerView.background?.mutate()
        background?.alpha = 0

        val topContainerView = scrollableViewContainer.topContainer
        val customTopView = LayoutInflater.from(topContainerView.context)
            .inflate(R.layout.view_linkaccount_top, topContainerView, false)
        scrollableViewContainer.setTopContent(customTopView)

        val smallContainerView = scrollableViewContainer.smallLogoContainer
        val customSmallView = LayoutInflater.from(smallContainerView.context)
            .inflate(R.layout.view_linkaccount_logo, smallContainerView, false)
        scrollableViewContainer.setSmallContentOrHide(customSmallView)

        val bottomContainerView = scrollableViewContainer.bottomContainer
        val customBottomView = LayoutInflater.from(bottomContainerView.context)
            .inflate(R.layout.view_linkaccount_form, bottomContainerView, false)
        // The form panel background is tinted with the theme's primary colour. SRC_IN keeps the
        // drawable's shape and alpha but replaces its colour, and mutate() again keeps the tint
        // local to this view.
        val themeColor = ThemeUtils.getColorPrimary(customBottomView.context.theme)
        customBottomView.background?.mutate()?.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN)

        scrollableViewContainer.setBottomContent(customBottomView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only FormNavigationRequest events are handled; any other event from the shared form view
        // model is ignored.
        formSharedViewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            if (event is FormNavigationRequest) {
                val viewModel = linkAccountViewModel
                val action = event.action
                when (action) {
                    is NavigationAction2.NavigateToScreen -> {
                        // A destination of another type becomes null through the safe cast and
                        // lands in the empty null branch, so nothing happens.
                        val destination = action.destinationScreen as? LinkAccountDestination
                        when (destination) {
                            LinkAccountDestination.LinkAccountNextStep -> {
                                // Results reach LinkAccountSuccessHandler on the main thread, and
                                // errors are dropped by ThrowableIgnoringHandler. The disposable
                                // is held by the view model rather than by this view.
                                viewModel.getNextStepUseCase().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                                    LinkAccountSuccessHandler(viewModel),
                                    ThrowableIgnoringHandler
                                ).let(viewModel.disposables::add)
                            }
                            is LinkAccountDestination.SocialLinkAccount -> {
                                val isFromLogin = destination.fromLogin
                                // valueOf maps the destination's provider to LoginProvider by
                                // constant name. A name that LoginProvider lacks throws
                                // IllegalArgumentException here.
                                val socialProvider = LoginProvider.valueOf(destination.socialProvider.name)
                                val regToken = destination.regToken
                                val valueFields = destination.valueItems
                                viewModel.submitLinkAccountUseCase.let { useCase ->
                                    val socialLinkAccount = useCase.socialLinkAccountUseCase
                                    // orEmpty turns a null regToken into an empty string instead
                                    // of failing. The link result is then observed on the io
                                    // scheduler, so the mapping and submit steps start off the
                                    // main thread.
                                    val linkResult = socialLinkAccount.gigyaManager.linkProvider(
                                        socialProvider,
                                        regToken.orEmpty()
                                    ).observeOn(io.reactivex.schedulers.Schedulers.io())
                                    // The mapped result becomes a Maybe. SuccessTracker runs only
                                    // when that Maybe emits a value, not when it completes empty
                                    // or fails.
                                    val submitResult = linkResult.map(LinkAccountResultMapper).toMaybe()
                                    // submitFlow receives the link step, the origin flag, the form
                                    // values and the account platform. Its outcome reaches
                                    // LinkAccountStateHandler on the main thread, and unlike the
                                    // next-step branch, its errors go to LinkAccountErrorHandler.
                                    useCase.submitFlow(
                                        submitResult.doOnSuccess(SubmitLinkAccountUseCase.SuccessTracker(isFromLogin, useCase)),
                                        isFromLogin,
                                        valueFields,
                                        SocialPlatformMapper.toAccountPlatform(destination.socialProvider)
                                    ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                                        LinkAccountStateHandler(viewModel),
                                        LinkAccountErrorHandler(viewModel)
                                    ).let(viewModel.disposables::add)
                                }
                            }
                            LinkAccountDestination.ForgottenPassword -> {
                                // The email field may be absent. firstOrNull then gives a null
                                // value in the Message instead of throwing.
                                val emailField = action.valueFieldsToTransfer.filterIsInstance<EmailInputField>()
                                    .firstOrNull()
                                // Setting value directly requires the main thread, which holds
                                // because LiveData calls its observers there.
                                viewModel.resultLiveData.value = Event(AuthEvent.Message(emailField?.value))
                            }
                            null -> {}
                        }
                    }
                    is NavigationAction2.OpenUrl -> {
                        // Uri.parse does not validate its input, so a malformed url still yields a
                        // Uri and the redirect is emitted anyway.
                        val url = Uri.parse(action.url)
                        viewModel.resultLiveData.value = Event(AuthEvent.Redirect(url))
                    }
                    is NavigationAction2.NavigateToTarget -> { }
                }
            }
        })

        val viewModel = linkAccountViewModel

        // Observing with viewLifecycleOwner stops delivery of auth events once the view is
        // destroyed.
        viewModel.resultLiveData.observe(viewLifecycleOwner, authEventObserver)

        viewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is LinkAccountViewModel.LinkAccountEvent.ShowMessage -> {
                    // A null message falls back to the generic error string. requireView cannot
                    // fail here, because this observer is bound to the view lifecycle.
                    val message = event.message ?: resources.getString(R.string.all_genericError_message)
                    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
                }
                is LinkAccountViewModel.LinkAccountEvent.ShowResourceMessage -> {
                    // This event carries a string resource id, which is resolved here; an unknown
                    // id throws Resources.NotFoundException.
                    val message = resources.getString(event.message)
                    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }

    companion object
}
