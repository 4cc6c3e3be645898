/*
 * Toothpick factory that builds EditProfileViewModel. It resolves each constructor dependency from
 * the scope it is given and passes them in constructor order. The target scope is the given scope
 * itself. Every annotation flag returns false, so Toothpick treats the view model as unscoped, not
 * a singleton and not releasable. As a result, each createInstance call builds a new view model
 * instead of returning a cached one.
 */
package com.obnomex.shared.common.feature.settings.profiles.presentation.edit

import com.obnomex.shared.common.feature.profiles.domain.GetProfileListUseCase
import com.obnomex.shared.common.feature.profiles.usecase.AddProfileUseCase
import com.obnomex.shared.common.feature.profiles.usecase.EditProfileUseCase
import com.obnomex.shared.common.feature.profiles.usecase.GetDefaultAvatarImageExternalKeyUseCase
import com.obnomex.shared.common.feature.profiles.usecase.UpdateNavigationContextUseCase
import com.obnomex.shared.common.feature.settings.profiles.domain.GetSupportedProfileFieldsUseCase

import config.Config

import fr.m6.m6replay.feature.settings.profiles.domain.GetSupportedProfileTypes

import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan

import toothpick.Factory
import toothpick.Scope

class EditProfileViewModel__Factory : Factory<EditProfileViewModel> {
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * The named getSupportedProfileFieldsUseCase argument is in its positional place, so the
     * Config argument after it can still be positional.
     */
    override fun createInstance(scope: Scope): EditProfileViewModel = with(getTargetScope(scope)) {
        EditProfileViewModel(
            getInstance(EditProfileUseCase::class.java),
            getInstance(AddProfileUseCase::class.java),
            getInstance(UpdateNavigationContextUseCase::class.java),
            getInstance(GetProfileListUseCase::class.java),
            getInstance(GetSupportedProfileTypes::class.java),
            getInstance(ProfileTaggingPlan::class.java),
            getInstance(GetDefaultAvatarImageExternalKeyUseCase::class.java),
            getSupportedProfileFieldsUseCase = getInstance(GetSupportedProfileFieldsUseCase::class.java),
            getInstance(Config::class.java),
        )
    }

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
