/*
 * Edits a profile's name, birth date, gender, type and avatar by passing each user input to
 * EditProfileViewModel and redrawing the form from its viewState. onCreate seeds the view model
 * with the profile from the navigation arguments. onCreateView builds the Views holder, sets up
 * the date validator and gender dropdown, and attaches listeners. onViewCreated observes state,
 * one-shot events and avatars picked in the shared avatar view model. Each state render detaches
 * the input listeners, writes values into the widgets, then reattaches them, so that programmatic
 * updates are not sent back to the view model as user edits.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.edit

import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.obnomex.tornado.molecule.CoverView
import com.obnomex.tornado.molecule.DropdownSelectorView
import com.obnomex.tornado.molecule.dateinput.DateInputLayout
import android.widget.EditText
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import app.date.input.DateStateMapper
import app.date.input.DateTextListener
import app.date.input.EmptyDate
import app.date.input.DateInvalid
import app.date.input.DateState
import app.ui2.AlertDialogBuilder
import dialogs.EditProfileFragmentArgs
import dialogs.EditProfileFragmentDirections
import event.EventObserver
import fragment.args.findParentOfType
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar.SharedUpdateAvatarViewModel
import gender.GenderLabelMapper
import image.ImageLoader
import fr.m6.m6replay.util.WindowUtils
import navigation.NavigationGuard
import fr.m6.m6replay.feature.settings.profiles.domain.TypeSelectionState
import extensions.setTextOrGoneIfNull
import java.util.Calendar
import java.util.Date

class EditProfileFragment : Fragment() {

    private val args: EditProfileFragmentArgs by navArgs()

    /**
     * Scoped to this fragment and built by the injected factory, so it outlives view recreation
     * but not the fragment itself.
     */
    private val viewModel: EditProfileViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    /**
     * Shared across the profiles_graph navigation graph, so an avatar chosen on the avatar screen
     * reaches this fragment once it is shown again.
     */
    private val profilesAvatarsViewModel: SharedUpdateAvatarViewModel by navGraphViewModels(R.id.profiles_graph)

    /**
     * Taken when the fragment is created and used as the upper bound for a valid birth date, so
     * any later date fails validation.
     */
    private val maxDate: Calendar = Calendar.getInstance()

    /**
     * Keeps today's day, month and time but with year 1875, giving the lower bound for a valid
     * birth date; a date in 1874 is rejected.
     */
    private val minDate: Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, 1875)
    }

    // The first entry stands for no gender selected
    private val genders = listOf(null) + Profile.Gender.values()

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks reach widgets through it, so
     * anything arriving without a view does nothing.
     */
    private var views: Views? = null

    /**
     * Starts disabled, so back presses pop normally until a state with isUpdateEnabled lets the
     * view model intercept them.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.handleBackPress()
        }
    }

    /**
     * Only onTextChanged does work, sending the whole current name rather than the changed range
     * on every keystroke.
     */
    private val nameTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            views?.apply {
                viewModel.handleNameChange(profileNameEditText.text.toString())
            }
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * Looks up every widget once per inflated view; a new instance is made in each onCreateView
     * and dropped in onDestroyView.
     */
    private class Views(rootview: View) {
        val coverView: CoverView = rootview.findViewById(R.id.coverView_editProfile)
        val kidSwitch: SwitchMaterial = rootview.findViewById(R.id.switch_editProfile_kid)
        val typeSelector: DropdownSelectorView = rootview.findViewById(R.id.selector_editprofile_type)
        val profileTypeAnimator: ViewAnimator = rootview.findViewById(R.id.viewAnimator_editprofile_profileType)
        val profileNameLayout: TextInputLayout = rootview.findViewById(R.id.textInputLayout_editProfile_profilename)
        val birthdateLayout: DateInputLayout = rootview.findViewById(R.id.textInputLayout_editProfile_dob)
        val profileNameEditText: EditText = rootview.findViewById(R.id.editText_editProfile_profilename)
        val birthdateEditText: EditText = rootview.findViewById(R.id.editText_editProfile_dob)
        val genderSelector: DropdownSelectorView = rootview.findViewById(R.id.dropdown_editProfile_gender)
        val deleteButton: Button = rootview.findViewById(R.id.button_editProfile_delete)
        val saveButton: Button = rootview.findViewById(R.id.button_editProfile_save)
        val updateAvatarButton: Button = rootview.findViewById(R.id.button_editProfile_updateAvatar)
        val loadingFrame: FrameLayout = rootview.findViewById(R.id.frameLayout_editProfile_loading)
        val errorTextView: TextView = rootview.findViewById(R.id.textView_editProfile_error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than with the view, so returning from the back stack, which
        // recreates only the view, does not reset the edits held by the retained view model.
        viewModel.initState(args.profile)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_editprofile, container, false)
        .also { rootView ->
            Views(rootView).let { views ->
                views.birthdateLayout.setValidator(object : DateStateMapper {
                    // Calendar is Comparable, so the range check compares instants: a date from
                    // minDate to maxDate inclusive maps to EmptyDate (no error), and a date after
                    // the fragment's creation maps to DateInvalid with the account field error
                    // text.
                    override fun toState(date: Date): DateState {
                        val cal = Calendar.getInstance().apply {
                            time = date
                        }
                        return if (cal in minDate..maxDate) EmptyDate
                        else DateInvalid(getString(R.string.account_field_error))
                    }
                })
                // The hint wraps the gender hint text in the optional-field format string.
                views.genderSelector.also { selector ->
                    selector.hint = selector.resources.getString(
                        R.string.form_optional_hint,
                        selector.resources.getString(R.string.editProfile_genre_hint)
                    )
                    // Labels are built from the genders list, null included, so adapter positions
                    // line up with list indices and a clicked position picks its gender directly.
                    val genderAdapter = ArrayAdapter(
                        selector.context,
                        R.layout.dropdown_menu_popup_item,
                        genders.map {
                            selector.context.getString(GenderLabelMapper().getGenderTextRes(it))
                        }
                    )

                    selector.setAdapter(genderAdapter)
                    // Shows the no-gender entry until the first state arrives and sets the real
                    // selection.
                    selector.setSelectedPosition(0)
                    selector.setOnItemClickListener { _, _, position, _ ->
                        viewModel.setGender(genders[position])
                    }
                }

                // Assigned before setUpListeners, which does nothing while views is null.
                this.views = views

                setUpListeners()
            }
        }

    override fun onDestroyView() {
        // The keyboard is hidden and the cover image load cleared while the view still exists,
        // then the widget references are dropped.
        view?.let(WindowUtils::hideKeyboard)
        views?.coverView?.imageView?.let(ImageLoader::clear)
        views = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and is not added twice on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            views?.apply {
                backPressedCallback.isEnabled = state.isUpdateEnabled

                // Listeners are detached while the state is applied so that it does not trigger them
                profileNameEditText.removeTextChangedListener(nameTextWatcher)
                // The date listener is swapped for one that ignores everything, so setting a date
                // below does not report back.
                birthdateLayout.setListener(object : DateTextListener {
                    override fun onInvalidText(text: String) = Unit

                    override fun onDateSelected(date: Date) = Unit
                })
                kidSwitch.setOnCheckedChangeListener(null)
                saveButton.setOnClickListener(null)
                deleteButton.setOnClickListener(null)

                val formData = state.formData

                formData.avatar?.let {
                    ImageLoader.load(coverView.imageView, it.imageExternalKey, it.name)
                }

                with(profileNameEditText) {
                    val validatedName = formData.profileName

                    // Text is written only when it differs, so echoing the user's own typing back
                    // does not rewrite the field under them.
                    if (text?.toString() != validatedName) {
                        setText(validatedName)
                    }
                }

                // A date is pushed only when the view model reports it valid and it differs, so
                // partial or invalid text the user is typing is left in place.
                if (state.isBirthdateValid && birthdateLayout.date != formData.birthdate) {
                    birthdateLayout.setDate(formData.birthdate)
                }

                // A null gender maps to position 0; a non-null gender is found at its index in
                // genders.
                genderSelector.setSelectedPosition(formData.gender?.let { genders.indexOf(it) } ?: 0)

                // Profile shows the kid switch, Selection shows a dropdown of the offered types,
                // and AccountHolder or null hides the type control entirely.
                when (val selectionMode = formData.profileSelectionMode) {
                    TypeSelectionState.Profile -> {
                        // The switch is written while its listener is detached, so this does not
                        // call setProfileType.
                        kidSwitch.isChecked = formData.profileType == Profile.Type.KID
                        profileTypeAnimator.isVisible = true
                        profileTypeAnimator.displayedChild = 0 // switch
                    }
                    is TypeSelectionState.Selection -> {
                        val profileType = formData.profileType
                        val types = selectionMode.list

                        with(typeSelector) {
                            hint = getString(R.string.editProfile_profileType_hint)
                            setAdapter(
                                ArrayAdapter(
                                    context,
                                    R.layout.dropdown_menu_popup_item,
                                    types
                                )
                            )
                            // The adapter is rebuilt on every render from the list carried by the
                            // state, and the current type is selected by its index in that list.
                            setSelectedPosition(types.indexOf(profileType))
                            setOnItemClickListener { _, _, position, _ ->
                                viewModel.setProfileType(types[position])
                            }
                        }
                        profileTypeAnimator.isVisible = true
                        profileTypeAnimator.displayedChild = 1 // dropdown
                    }
                    TypeSelectionState.AccountHolder, null -> {
                        profileTypeAnimator.isGone = true
                    }
                }
                // Reattached only after all values are written; because the text watcher was
                // removed above, this add does not register it twice.
                setUpListeners()

                genderSelector.isVisible = state.showGender
                birthdateLayout.isVisible = state.showBirthdate
                // Delete needs both that deletion is allowed and that the profile already exists,
                // so a profile still being created has no delete button.
                deleteButton.isVisible = state.isDeletable && state.profileExists
                saveButton.isVisible = state.isSaveEnabled
                // While saving, the button stays visible but disabled and the loading frame covers
                // the form, which blocks repeated saves.
                saveButton.isEnabled = !state.isSaving
                loadingFrame.isVisible = state.isSaving

                // Resources.ID_NULL means there is no message, and a null text hides the error
                // view.
                errorTextView.setTextOrGoneIfNull(
                    if (state.messageResId != Resources.ID_NULL) getString(state.messageResId) else null
                )

                // The name error is cleared explicitly when the flag is off, so a fixed name loses
                // its message.
                if (state.isProfileNameError) {
                    profileNameLayout.error =
                        getString(R.string.editProfile_firstNameEmpty_error)
                } else {
                    profileNameLayout.error = null
                }
            }
        }

        // EventObserver hands each event over once, so navigation or dialogs do not repeat when
        // the observer is reattached.
        viewModel.events.observe(
            viewLifecycleOwner,
            EventObserver<EditProfileViewModel.ViewModelEvent> {
                when (it) {
                    is EditProfileViewModel.ViewModelEvent.ProfileSelected -> {
                        findNavController().navigate(
                            EditProfileFragmentDirections.actionToDeleteProfileFragment(it.profile)
                        )
                    }
                    EditProfileViewModel.ViewModelEvent.NavigateBack -> {
                        findNavController().popBackStack()
                    }
                    is EditProfileViewModel.ViewModelEvent.ProfileTypeSelected -> {
                        findNavController().navigate(
                            EditProfileFragmentDirections.actionToUpdateAvatarFragment(
                                it.profileType,
                                it.avatar
                            )
                        )
                    }
                    EditProfileViewModel.ViewModelEvent.ConfirmDiscard -> {
                        // Confirming discards the edits by popping back; cancelling only closes
                        // the dialog and stays on the form.
                        AlertDialogBuilder(requireContext())
                            .setMessage(getString(R.string.editProfile_discardChanges_message))
                            .setPositiveButton(R.string.editProfile_discardChanges_action) { _, _ ->
                                findNavController().popBackStack()
                            }
                            .setNegativeButton(R.string.all_cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .create()
                            .show()
                    }
                    is EditProfileViewModel.ViewModelEvent.NavigateTo -> {
                        // Hands the request to an enclosing NavigationGuard if there is one; if
                        // none is found the request is silently dropped.
                        findParentOfType(NavigationGuard::class.java)?.canHandle(it.request)
                    }
                }
            }
        )

        // Each avatar delivered by the shared view model is applied once to this form's state.
        profilesAvatarsViewModel.avatars.observe(viewLifecycleOwner, EventObserver<Profile.Avatar> { avatar ->
            viewModel.setAvatar(avatar)
        })
    }

    /**
     * Called once after inflation and again after every state render, each time the render has
     * removed or replaced the listeners first.
     */
    private fun setUpListeners() {
        views?.apply {
            profileNameEditText.addTextChangedListener(nameTextWatcher)

            birthdateLayout.setListener(object : DateTextListener {
                override fun onInvalidText(text: String) {
                    // An empty field clears the birth date and its error, while non-empty but
                    // unparsable text is left to the view model to flag.
                    if (birthdateEditText.text.isNullOrEmpty()) {
                        viewModel.setBirthDate(null)
                        birthdateLayout.error = null
                    } else {
                        viewModel.handleBirthdateChanged()
                    }
                }

                override fun onDateSelected(date: Date) {
                    viewModel.setBirthDate(date)
                }
            })

            // Switch on maps to KID and off to ADULT; no other type can be chosen this way.
            kidSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setProfileType(if (isChecked) Profile.Type.KID else Profile.Type.ADULT)
            }

            saveButton.setOnClickListener { viewModel.createOrUpdate() }

            deleteButton.setOnClickListener { viewModel.deleteRequest() }

            updateAvatarButton.setOnClickListener { viewModel.updateAvatar() }
        }
    }
}
