/*
 * Holds an injected Android Context and declares no behaviour of its own.
 */
package com.obnomex.shared.mobile.feature.profiles.domaine.usecase

import android.content.Context

import javax.inject.Inject

class OnProfileChangeUseCase @Inject constructor(
    private val context: Context
)
