/*
 * Backs the profile create and edit form. It keeps an EditProfileState in LiveData, rebuilds it
 * with copy on each UI callback, and sends one-shot ViewModelEvent values that the screen uses for
 * navigation and dialogs. initState should run first: it sets currentProfile before profileTypes
 * is first read, and profileTypes keeps that first result. createOrUpdate chooses the add or edit
 * use case depending on whether currentProfile is set. It runs the call on the io scheduler and
 * handles the result on the main thread. A subscription opened at construction closes the screen
 * when the edited profile leaves the profile list, and onCleared disposes both subscriptions.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import app.util.RxCallbacks
import com.obnomex.component.navigation.presentation.NavigationRequest
import dialogs.EditProfileState
import io.reactivex.disposables.CompositeDisposable
import fr.m6.m6replay.feature.settings.profiles.domain.GetSupportedProfileTypes
import fr.m6.m6replay.feature.settings.profiles.domain.TypeSelectionState
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.profiles.domain.GetProfileListUseCase
import fr.m6.m6replay.feature.profiles.usecase.AddProfileUseCase
import fr.m6.m6replay.feature.profiles.usecase.EditProfileUseCase
import fr.m6.m6replay.feature.profiles.usecase.GetDefaultAvatarImageExternalKeyUseCase
import fr.m6.m6replay.feature.profiles.usecase.UpdateNavigationContextUseCase
import javax.inject.Inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LiveData
import dialogs.AddProfileErrorHandler
import dialogs.EditProfileErrorHandler
import dialogs.FormData

/**
 * getProfileListUseCase is a plain constructor parameter, not a property, because only the init
 * block uses it.
 */
