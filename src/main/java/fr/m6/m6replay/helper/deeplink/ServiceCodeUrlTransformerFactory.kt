/*
 * Declares a class that only keeps the GetServiceCodeFromCodeUrlUseCase given to its constructor.
 */
package fr.m6.m6replay.helper.deeplink

import fr.m6.m6replay.deeplink.usecase.GetServiceCodeFromCodeUrlUseCase

class ServiceCodeUrlTransformerFactory(
    private val getServiceCodeFromCodeUrl: GetServiceCodeFromCodeUrlUseCase
)
