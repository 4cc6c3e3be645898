/*
 * Keeps the state of a profile edit form and publishes it to the screen through LiveData. The
 * original values sit in originalData and the user's changes go into editedData, and the save
 * button depends on the two being different. At start it loads the gender choices from a JSON
 * config value and subscribes to the profile list, which it posts to stateLiveData on the main
 * thread. updateBirthdate and selectProfileType change editedData, check it again and post a new
 * form state. selectProfileType has to run before isSaveEnabled can use the birthdate rule,
 * because supportedFields stays empty until getSupportedFields runs.
 */
package com.obnomex.shared.common.feature.settings.profiles.presentation.edit

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.shared.common.feature.profiles.data.model.Profile
import com.obnomex.shared.common.feature.profiles.domain.GetProfileListUseCase
import com.obnomex.shared.common.feature.profiles.usecase.AddProfileUseCase
import com.obnomex.shared.common.feature.profiles.usecase.EditProfileUseCase
import com.obnomex.shared.common.feature.profiles.usecase.GetDefaultAvatarImageExternalKeyUseCase
import com.obnomex.shared.common.feature.profiles.usecase.UpdateNavigationContextUseCase
import com.obnomex.shared.common.feature.settings.profiles.domain.GetSupportedProfileFieldsUseCase

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import config.Config


import io.reactivex.rxjava3.disposables.CompositeDisposable

import profileedit.EditProfileState
import profileedit.FormState
import profileedit.ProfileTypeState

import fr.m6.m6replay.feature.settings.profiles.domain.GetSupportedProfileTypes

import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter

import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

/**
 * config is only read in init and is not kept as a property.
 */
