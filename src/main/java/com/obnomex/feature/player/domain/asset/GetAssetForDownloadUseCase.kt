/*
 * Declares an injectable class holding a GetAssetConfigsUseCase, with no members of its own.
 */
package com.obnomex.feature.player.domain.asset

import javax.inject.Inject

class GetAssetForDownloadUseCase @Inject constructor(
        private val getAssetConfigsUseCase: GetAssetConfigsUseCase
)
