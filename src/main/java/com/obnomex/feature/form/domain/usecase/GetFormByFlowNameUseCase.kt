/*
 * Fetches a form for a flow name by passing the name straight to the injected repository and
 * returning its Single unchanged.
 */
package com.obnomex.feature.form.domain.usecase

import io.reactivex.Single
import javax.inject.Inject
import form.Form
import repository.FormByFlowNameRepository

class GetFormByFlowNameUseCase @Inject constructor(
    @JvmField val formRepository: FormByFlowNameRepository,
) {
    fun execute(flowName: String): Single<Form> = formRepository.getFormByFlowName(flowName)
}
