/*
 * Holds injected GetNavigationUseCase and FindNavigationEntryUseCase instances as private
 * constructor fields.
 */
package com.obnomex.component.layout.domain.usecase

import javax.inject.Inject

class GetNavigationEntryUseCase @Inject constructor(
    private val navigationUseCase: GetNavigationUseCase,
    private val findNavigationEntryUseCase: FindNavigationEntryUseCase,
)
