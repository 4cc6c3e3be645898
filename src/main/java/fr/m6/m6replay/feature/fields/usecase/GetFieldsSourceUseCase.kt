package fr.m6.m6replay.feature.fields.usecase

import android.content.Context

import app.base.core.domain.usecase.NoParamsUseCase

import okio.BufferedSource
import okio.buffer
import okio.source

class GetFieldsSourceUseCase(
    private val context: Context
) : NoParamsUseCase<BufferedSource> {
    /**
     * Opens a new stream on each call, and throws IOException if the asset is missing.
     */
    override fun execute(): BufferedSource {
        return context.assets.open("fields.json").source().buffer()
    }
}
