/*
 * Keeps an injected LayoutRepository and TargetFilter as private constructor fields.
 */
package com.obnomex.component.layout.domain.usecase

import repository.LayoutRepository
import filter.TargetFilter
import javax.inject.Inject

class GetNavigationUseCase @Inject constructor(
    private val repository: LayoutRepository,
    private val targetFilter: TargetFilter,
)
