package fr.m6.m6replay.feature.fields.usecase

import config.Config
import util.function.Task2
import javax.inject.Inject
import app.ui2.ProfileParameter
import app.ui2.ProfileParameterListParser
import reader.jsonReader

class LoadProfileParametersUseCase @Inject constructor(
    private val config: Config
) : Task2<List<ProfileParameter>> {
    /**
     * A missing key and any parse exception both give an empty list, so callers cannot tell them
     * apart.
     */
    override fun loadProfileParameters(): List<ProfileParameter> {
        config.getStringOrNull("profileParameters")?.let {
            try {
                val json = it.jsonReader()
                return ProfileParameterListParser.instance.parse(json, null)
            } catch (exception: Exception) {
                // Ignored
            }
        }
        return emptyList()
    }
}
