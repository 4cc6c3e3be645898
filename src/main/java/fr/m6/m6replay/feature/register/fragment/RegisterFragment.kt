/*
 * Builds a registration screen: onCreateView inflates the layout and fills the animated toolbar,
 * wiring clicks and form edits to MobileRegisterViewModel, and onViewCreated observes the view
 * model's LiveData to update the views. The views are looked up once into a ViewHolder that exists
 * only between onCreateView and onDestroyView, so every callback reaches them through nullable
 * calls. The injected lateinit fields are read in onCreateView, so the Toothpick injection in
 * onCreate has to run before it. Each state emission first clears old errors, then disables the
 * controls while loading and re-enables them on error or success, mapping validation errors to the
 * email field, the password field or a generic message.
 */
package fr.m6.m6replay.feature.register.fragment

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputLayout
import fr.m6.m6replay.feature.account.EmailError
import com.sollevia.gigya.GenericError
import com.sollevia.gigya.GigyaException
import fr.m6.m6replay.feature.account.PasswordError
import fr.m6.m6replay.feature.account.fragment.BaseAccountFragment
import bootstrap.FormFactory
import fr.m6.m6replay.feature.profile.formcontainer.FormContainerView
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.model.field.EmailInputField
import fr.m6.m6replay.feature.fields.model.field.PasswordInputField
import fr.m6.m6replay.feature.register.RegisterLegalResourceManager
import fr.m6.m6replay.feature.register.viewmodel.MobileRegisterViewModel
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import fr.m6.tornado.atoms.tornadoColorTertiary
import fr.m6.m6replay.model.State
import fr.m6.m6replay.fragment.settings.LinkSpan
import fr.m6.m6replay.widget.SocialLoginButtonsContainer
import fr.m6.tornado.molecule.Carousel
import hu.welnovik.android.rtlmost.R
import toothpick.Toothpick

class RegisterFragment : BaseAccountFragment() {

    /**
     * Filled by Toothpick.inject in onCreate and read in onCreateView; reading either field before
     * injection throws UninitializedPropertyAccessException.
     */
    lateinit var formFactory: FormFactory
    lateinit var registerLegalResourceManager: RegisterLegalResourceManager

    val viewModel by injectedViewModels<MobileRegisterViewModel>()
    /**
     * Supplies the offer fields and the initial email that onViewCreated passes to
     * loadProfileFields.
     */
    private val args by navArgs<RegisterFragmentArgs>()

