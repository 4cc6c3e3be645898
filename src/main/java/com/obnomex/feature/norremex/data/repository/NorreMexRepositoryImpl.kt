package com.obnomex.feature.norremex.data.repository

import fr.m6.m6replay.feature.norremex.data.api.NorreMexServer
import domain.ParentalFilterRepository
import javax.inject.Inject

/**
 * Implements ParentalFilterRepository on top of the injected NorreMexServer. It keeps no
 * other state.
 */
class NorreMexRepositoryImpl @Inject constructor(
    val server: NorreMexServer
) : ParentalFilterRepository
