/*
 * Holds a ServiceRepository but declares no methods, so it does nothing.
 */
package fr.m6.m6replay.deeplink.usecase

import service.ServiceRepository

class GetServiceCodeFromCodeUrlUseCase(val repository: ServiceRepository) {
}
