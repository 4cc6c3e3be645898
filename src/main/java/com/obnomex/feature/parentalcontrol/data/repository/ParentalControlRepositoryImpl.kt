/*
 * Repository implementation that receives ParentalControlServer by injection and declares no
 * members of its own.
 */
package com.obnomex.feature.parentalcontrol.data.repository

import com.obnomex.feature.parentalcontrol.data.api.ParentalControlServer
import javax.inject.Inject
import repository.ParentalControlRepository

class ParentalControlRepositoryImpl @Inject constructor(
    private val parentalControlServer: ParentalControlServer
) : ParentalControlRepository
