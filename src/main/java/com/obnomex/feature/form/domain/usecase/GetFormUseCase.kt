package com.obnomex.feature.form.domain.usecase

import javax.inject.Inject
import repository.FormRepository

class GetFormUseCase @Inject constructor(
    @JvmField val formRepository: FormRepository,
)
