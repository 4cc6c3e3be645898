/*
 * Opens the bundled fields.json asset as a buffered okio source; the caller must close it, as
 * GetAllFieldsUseCase does with use.
 */
package fr.m6.m6replay.feature.fields.usecase

import android.content.Context

import fr.m6.m6replay.common.usecase.NoParamUseCase

import okio.BufferedSource
import okio.buffer
import okio.source

class GetFieldsSourceUseCase(
    private val context: Context
) : NoParamUseCase<BufferedSource> {
    override fun execute(): BufferedSource {
        return context.assets.open("fields.json").source().buffer()
    }
}
