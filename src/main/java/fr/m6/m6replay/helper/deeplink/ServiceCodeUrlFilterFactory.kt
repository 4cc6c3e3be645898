/*
 * Declares a class that only keeps the DoesServiceExistUseCase given to its constructor.
 */
package fr.m6.m6replay.helper.deeplink

import fr.m6.m6replay.deeplink.usecase.DoesServiceExistUseCase

class ServiceCodeUrlFilterFactory(
    private val doesServiceExist: DoesServiceExistUseCase
)
