/*
 * Wraps an injected FormRepository, exposed as a plain Java field.
 */
package com.obnomex.feature.form.domain.usecase

import javax.inject.Inject
import app.consent2.FormRepository

class GetFormUseCase @Inject constructor(
    @JvmField val formRepository: FormRepository,
)