class EditProfileViewModel @Inject internal constructor(
    private val editProfileUseCase: EditProfileUseCase,
    private val addProfileUseCase: AddProfileUseCase,
    private val updateNavigationContextUseCase: UpdateNavigationContextUseCase,
    getProfileListUseCase: GetProfileListUseCase,
    private val getSupportedProfileTypes: GetSupportedProfileTypes,
    internal val taggingPlan: ProfileTaggingPlan,
    private val getDefaultAvatarImageExternalKeyUseCase: GetDefaultAvatarImageExternalKeyUseCase
) : ViewModel() {

    /**
     * One-shot outputs for the screen. ProfileTypeSelected carries the form's current type and
     * avatar when updateAvatar is called.
     */
    sealed class ViewModelEvent {
        object NavigateBack : ViewModelEvent()
        data class ProfileSelected(val profile: Profile) : ViewModelEvent()
        object ConfirmDiscard : ViewModelEvent()
        data class NavigateTo(val request: NavigationRequest) : ViewModelEvent()
        data class ProfileTypeSelected(val profileType: Profile.Type, val avatar: Profile.Avatar?) : ViewModelEvent()
    }

    /**
     * Starts at DEFAULT, so getCurrentState does not throw before initState. Mutators write with
     * setValue, which LiveData only allows on the main thread.
     */
    internal val state = MutableLiveData(EditProfileState.DEFAULT)
    internal val viewState: LiveData<EditProfileState> get() = state
    /**
     * Each emission is wrapped in event.Event and replaces the previous value.
     */
    val events = MutableLiveData<event.Event<ViewModelEvent>>()

    /**
     * Null means create mode. It is read by the profile-list filter on the io thread, by
     * createOrUpdate and by deleteRequest.
     */
    var currentProfile: Profile? = null

    /**
     * Built once, on the first getDefaultAvatar call. It reads the image key from config and
     * leaves the other three avatar fields null.
     */
    private val defaultAvatar = lazy {
        Profile.Avatar(
            "defaultAvatarId",
            null,
            null,
            null,
            getDefaultAvatarImageExternalKeyUseCase.config.getString("defaultAvatarImageExternalKey")
        )
    }

    /**
     * Computed once on first read, so currentProfile must be set before then; later changes are
     * not reflected. Example: [ADULT, KID] gives Profile (the kid switch), [ADULT, KID, HOME] gives
     * Selection, a single type gives AccountHolder.
     */
    val profileTypes: TypeSelectionState by lazy {
        val types = getSupportedProfileTypes.getSupportedProfileTypes()
        val currentProfile = currentProfile
        if (types.size > 1 && currentProfile?.type != Profile.Type.HOME) {
            // When exactly the adult and kid types are supported, the dropdown is hidden and the
            // kid switch is shown instead
            val hide = listOf(Profile.Type.ADULT, Profile.Type.KID)
            if (types.size == 2 && types.containsAll(hide)) {
                TypeSelectionState.Profile
            } else {
                TypeSelectionState.Selection(types)
            }
        } else {
            TypeSelectionState.AccountHolder
        }
    }

    private val disposables = CompositeDisposable()
    /**
     * Used by initState to parse and by createOrUpdate to format. Parsing a birthDate that does
     * not match yyyy-MM-dd throws ParseException.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    /**
     * The chain is never moved to the main thread, so the result uses postValue.
     * distinctUntilChanged stops an equal follow-up list from sending NavigateBack again.
     */
    init {
        // Listen to profiles list modifications
        disposables.add(
            getProfileListUseCase.getProfileList()
                .subscribeOn(Schedulers.io())
                // Keep only the lists from which the current profile has been deleted
                .filter { profileList ->
                    val profile = currentProfile
                    // In create mode currentProfile is null, so every list is dropped and the
                    // screen never closes this way.
                    profile != null && profileList.none { it.uid == profile.uid }
                }
                .distinctUntilChanged()
                .subscribe(
                    {
                        // The edited profile is gone: the screen closes.
                        events.postValue(event.Event(ViewModelEvent.NavigateBack))
                    },
                    RxCallbacks.ERROR_CONSUMER,
                    RxCallbacks.EMPTY_ACTION
                )
        )
    }

    /**
     * Fills the form from the profile being edited, or with a new adult profile's defaults.
     */
    fun initState(profile: Profile?) {
        // Must come before profileTypes is read in the FormData below, because that lazy value
        // captures currentProfile on its first read.
        currentProfile = profile
        val formData = FormData(
            profileType = profile?.type ?: Profile.Type.ADULT,
            profileName = profile?.username.orEmpty(),
            birthdate = profile?.birthDate?.let { dateFormat.parse(it) },
            gender = profile?.gender,
            avatar = profile?.avatar,
            profileSelectionMode = profileTypes
        )
        // A kid profile hides the gender and birthdate fields. profileExists is true only when
        // editing.
        val isKid = formData.profileType == Profile.Type.KID
        state.value = EditProfileState.initialState(formData)
            .copy(showGender = !isKid, showBirthdate = !isKid, profileExists = profile != null)
    }

    fun handleNameChange(name: String) {
        // The typed name is stored as is. A blank name such as "  " only raises the error flag.
        state.value = getCurrentState().copy(
            formData = getCurrentState().formData.copy(profileName = name),
            isProfileNameError = name.isBlank()
        )
    }

    fun setGender(gender: Profile.Gender?) {
        state.value = getCurrentState().copy(formData = getCurrentState().formData.copy(gender = gender))
    }

    fun setProfileType(type: Profile.Type) {
        // Reported before the state changes, with only the kid flag.
        taggingPlan.reportProfileEditTypeEvent(type.isKid())
        onProfileTypeChanged(type)
    }

    fun setAvatar(avatar: Profile.Avatar) {
        taggingPlan.reportProfileEditAvatarEvent()
        // Tagged on every call, even when the avatar is the same.
        state.value = getCurrentState().withAvatar(avatar)
    }

    fun handleBirthdateChanged() {
        state.value = getCurrentState().copy(isBirthdateValid = false)
    }

    fun updateAvatar() {
        val formData = getCurrentState().formData
        // Only emits an event; the state is left unchanged.
        events.value = event.Event(ViewModelEvent.ProfileTypeSelected(formData.profileType, formData.avatar))
    }

    fun deleteRequest() {
        // Does nothing in create mode.
        currentProfile?.let { events.value = event.Event(ViewModelEvent.ProfileSelected(it)) }
    }

    fun handleBackPress() {
        // Asks for discard confirmation only when the state reports isUpdateEnabled; otherwise
        // leaves at once.
        events.value = event.Event(if (getCurrentState().isUpdateEnabled) ViewModelEvent.ConfirmDiscard else ViewModelEvent.NavigateBack)
    }

    /**
     * Creates the profile, or saves the edited one; the screen closes once the server has taken it.
     */
    fun createOrUpdate() {
        val formData = getCurrentState().formData
        // isSaving stays true until the success branch clears it. On failure, the state is left to
        // the handler, which receives this view model.
        state.value = getCurrentState().copy(isSaving = true, messageResId = 0)
        // For example, a Date on 5 March 2010 becomes "2010-03-05"; a null date stays null.
        val birthdate = formData.birthdate?.let { dateFormat.format(it) }
        val profile = currentProfile
        val save: Completable
        val onError: (Throwable) -> Unit
        if (profile == null) {
            val params = AddProfileUseCase.AddProfileParams(formData.profileName, formData.profileType, birthdate, formData.gender?.alias, formData.avatar?.id)
            // The creation is tagged only after the add completes.
            save = addProfileUseCase.apply(params).doOnComplete { taggingPlan.reportProfileCreateEvent(formData.profileType.isKid()) }
            onError = AddProfileErrorHandler(this, params)
        } else {
            val params = EditProfileUseCase.EditProfileParams(profile.uid, formData.profileName, formData.profileType, birthdate, formData.gender?.alias, formData.avatar?.id)
            // andThen starts the navigation-context update only after the edit succeeds.
            // ignoreElement discards its value, so both steps form one Completable.
            save = editProfileUseCase.apply(params)
                .andThen(updateNavigationContextUseCase.apply(UpdateNavigationContextUseCase.ProfileChange.ProfileUpdated(profile.uid)).ignoreElement())
            onError = EditProfileErrorHandler(this, params)
        }
        disposables.add(
            save.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // initialFormData is set to the saved form so the form counts as unchanged
                    // before NavigateBack is sent.
                    state.value = getCurrentState().copy(isSaving = false, initialFormData = getCurrentState().formData)
                    events.value = event.Event(ViewModelEvent.NavigateBack)
                }, { onError(it) })
        )
    }

    fun setBirthDate(date: Date?) {
        state.value = getCurrentState().copy(
            formData = getCurrentState().formData.copy(birthdate = date),
            isBirthdateValid = true
        )
    }

    /**
     * ADULT and KID reset the avatar to the default, set isDeletable and set field visibility. Any
     * other type keeps the avatar and flags and only changes profileType. A null type falls back
     * to ADULT there without the reset.
     */
    fun onProfileTypeChanged(type: Profile.Type?) {
        when (type) {
            Profile.Type.ADULT -> state.value = getCurrentState().copy(
                formData = getCurrentState().formData.copy(profileType = Profile.Type.ADULT, avatar = getDefaultAvatar()),
                showGender = true,
                showBirthdate = true,
                isDeletable = true
            )

            Profile.Type.KID -> state.value = getCurrentState().copy(
                messageResId = 0,
                formData = getCurrentState().formData.copy(profileType = Profile.Type.KID, avatar = getDefaultAvatar()),
                showGender = false,
                showBirthdate = false,
                isDeletable = true
            )

            else -> state.value = getCurrentState().copy(
                formData = getCurrentState().formData.copy(profileType = type ?: Profile.Type.ADULT)
            )
        }
    }

    override fun onCleared() {
        // Stops both the profile-list watcher and any pending save, so their callbacks no longer
        // touch state.
        disposables.dispose()
    }

    /**
     * Throws only if something has set state to null.
     */
    internal fun getCurrentState() = state.value ?: throw IllegalStateException("The state must not be null")
    
    /**
     * The first call triggers the config read in defaultAvatar.
     */
    fun getDefaultAvatar(): Profile.Avatar = defaultAvatar.value
}
