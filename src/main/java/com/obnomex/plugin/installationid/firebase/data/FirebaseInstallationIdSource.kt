package com.obnomex.plugin.installationid.firebase.data

import reactive.Single
import javax.inject.Inject
import javax.inject.Singleton
import plugin.Plugin
import subscribers.SingleSubscribers

/**
 * Holds no state, so one root-scoped instance can serve every caller.
 */
@Singleton
class FirebaseInstallationIdSource @Inject constructor() : Plugin {


    /**
     * Each call wraps the shared firebaseInstallationId subscriber in a new Single.
     */
    override fun getInstallationId(): Single<String> {
        return Single.create(SingleSubscribers.firebaseInstallationId)
    }

}
