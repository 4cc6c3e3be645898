/*
 * Opens the bundled profile_fields.json asset as a buffered Okio source.
 */
package fr.m6.m6replay.feature.profile.usecase

import android.content.Context
import fr.m6.m6replay.common.usecase.NoParamUseCase
import okio.BufferedSource
import okio.buffer
import okio.source

/**
 * Returns a content of the profile_fields.json as a BufferedSource
 */
class GetProfileFieldsSourceUseCase(
    private val context: Context
) : NoParamUseCase<BufferedSource> {
    override fun execute(): BufferedSource {
        // Each call opens a new stream that the caller must close; GetAllProfileFieldsUseCase
        // closes it with `use`.
        return context.assets.open("profile_fields.json").source().buffer()
    }
}
