/*
 * Time gate whose preference key is given directly and whose freeze length is read from config as
 * whole seconds under freezeKey each time freezeDuration() is called.
 */
package app.policy

import android.content.Context
import config.Config
import fr.m6.m6replay.feature.time.api.TimeRepository
import java.time.Duration

class ConfigTimeGate(
    val preferenceKey: String,
    val freezeKey: String,
    val config: Config,
    context: Context,
    timeRepository: TimeRepository
) : PreferenceTimeGate(context, timeRepository) {
    override fun preferenceKey() = preferenceKey
    override fun freezeDuration(): Duration = Duration.ofSeconds(config.getInt(freezeKey).toLong())
}
