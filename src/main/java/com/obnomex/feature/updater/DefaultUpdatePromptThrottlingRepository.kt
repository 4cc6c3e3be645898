/*
 * Decides whether an optional update prompt should show. It uses a counter kept in private shared
 * preferences and an updateFrequency value read from the config map. Each call both answers and
 * rewrites the counter.
 */
package com.obnomex.feature.updater

import android.content.Context
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.exception.MissingAppLaunchKeyException
import config.Config
import domain.UpdatePromptThrottlingRepository
import javax.inject.Inject

class DefaultUpdatePromptThrottlingRepository @Inject constructor(
    context: Context,
    private val config: Config
) : UpdatePromptThrottlingRepository {

    companion object {
        private const val PREFERENCES = "UPDATER_PREFERENCES"
        private const val KEY_UPDATE_COUNTER = "UPDATE_COUNTER"
        private const val KEY_UPDATE_FREQUENCY = "updateFrequency"
    }

    private val preferences = context.getSharedPreferences(
        PREFERENCES,
        Context.MODE_PRIVATE
    )

    override fun mustPromptUserForAppUpdate(): Boolean {
        var mustPromptUserForAppUpdate = true
        val counter = preferences.getInt(KEY_UPDATE_COUNTER, 0)
        // The cast requires the injected Config to be a ConfigImpl, or it throws
        // ClassCastException.
        val appLaunchMap = (config as ConfigImpl).getValues()
        val updateFrequency = try {
            // A missing key, a value that does not parse, or a null pointer all fall back to 1,
            // which prompts on every call.
            Integer.parseInt(ConfigImpl.getValue(KEY_UPDATE_FREQUENCY, appLaunchMap))
        } catch (e: MissingAppLaunchKeyException) {
            1
        } catch (e: NumberFormatException) {
            1
        } catch (e: NullPointerException) {
            1
        }
        with(preferences) {
            // With a frequency of 3, stored counters 0, 1, 2, 3 give prompt, skip, skip, prompt,
            // and the counter is written as 1, 2, 3, 1. An unset counter of 0 always prompts.
            if (counter < updateFrequency && counter != 0) {
                mustPromptUserForAppUpdate = false
                edit().putInt(KEY_UPDATE_COUNTER, getInt(KEY_UPDATE_COUNTER, 0) + 1).apply()
            } else {
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                edit().putInt(KEY_UPDATE_COUNTER, 1).apply()
            }
        }
        return mustPromptUserForAppUpdate
    }

}