    /**
     * Non-null only while the view exists; onDestroyView sets it back to null.
     */
    private var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, getScope())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_register, container, false)

        val animatedToolbarLogoView = rootView.findViewById<AnimatedToolbarLogoView>(R.id.animatedToolbar_register).apply {
            toolbarContainer.run {
                setToolbarContentOrHide(LayoutInflater.from(context).inflate(R.layout.view_register_toolbar, this, false))
                // mutate() gives this view its own drawable state, so making the toolbar
                // background fully transparent leaves other users of the same drawable unchanged.
                background?.mutate()?.alpha = 0
            }
            topContainer.run {
                setTopContent(LayoutInflater.from(context).inflate(R.layout.view_register_top, this, false))
            }
            bottomContainer.run {
                setBottomContent(LayoutInflater.from(context).inflate(R.layout.view_register_bottom, this, false).apply {
                    // SRC_IN replaces the bottom background's colours with the theme's tertiary
                    // colour while keeping the drawable's shape.
                    background?.mutate()?.setColorFilter(context.theme.tornadoColorTertiary(), PorterDuff.Mode.SRC_IN)
                })
            }
            smallLogoContainer.run {
                setSmallContentOrHide(LayoutInflater.from(context).inflate(R.layout.view_register_logo, this, false))
            }
            setToolbarContentOrHide(null)
        }

        // The toolbar and top containers are passed in because the exit button and the carousel
        // are found inside the content inflated into them, not through rootView.
        viewHolder = ViewHolder(rootView, animatedToolbarLogoView.toolbarContainer, animatedToolbarLogoView.topContainer).apply {
            // showGenericError can set Spannable text, and this movement method makes any link
            // spans in it clickable.
            genericError.movementMethod = LinkMovementMethod.getInstance()
            siteRegister.setOnClickListener { button ->
                button.hideKeyboard()
                viewModel.onRegisterClicked()
            }
            loginLink.setOnClickListener { textView ->
                textView.hideKeyboard()
                viewModel.onLoginLinkClicked()
            }
            exitRegister.setOnClickListener {
                viewModel.onCloseButtonClicked()
            }
            exitRegister.isVisible = isSkippable()
            formContainer.setFormFactory(formFactory)
            formContainer.setOnFieldValueChangedListener(object : FormContainerView.OnFieldValueChanged {
                // Only TextInputLayout views show the message; any other view type ignores the
                // error.
                override fun onFieldError(view: View, errorMessage: CharSequence?) {
                    (view as? TextInputLayout)?.setErrorAndEditTextError(errorMessage)
                }

                // The changed field is not forwarded; the view model is only told that some value
                // changed.
                override fun onFieldValueChanged(targetField: Field) {
                    viewModel.onFieldValueChanged()
                }
            })

            // The social section is shown only when providers exist; a click while the fragment
            // has no activity is ignored.
            val hasSocialProviders = viewModel.availableSocialProviders.isNotEmpty()
            if (hasSocialProviders) {
                socialRegister.setProviders(viewModel.availableSocialProviders)
                socialRegister.setSocialLoginListener { provider ->
                    activity?.let { activity ->
                        viewModel.onSocialRegisterClicked(provider, activity)
                    }
                }
            }
            groupSocialRegister.isVisible = hasSocialProviders

            setupRegisterFooter()
            setupCarousel()
        }

        return rootView
    }

    // Turns the markdown links "[text](url)" of the footer into clickable spans
    private fun ViewHolder.setupRegisterFooter() {
        val text = registerLegalResourceManager.getFooterText()
        // Group 1 is the link text up to the first ']' and group 2 the reference up to the first
        // ')'. Example: "Read [terms](cgu) now" matches at 5..16, giving "Read " plain, "terms"
        // spanned at 5..10, then " now".
        val groups = "\\[([^]]*)]\\(([^)]*)\\)".toRegex().findAll(text)
        val spannableStringBuilder = SpannableStringBuilder()
        var startPos = 0
        for (mr in groups) {
            if (startPos != mr.range.first) {
                spannableStringBuilder.append(text.substring(startPos, mr.range.first))
            }
            // range.last is inclusive, so +1 resumes right after the closing ')'; in the example
            // startPos becomes 17.
            startPos = mr.range.last + 1
            val (linkText, linkRef) = mr.destructured
            val start = spannableStringBuilder.length
            spannableStringBuilder.append(linkText)
            // Each span captures its own linkRef, so every link reports its own reference to the
            // view model.
            spannableStringBuilder.setSpan(LinkSpan { viewModel.onLinkClicked(linkRef) }, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Appends any text after the last link, or the whole text when nothing matched.
        if (startPos < text.length) {
            spannableStringBuilder.append(text.substring(startPos))
        }

        // Wraps the builder in an immutable copy of its text and spans.
        val content = SpannedString(spannableStringBuilder)
        registerLegal.movementMethod = LinkMovementMethod.getInstance()
        registerLegal.setText(content, TextView.BufferType.SPANNABLE)
    }

    private fun ViewHolder.setupCarousel() {
        val pages = getCarouselPages()
        // With no configured pages the carousel is hidden instead of showing an empty pager.
        if (pages.isEmpty()) {
            carousel.isGone = true
        } else {
            carousel.isVisible = true
            carousel.setAutoScrollInterval(4000)
            carousel.setPages(pages)
        }
    }

    /**
     * mapIndexed is eager, so every resource id is read before recycle() runs. The page count
     * follows the labels array, and a label with no matching image entry gets id 0 from the
     * default.
     */
    @SuppressLint("Recycle")
    fun getCarouselPages(): List<Carousel.Page> {
        val labels = resources.getTextArray(R.array.register_carousel_labels)
        val icons = resources.obtainTypedArray(R.array.register_carousel_images)

        val pages = labels.mapIndexed { index, label ->
            Carousel.Page(label.toString(), icons.getResourceId(index, 0))
        }

        icons.recycle()

        return pages
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so none are kept once the view is destroyed; the observers use
        // viewLifecycleOwner and stop at the same time.
        viewHolder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.isRegisterEnabled.observe(viewLifecycleOwner) { isRegisterEnabled ->
            viewHolder?.siteRegister?.isEnabled = isRegisterEnabled
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            viewHolder?.formContainer?.displayErrorOnFields(EmailInputField::class.java, errorMessage = null)
            viewHolder?.formContainer?.displayErrorOnFields(PasswordInputField::class.java, errorMessage = null)
            showGenericError(null)

            when (state) {
                is State.Loading -> {
                    // Loading locks the form and every action; hideLoading sets the same four
                    // views back to enabled.
                    viewHolder?.apply {
                        formContainer.isEnabled = false
                        siteRegister.isEnabled = false
                        socialRegister.isEnabled = false
                        loginLink.isEnabled = false
                    }
                }
                is State.Error -> {
                    hideLoading()

                    val error = state.error
                    // In the loop, EmailError and PasswordError messages go to their fields and
                    // every other kind is skipped.
                    if (error is GigyaException) {
                        error.validationErrors.forEach {
                            if (it is EmailError) {
                                val errorMessage = it.getErrorMessage(requireContext())
                                viewHolder?.formContainer?.displayErrorOnFields(EmailInputField::class.java, errorMessage)
                            } else if (it is PasswordError) {
                                val errorMessage = it.getErrorMessage(requireContext())
                                viewHolder?.formContainer?.displayErrorOnFields(PasswordInputField::class.java, errorMessage)
                            }
                        }

                        // The generic message appears only when every error is a GenericError, and
                        // it shows the first one. A mix such as [GenericError, EmailError] shows
                        // only the email error, and an empty list shows nothing.
                        if (error.validationErrors.isNotEmpty() && error.validationErrors.all { it is GenericError }) {
                            showGenericError(error.validationErrors.first().getErrorMessage(requireContext()))
                        }
                    } else {
                        // Any other error shows its localized message, or the fallback string when
                        // the error or its message is null.
                        showGenericError(error?.localizedMessage ?: getString(R.string.account_generic_error))
                    }
                }
                is State.Success -> hideLoading()
            }
        }

        viewModel.fields.observe(viewLifecycleOwner) {
            viewHolder?.formContainer?.setFields(it)
        }

        // navigationObserver comes from BaseAccountFragment and handles navigation events from the
        // view model.
        viewModel.navigateTo.observe(viewLifecycleOwner, navigationObserver)

        // Runs on every onViewCreated, so the fields are requested again each time the view is
        // recreated, as is the page-open report below.
        viewModel.loadProfileFields(args.argOfferFields.fields, args.argInitialEmail)

        viewModel.reportPageOpen()
    }

    /**
     * Sets all four controls back to enabled, undoing the Loading branch.
     */
    fun hideLoading() {
        viewHolder?.apply {
            formContainer.isEnabled = true
            siteRegister.isEnabled = true
            socialRegister.isEnabled = true
            loginLink.isEnabled = true
        }
    }

    fun showGenericError(errorMessage: CharSequence?) {
        viewHolder?.genericError?.apply {
            // A Spannable gets BufferType.SPANNABLE so its link spans stay clickable; null text
            // also hides the view on the next line.
            setText(errorMessage, if (errorMessage is Spannable) TextView.BufferType.SPANNABLE else TextView.BufferType.NORMAL)
            isVisible = errorMessage != null
        }
    }

    /**
     * Finds each view once: the form and actions from rootView, the exit button from the toolbar
     * content and the carousel from the top content.
     */
    internal class ViewHolder(rootView: View, toolbarView: View, topView: View) {
        val socialRegister: SocialLoginButtonsContainer = rootView.findViewById(R.id.social_button_layout)
        val siteRegister: Button = rootView.findViewById(R.id.site_register)
        val loginLink: TextView = rootView.findViewById(R.id.login_link)
        val genericError: TextView = rootView.findViewById(R.id.generic_error)
        val formContainer: FormContainerView = rootView.findViewById(R.id.formContainerView_register)
        val registerLegal: TextView = rootView.findViewById(R.id.register_legal)
        val groupSocialRegister: Group = rootView.findViewById(R.id.group_register_socialLogin)
        val carousel: Carousel = topView.findViewById<Carousel>(R.id.carousel_register)
        val exitRegister: ImageButton = toolbarView.findViewById(R.id.imageView_register_exit)
    }
}
