/*
 * Deep-link parameter transformer that replaces the value of each listed parameter with the
 * Service code when the value matches a Service code URL. Other keys and unmatched values are
 * returned unchanged.
 */
package fr.m6.m6replay.helper.deeplink

import fr.m6.m6replay.model.Service

class ServiceCodeUrlToCodeTransformer(vararg val parametersToProcess: String) : DeepLinkMatcher.ParamTransformer {

    override fun transform(key: String, value: String): String {
        var result = value

        if (key in parametersToProcess) {
            Service.findByCodeUrl(value)?.let { service ->
                result = Service.getCode(service)
            }
        }

        return result
    }
}
