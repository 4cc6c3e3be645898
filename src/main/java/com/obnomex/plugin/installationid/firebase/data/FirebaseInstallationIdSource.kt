package com.obnomex.plugin.installationid.firebase.data

import com.google.firebase.installations.FirebaseInstallations
import com.obnomex.plugin.installationid.domain.InstallationIdException
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import plugin.Plugin

/**
 * Holds no state, so one root-scoped instance can serve every caller.
 */
@Singleton
class FirebaseInstallationIdSource @Inject constructor() : Plugin {


    /**
     * Each call asks Firebase Installations for the id in a new Single; a failed task or an empty
     * id ends it with InstallationIdException.
     */
    override fun getInstallationId(): Single<String> {
        return Single.create { emitter ->
            FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
                val id = if (task.isSuccessful) task.result else null
                if (!id.isNullOrEmpty()) {
                    emitter.onSuccess(id)
                } else {
                    emitter.onError(InstallationIdException("An error occurred while retrieving the Firebase Installation ID", task.exception))
                }
            }
        }
    }

}
