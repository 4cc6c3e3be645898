/*
 * Use case whose only dependency is an injected GetSupportedProfileFieldsRepository.
 */
package com.obnomex.shared.common.feature.settings.profiles.domain

import javax.inject.Inject

public class GetSupportedProfileFieldsUseCase @Inject constructor(
    private val repository: GetSupportedProfileFieldsRepository,
)
