/*
 * Receives an UpdateProfileRepository through constructor injection and keeps it in a private
 * field.
 */
package com.obnomex.feature.authentication.domain.profile

import domain.UpdateProfileRepository

import javax.inject.Inject

class UpdateProfileDataUseCase @Inject constructor(
    private val repository: UpdateProfileRepository
) {
    
}
