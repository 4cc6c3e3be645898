package com.obnomex.shared.common.viewmodel

import javax.inject.Inject

import pd.DeepLinkMatcher

/**
 * The matcher is only a constructor parameter and is not kept as a property.
 */
class IsDeviceConsentDeepLinkUseCase @Inject constructor(
    deepLinkMatcher: DeepLinkMatcher
)
