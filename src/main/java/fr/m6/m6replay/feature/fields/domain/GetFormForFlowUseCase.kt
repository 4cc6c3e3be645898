/*
 * Forwards a flow to the form repository and returns its Single unchanged, so scheduling and
 * errors come from the repository.
 */
package fr.m6.m6replay.feature.fields.domain

import form.Form

import fr.m6.m6replay.feature.fields.model.FormFlow

import app.consent2.FormRepository

import fr.m6.m6replay.common.usecase.UseCase

import io.reactivex.Single

internal class GetFormForFlowUseCase(
    private val formRepository: FormRepository
) : UseCase {
    operator fun invoke(param: FormFlow): Single<Form> = formRepository(param)
}
