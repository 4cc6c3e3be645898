package fr.m6.m6replay.feature.fields.domain

import form.Form

import fr.m6.m6replay.feature.fields.model.FormFlow

import repository.FormRepository

import usecase.UseCase

import yt.t_2

internal class GetFormForFlowUseCase(
    private val formRepository: FormRepository
) : UseCase {
    /**
     * Delegates straight to the repository, with no caching or filtering here.
     */
    operator fun invoke(param: FormFlow): t_2<Form> = formRepository(param)
}
