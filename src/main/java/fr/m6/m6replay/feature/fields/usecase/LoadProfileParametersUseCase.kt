/*
 * Turns the profileParameters config string into a list of ProfileParameter and drops any null
 * entries.
 */
package fr.m6.m6replay.feature.fields.usecase

import config.Config
import util.function.Task2
import javax.inject.Inject
import app.ui2.ProfileParameter
import app.ui2.ProfileParameterListParser
import okio.Buffer

class LoadProfileParametersUseCase @Inject constructor(
    private val config: Config
) : Task2<List<ProfileParameter>> {
    override fun execute(): List<ProfileParameter> = loadProfileParameters()

    fun loadProfileParameters(): List<ProfileParameter> {
        // A missing key, a null parse result and any exception thrown while parsing all end in an
        // empty list.
        config.getStringOrNull("profileParameters")?.let {
            try {
                return ProfileParameterListParser.instance.parse(Buffer().writeUtf8(it), null)
                    .orEmpty().filterNotNull()
            } catch (exception: Exception) {
                // Ignored
            }
        }
        return emptyList()
    }
}
