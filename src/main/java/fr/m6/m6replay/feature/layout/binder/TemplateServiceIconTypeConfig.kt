package fr.m6.m6replay.feature.layout.binder

import fr.m6.m6replay.feature.layout.configuration.ServiceIconType

/**
 * The service icon variant each template uses: the one given for its class, else the default.
 */
class TemplateServiceIconTypeConfig(
    private val defaultType: ServiceIconType,
    vararg types: Pair<Class<*>, ServiceIconType>
) {
    private val typesByClass: Map<Class<*>, ServiceIconType> = types.toMap()

    fun serviceIconTypeFor(templateClass: Class<*>): ServiceIconType =
        typesByClass[templateClass] ?: defaultType

    fun serviceIconTypeFor(template: Any): ServiceIconType = serviceIconTypeFor(template.javaClass)
}
