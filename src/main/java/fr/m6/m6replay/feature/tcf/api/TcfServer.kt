/*
 * Configures Retrofit access to TcfApi for the AbstractServer base class. The base URL is read
 * from the config key "tcfConfigBaseUrl" each time it is accessed. Responses are parsed with a
 * single Moshi instance built in init. That instance knows Instant values and SparseArray
 * containers of GVL purposes, features, stacks and vendors.
 */
package fr.m6.m6replay.feature.tcf.api

import com.squareup.moshi.Moshi

import fr.m6.m6replay.common.api.AbstractServer
import config.Config
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GvlFeature
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GvlPurpose
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GvlStack
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GvlVendor
import fr.m6.m6replay.parser.moshi.InstantJsonAdapter
import fr.m6.m6replay.parser.moshi.SparseArrayJsonAdapter

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Moshi convenient server.
 */
@Singleton
class TcfServer(httpClient: OkHttpClient, val config: Config) : AbstractServer<TcfApi>(TcfApi::class.java, httpClient) {
    /**
     * Assigned once in init. Every converter factory built by the getter below uses this same
     * instance.
     */
    val moshi: Moshi

    override val baseUrl: String
        get() = config["tcfConfigBaseUrl"]

    override val converterFactories: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create(moshi))

    init {
        val builder = Moshi.Builder()
        builder.add(InstantJsonAdapter())
        // Registers a SparseArrayJsonAdapter factory for GvlPurpose elements; the next three lines
        // do the same for features, stacks and vendors.
        builder.add(SparseArrayJsonAdapter.newFactory(GvlPurpose::class.java))
        builder.add(SparseArrayJsonAdapter.newFactory(GvlFeature::class.java))
        builder.add(SparseArrayJsonAdapter.newFactory(GvlStack::class.java))
        builder.add(SparseArrayJsonAdapter.newFactory(GvlVendor::class.java))
        moshi = builder.build()
    }
}
