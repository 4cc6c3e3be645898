/*
 * Builds DefaultSocialLoginRepository instances for Toothpick. createInstance resolves the seven
 * constructor dependencies from the scope it is given, one by one in the constructor's parameter
 * order, and passes them by position. getTargetScope returns the given scope unchanged, so every
 * lookup runs in the caller's scope. All five annotation queries answer false, so the factory
 * declares no scope, singleton or releasable binding.
 */
package com.obnomex.feature.authentication.data.sociallogin

import analytics.ProfileFieldsTaggingPlan
import android.content.Context
import platform.RegistrationSourceProvider as AccountPlatform
import com.obnomex.feature.authentication.data.common.ProfileFactory
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase

class DefaultSocialLoginRepository__Factory : Factory<DefaultSocialLoginRepository> {

	override fun createInstance(scope: Scope): DefaultSocialLoginRepository {
		val targetScope = getTargetScope(scope)
		val parentScope = targetScope
		var param1: Context = parentScope.getInstance(Context::class.java)
		// Because of the aliased imports, these lookups ask for the AccountRepository and
		// RegistrationSourceProvider classes, not for types named by the aliases.
		var param2: GigyaManager = parentScope.getInstance(GigyaManager::class.java)
		var param3: AccountPlatform = parentScope.getInstance(AccountPlatform::class.java)
		var param4: ProfileFactory = parentScope.getInstance(ProfileFactory::class.java)
		var param5: SaveFieldsUseCase = parentScope.getInstance(SaveFieldsUseCase::class.java)
		var param6: GetAccountNextStepUseCase = parentScope.getInstance(GetAccountNextStepUseCase::class.java)
		var param7: ProfileFieldsTaggingPlan = parentScope.getInstance(ProfileFieldsTaggingPlan::class.java)
		// Each parameter has its own type, so the argument order here must follow the
		// constructor's declaration order.
		return DefaultSocialLoginRepository(param1, param2, param3, param4, param5, param6, param7)
	}

	override fun getTargetScope(scope: Scope): Scope {
			return scope
		}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}
}
