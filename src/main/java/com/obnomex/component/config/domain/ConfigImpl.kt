/*
 * Serves configuration values by key from a string map: the loaded remote state when there is one,
 * otherwise the bundled asset map with its platform placeholder filled in. Every instance read
 * goes through configMap, which first starts a background reload if the state has expired, once
 * onConfigUpdate has handed over a loader. Typed getters convert the string, and the companion
 * holds the same lookups over any map, throwing MissingAppLaunchKeyException for an absent key.
 */
package com.obnomex.component.config.domain

import app.config.sources.ConfigMerger
import app.config.sources.ConfigObserver
import config.Config
import config.LoadableConfig

import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase
import com.obnomex.component.config.domain.exception.JSONUncheckedException
import com.obnomex.component.config.domain.exception.MissingAppLaunchKeyException
import com.obnomex.utils.platform.inject.PlatformPrefix

import configloader.ConfigLoader
import configloader.ConfigLoaderHolder

import configstate.ConfigStateSupplier

import io.reactivex.Observable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import javax.inject.Inject

class ConfigImpl @Inject constructor(
    @PlatformPrefix val platformPrefix: String,
    val getLocalAppLaunch: GetLocalAppLaunchUseCase,
    val configStateSupplier: ConfigStateSupplier
) : Config, LoadableConfig, ConfigObserver {

    /**
     * Stays null until onConfigUpdate runs, and until then refreshIfExpired does nothing.
     */
    var loaderHolder: ConfigLoaderHolder? = null

    /**
     * The config loader hands itself over when it is built: from then on, a read past the reload
     * time starts it again.
     */
    override fun onConfigUpdate(configMerger: ConfigMerger) {
        val configLoader = configMerger.loader
        // Adapts the merger's Rx-based loader to a suspending one: load suspends until the Rx
        // result completes, inside a main-thread scope created on each update.
        loaderHolder = ConfigLoaderHolder(object : ConfigLoader {
            override val scope = MainScope()

            override suspend fun load() = configLoader.load().await()
        })
    }

    /**
     * Built on its first use and then kept, so later changes to the asset or to configSet never
     * reach this fallback map.
     */
    val lazyConfigMap: Lazy<Map<String, String>> = lazy { loadLocalConfiguration() }

    private val localConfiguration: Map<String, String>
        get() = getLocalAppLaunch()

    override fun isFlagSet(key: String): Boolean = findFlag(key, configMap)

    /**
     * Any failure to read the flag gives false: an absent key, a null, or text that is not an
     * integer. For example "1" gives true, while "0" and "yes" give false.
     */
    override fun isFlagSetOrFalse(key: String): Boolean {
        val map = configMap
        return try {
            findFlag(key, map)
        } catch (e: MissingAppLaunchKeyException) {
            false
        } catch (e: NumberFormatException) {
            false
        } catch (e: NullPointerException) {
            false
        }
    }

    /**
     * A present value that parses, such as "2", returns false rather than default.
     */
    override fun getBooleanOr(key: String, default: Boolean): Boolean {
        val map = configMap
        return try {
            findFlag(key, map)
        } catch (e: MissingAppLaunchKeyException) {
            default
        } catch (e: NumberFormatException) {
            default
        } catch (e: NullPointerException) {
            default
        }
    }

    override fun getString(key: String): String = findString(key, configMap)

    fun getBoolean(key: String): Boolean = isFlagSet(key)

    fun getBoolean(key: String, default: Boolean): Boolean = getBooleanOr(key, default)

    fun isEnabled(key: String): Boolean = isFlagSet(key)

    fun isTrue(key: String): Boolean = isFlagSet(key)

    fun getRequiredString(key: String): String = getString(key)

    fun getValue(key: String): String = getString(key)

    fun getLongOrDefault(default: Long, key: String): Long = getLongOr(default, key)

    fun getValues(): Map<String, String> = configMap

    fun getProperties(): Map<String, String> = configMap

    companion object {

        @Throws(MissingAppLaunchKeyException::class)
        fun findFlag(key: String, configMap: Map<String, String>): Boolean {
            return findString(key, configMap).toInt() == 1
        }

        @Throws(JSONUncheckedException::class)
        fun parseJsonArray(key: String, configMap: Map<String, String>): JSONArray {
            return try {
                JSONArray(findString(key, configMap))
            } catch (ex: JSONException) {
                throw JSONUncheckedException(ex.message, ex.cause)
            }
        }

        @Throws(JSONUncheckedException::class)
        fun parseDashUtcTimingElement(configMap: Map<String, String>): JSONObject {
            return try {
                JSONObject(findString("defaultDashUtcTimingElement", configMap))
            } catch (ex: JSONException) {
                throw JSONUncheckedException(ex.message, ex.cause)
            }
        }

        fun getString(key: String, configMap: Map<String, String>): String = findString(key, configMap)

        fun getValue(key: String, configMap: Map<String, String>): String = findString(key, configMap)

        fun readString(key: String, configMap: Map<String, String>): String = findString(key, configMap)

        @Throws(MissingAppLaunchKeyException::class)
        fun findString(key: String, configMap: Map<String, String>): String {
            return configMap[key] ?: throw MissingAppLaunchKeyException("Missing AppLaunch key $key")
        }
    }

    override fun getStringOrNull(key: String): String? {
        val map = configMap
        return try {
            findString(key, map)
        } catch (ex: MissingAppLaunchKeyException) {
            null
        }
    }

    /**
     * An absent key and text that is not a JSON array both give null.
     */
    override fun getJsonArrayOrNull(key: String): JSONArray? {
        val map = configMap
        return try {
            parseJsonArray(key, map)
        } catch (ex: MissingAppLaunchKeyException) {
            null
        } catch (ex: JSONUncheckedException) {
            null
        }
    }

    override fun getInt(key: String): Int = getString(key).toInt()

    override fun getLong(key: String): Long = getString(key).toLong()

    /**
     * The default comes first and the key second. For example "30" gives 30, while "30s" or an
     * absent key gives default.
     */
    override fun getLongOr(default: Long, key: String): Long {
        val map = configMap
        return try {
            findString(key, map).toLong()
        } catch (ex: NullPointerException) {
            default
        } catch (ex: NumberFormatException) {
            default
        } catch (ex: MissingAppLaunchKeyException) {
            default
        }
    }

    /**
     * The load runs in the loader's own scope and the current read does not wait for it, so the
     * caller still gets the map as it was before the reload.
     */
    fun refreshIfExpired() {
        if (configStateSupplier.isExpired()) {
            loaderHolder?.let { holder ->
                val loader = holder.loader
                loader.scope.launch { loader.load() }
            }
        }
    }

    /**
     * Remote data wins whenever the state holds any. The local map is computed on the first read
     * made while no data is loaded, and that same map is reused afterwards.
     */
    val configMap: Map<String, String>
        get() {
            refreshIfExpired()
            val configData = configStateSupplier.state.value?.data
            return configData?.configMap ?: lazyConfigMap.value
        }

    override fun isLoaded(): Boolean = configStateSupplier.state.value?.data != null

    /**
     * Emits this object each time the state holds data, and drops states without data.
     */
    override fun configChangedObservable(): Observable<Config> =
        configStateSupplier.state.filter { it?.data != null }.map { this }.asObservable()

    val configSet: Set<String>
        get() {
            val configData = configStateSupplier.state.value?.data
            return configData?.configKeys ?: emptySet()
        }

    /**
     * Example with platformPrefix "tv": a local key "<platform>_menu" becomes "tv_menu", and then
     * every key in configSet that the renamed map lacks is added with an empty string.
     */
    private fun loadLocalConfiguration(): MutableMap<String, String> {
        val localMap = this
            .localConfiguration
            .mapKeys { (key, _) -> key.replace("<platform>", platformPrefix) }
            .toMutableMap()

        // Known keys missing from the local configuration get an empty value.
        (configSet - localMap.keys).forEach { key ->
            localMap[key] = ""
        }

        return localMap
    }
}
