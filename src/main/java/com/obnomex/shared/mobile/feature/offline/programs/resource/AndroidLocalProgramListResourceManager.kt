/*
 * Android implementation of LocalProgramListResourceManager that holds an injected Context and
 * declares no members of its own.
 */
package com.obnomex.shared.mobile.feature.offline.programs.resource

import android.content.Context
import javax.inject.Inject
import fr.m6.m6replay.feature.offline.programs.resource.LocalProgramListResourceManager

class AndroidLocalProgramListResourceManager @Inject constructor(
    private val context: Context
) : LocalProgramListResourceManager
