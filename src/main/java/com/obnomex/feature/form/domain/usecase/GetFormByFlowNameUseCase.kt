package com.obnomex.feature.form.domain.usecase

import javax.inject.Inject
import repository.FormByFlowNameRepository

class GetFormByFlowNameUseCase @Inject constructor(
    @JvmField val formRepository: FormByFlowNameRepository,
)
