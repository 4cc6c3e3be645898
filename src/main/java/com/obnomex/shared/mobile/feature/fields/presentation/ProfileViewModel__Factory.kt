/*
 * Builds ProfileViewModel for the Toothpick injector. It resolves all nine constructor
 * dependencies from the given scope, in constructor order, and casts each one to its parameter
 * type. UserManager here is the aliased UserManager2 class, so the lookup uses that class. The
 * scope is returned unchanged, and every annotation query answers false.
 */
package com.obnomex.shared.mobile.feature.fields.presentation

import com.obnomex.component.layout.domain.usecase.GetNavigationEntryUseCase
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import com.obnomex.component.navigation.domain.NavigationEventUseCase
import profilestore.ProfileStoreSupplier
import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import app.profile.feature.ProfileFeatureConfig
import com.obnomex.shared.common.feature.profiles.domain.GetProfileListUseCase
import com.obnomex.shared.mobile.feature.profiles.domaine.usecase.OnProfileChangeUseCase
import fr.m6.m6replay.user.UserManager2 as UserManager

import toothpick.Factory
import toothpick.Scope

class ProfileViewModel__Factory : Factory<ProfileViewModel> {
    override fun createInstance(scope: Scope): ProfileViewModel {
        val targetScope = getTargetScope(scope)
        // The argument order and casts mirror the constructor's parameters, so adding, removing or
        // reordering a parameter requires the same change here.
        return ProfileViewModel(targetScope.getInstance(ProfileFeatureConfig::class.java) as ProfileFeatureConfig, targetScope.getInstance(ProfileStoreSupplier::class.java) as ProfileStoreSupplier, targetScope.getInstance(GetProfileListUseCase::class.java) as GetProfileListUseCase, targetScope.getInstance(OnProfileChangeUseCase::class.java) as OnProfileChangeUseCase, targetScope.getInstance(UserManager::class.java) as UserManager, targetScope.getInstance(GetNavigationEntryUseCase::class.java) as GetNavigationEntryUseCase, targetScope.getInstance(NavigationEventUseCase::class.java) as NavigationEventUseCase, targetScope.getInstance(LayoutTaggingPlan::class.java) as LayoutTaggingPlan, targetScope.getInstance(ProfileTaggingPlan::class.java) as ProfileTaggingPlan)
    }

    /**
     * Dependencies come from whichever scope asked for the view model, not from a parent or
     * dedicated scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * This flag and the four below report false, so the injector keeps no single or scoped
     * instance of the view model.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