class EditProfileViewModel @Inject constructor(
    val editProfileUseCase: EditProfileUseCase,
    val addProfileUseCase: AddProfileUseCase,
    val updateNavigationContextUseCase: UpdateNavigationContextUseCase,
    val getProfileListUseCase: GetProfileListUseCase,
    val getSupportedProfileTypes: GetSupportedProfileTypes,
    val taggingPlan: ProfileTaggingPlan,
    val getDefaultAvatarImageExternalKeyUseCase: GetDefaultAvatarImageExternalKeyUseCase,
    val getSupportedProfileFieldsUseCase: GetSupportedProfileFieldsUseCase,
    config: Config
) : ViewModel() {

    /**
     * Starts at EditProfileState.INITIAL, then holds each profile list from the subscription in
     * init, so it is typed Any.
     */
    val stateLiveData = MutableLiveData<Any>(EditProfileState.INITIAL)
    /**
     * Gets a FormState from updateBirthdate or a ProfileTypeState from selectProfileType.
     */
    val formStateLiveData = MutableLiveData<Any>()
    val eventLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Worked out once, on first read, for ADULT with a null second argument; it stays null when
     * the use case returns no key.
     */
    val defaultAvatar by lazy {
        getDefaultAvatarImageExternalKeyUseCase.getDefaultAvatarImageExternalKey(
            Profile.Type.ADULT,
            null
        )?.let {
            Profile.Avatar(it)
        }
    }

    /**
     * This is the first Gender entry, but only when the ADULT supported fields include GENDER;
     * otherwise it is null.
     */
    val defaultGender by lazy {
        Profile.Gender.entries.firstOrNull()?.let { gender ->
            getSupportedProfileFieldsUseCase(Profile.Type.ADULT)
                .takeIf { it.contains(ProfileFields.GENDER) }?.let { gender }
        }
    }

    val disposables = CompositeDisposable()

    // Gender choices, led by an empty choice
    val genderOptions: List<Profile.Gender?>
    var selectedProfile: Profile? = null

    var originalData = ProfileData()

    /**
     * Starts as the same instance as originalData, so nothing counts as changed until a copy has
     * different fields; setting a value back makes the two equal again.
     */
    var editedData: ProfileData = originalData

    var isBirthdateValid = true
    var isNameValid = true
    /**
     * Empty until getSupportedFields runs, so before then an invalid birthdate does not block
     * saving.
     */
    var supportedFields = setOf<ProfileFields>()

    init {
        val moshi = Moshi.Builder().build()
        val genderListType = Types.newParameterizedType(List::class.java, Profile.Gender::class.java)

        // A missing key or JSON that fails to parse gives null, and then every Gender entry is
        // used.
        val genderOptionsFromConfig: List<Profile.Gender>? =
            (config as ConfigImpl).getString("profileGenderValues")?.let {
                try {
                    moshi.adapter<List<Profile.Gender>>(genderListType).fromJson(it)
                } catch (e: Exception) {
                    null
                }
            }

        // For example, a config list [A, B] gives [null, A, B].
        genderOptions = listOf<Profile.Gender?>(null) + (genderOptionsFromConfig ?: Profile.Gender.entries.toList())

        // distinctUntilChanged stops an equal profile list from being posted twice in a row.
        disposables.add(
            ObservableFilter(getProfileListUseCase.getProfiles().observeOn(AndroidSchedulers.mainThread())) { _ -> true }
                .distinctUntilChanged()
                .subscribe({ profiles -> stateLiveData.setValue(profiles) }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    val birthdateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    /**
     * Needs changed data and a valid name; an invalid birthdate only matters when BIRTHDATE is
     * shown for the current type.
     */
    fun isSaveEnabled() =
        originalData != editedData && isNameValid && (isBirthdateValid || !supportedFields.contains(
            ProfileFields.BIRTHDATE
        ))

    /**
     * Returns false for a new profile (no selectedProfile), even when fields were edited.
     */
    fun hasChanges() = (originalData != editedData) && selectedProfile != null

    fun getSupportedFields(profileType: Profile.Type): Set<ProfileFields> {
        val profileFields = getSupportedProfileFieldsUseCase(profileType)
        return when (profileType) {
            Profile.Type.ADULT -> profileFields
            // Kid and home profiles never show birthdate or gender, whatever the use case returns.
            Profile.Type.KID, Profile.Type.HOME -> profileFields - arrayOf(
                ProfileFields.BIRTHDATE,
                ProfileFields.GENDER
            )
        }.also { fields ->
            supportedFields = fields
        }
    }

    fun updateBirthdate(birthdate: Date?, isValid: Boolean) {
        // A birthdate counts as valid when it is cleared (null), when the caller marks it valid,
        // or when the profile is a KID profile.
        isBirthdateValid = birthdate == null || isValid || editedData.type == Profile.Type.KID

        // An invalid date is not stored, so editedData keeps the previous birthdate.
        if (isBirthdateValid) {
            editedData = editedData.copy(birthdate = birthdate)
        }

        formStateLiveData.setValue(
            FormState(
                isSaveEnabled = this.isSaveEnabled(),
                hasWrongName = !isNameValid,
                hasWrongBirthDate = !isBirthdateValid,
                hasChanges = this.hasChanges()
            )
        )
    }

    fun selectProfileType(profileType: Profile.Type) {
        taggingPlan.sendProfileTypeSelectedEvent(profileType)
        // The local copy reads the lazy value once; it replaces any avatar chosen before the type
        // changed.
        val defaultAvatar = defaultAvatar
        editedData = editedData.copy(type = profileType, avatar = defaultAvatar)
        // Also sets supportedFields, so it must run before isSaveEnabled below.
        val supportedFields = getSupportedFields(profileType)

        formStateLiveData.setValue(
            ProfileTypeState(
                profileType = profileType,
                defaultAvatar = defaultAvatar,
                fieldToDisplay = supportedFields,
                isButtonEnabled = this.isSaveEnabled(),
                showProfileSelection = selectedProfile != null && profileType != Profile.Type.HOME,
                hasChanges = this.hasChanges(),
            )
        )
    }
}
