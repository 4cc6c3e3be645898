/*
 * Holds the SubmitFormValuesRepository given at construction and exposes it unchanged as
 * repository.
 */
package com.obnomex.feature.form.domain.usecase

import formrepository.SubmitFormValuesRepository

class SubmitFormValuesUseCase(
    submitFormValuesRepository: SubmitFormValuesRepository
) {
    val repository = submitFormValuesRepository
}
