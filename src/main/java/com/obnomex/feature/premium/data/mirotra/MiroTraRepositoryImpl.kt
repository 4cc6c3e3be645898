package com.obnomex.feature.premium.data.mirotra

import com.obnomex.feature.premium.data.mirotra.api.MiroTraServer
import coupon.FreeCouponRepository
import javax.inject.Inject

/**
 * Only holds the injected MiroTraServer; this class declares no members of its own.
 */
class MiroTraRepositoryImpl @Inject constructor(private val miroTraServer: MiroTraServer) : FreeCouponRepository
