/*
 * Registers an account through a chain of gigyaManager calls: register, then registerStep1,
 * registerStep2 and registerStep3, each started only after the previous one succeeds. Before the
 * chain is built, the input fields are split into fill fields, which go into a Profile marked with
 * the registration source, and the remaining login fields, which go to step 3. On success the fill
 * fields go to the tagging plan and the last output's email becomes a Success. On failure they are
 * tagged with the error, and the error becomes a Failure value rather than an error signal.
 */
package com.obnomex.feature.account.data.register

import accountprofile.setPlatform
import com.obnomex.feature.account.data.common.ProfileFactory
import com.obnomex.feature.account.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.sollevia.gigya.model.Profile
import config.Config as ProfileService
import fields.fillFields
import fields.filterLoginFields
import gigya.AccountApi
import io.reactivex.rxjava3.core.Single
import platform.RegistrationSourceProvider as AccountPlatform
import registration.RegisterRepository
import registration.RegisterResult
import analytics.ProfileFieldsTaggingPlan as ProfileFieldsSource

internal class DefaultRegisterRepository(
    private val gigyaManager: AccountApi,
    private val config: ProfileService,
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val accountPlatform: AccountPlatform,
    private val profileFactory: ProfileFactory,
    private val profileFieldsTaggingPlan: ProfileFieldsSource,
    private val throwableMapper: ThrowableMapper
) : RegisterRepository {

    override fun register(
        email: String,
        password: String,
        valueFields: List<ValueField<*>>
    ): Single<RegisterResult> {
        // fillField is computed once and shared by the profile, the success tagging and the error
        // tagging, so all three see the same list.
        val fillField = fillFields(valueFields)
        // Fields that are not part of the profile
        val gigyaFields = filterLoginFields(valueFields) - fillField
        val profile = fillProfile(fillField)
        val gigyaSourcePlatform = accountPlatform.registrationSource
        // The source is written into profile before the chain is built, so step 1 receives a
        // profile that already carries it.
        setPlatform(profile, gigyaSourcePlatform)

        return gigyaManager
            .register()
            .flatMap(onRegisterStep1(email, password, profile))
            .flatMap(onRegisterStep2())
            .flatMap(onRegisterStep3(gigyaFields))
            .doOnSuccess(onRegisterStep4(fillField))
            .map(onRegisterMap())
            .doOnError(onRegisterStep5(fillField))
            .onErrorResumeNext(onRegisterStep6(valueFields))
    }

    private fun fillProfile(valueFields: List<ValueField<*>>): Profile {
        return profileFactory.fillProfile(true, valueFields)
    }

    private fun onRegisterStep1(email: String, password: String, profile: Profile):
            (RegisterAccountOutput) -> Single<RegisterAccountOutput> = {
        gigyaManager.registerStep1(email, password, profile)
    }

    private fun onRegisterStep2(): (RegisterAccountOutput) -> Single<RegisterAccountOutput> = {
        gigyaManager.registerStep2()
    }

    private fun onRegisterStep3(gigyaFields: List<ValueField<*>>):
            (RegisterAccountOutput) -> Single<RegisterAccountOutput> = {
        gigyaManager.registerStep3(gigyaFields)
    }

    private fun onRegisterStep4(fillField: List<ValueField<*>>):
            (RegisterAccountOutput) -> Unit = {
        profileFieldsTaggingPlan.set(fillField)
    }

    private fun onRegisterMap(): (RegisterAccountOutput) -> RegisterResult = {
        RegisterResult.Success(email = it.email)
    }

    private fun onRegisterStep5(fillFields: List<ValueField<*>>):
            (Throwable) -> Unit = {
        profileFieldsTaggingPlan.setError(fillFields, it)
    }

    private fun onRegisterStep6(valueFields: List<ValueField<*>>):
            (Throwable) -> Single<RegisterResult> = {
        Single.just(RegisterResult.Failure(throwableMapper.mapFromThrowable(it), valueFields))
    }
}
