/*
 * For the keys named at construction, swaps a deep-link value that matches a service's URL code
 * for that service's channel code. Other keys, and values that match no service, pass through
 * unchanged.
 */
package fr.m6.m6replay.helper.deeplink

import fr.m6.m6replay.model.Service

class ServiceCodeUrlToChannelCodeTransformer(vararg parametersToProcess: String) : DeepLinkMatcher.ParamTransformer {

    val parametersToProcess: Array<out String> = parametersToProcess

    override fun transform(key: String, value: String): String {
        return if (this.parametersToProcess.contains(key)) {
            Service.findByCodeUrl(value)?.let { service -> Service.getChannelCode(service) } ?: value
        } else value
    }
}
