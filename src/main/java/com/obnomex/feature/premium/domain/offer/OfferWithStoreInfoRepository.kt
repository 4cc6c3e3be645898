package com.obnomex.feature.premium.domain.offer

/**
 * Implemented by OfferWithStoreInfoRepositoryImpl. Its callers call no member of it.
 */
interface OfferWithStoreInfoRepository
