package plugin

import io.reactivex.Single

/**
 * A source of the installation id (Firebase, local storage, or several tried in order).
 */
interface Plugin {
    fun getInstallationId(): Single<String>
}
