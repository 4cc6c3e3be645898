package repository

import com.obnomex.component.deeplink.model.ServiceConfig

/**
 * The service configuration read from the app bundle; null when it could not be read
 * (BundleServiceConfigRepository implements it).
 */
interface ServiceConfigRepository {
    val serviceConfig: ServiceConfig?
}
