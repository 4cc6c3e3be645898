package com.obnomex.component.config.domain.loader.usecase

import io.reactivex.rxjava3.core.Single

/**
 * Whether the given profile of the logged-in user is a kid profile; the config loader picks the
 * kid config with it. Fails when no user is logged in.
 */
interface IsProfileKidUseCase {
    fun isProfileKid(profileId: String): Single<Boolean>
}
