/*
 * Implements GetSupportedProfileFieldsRepository with an injected Android Context and no members
 * of its own.
 */
package com.obnomex.shared.common.feature.settings.profiles.domain

import android.content.Context
import javax.inject.Inject

public class ResourcesGetSupportedProfileFieldsRepository @Inject constructor(
    private val context: Context,
) : GetSupportedProfileFieldsRepository {
}
