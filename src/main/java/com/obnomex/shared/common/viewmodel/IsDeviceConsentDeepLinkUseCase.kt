/*
 * Declares an injectable constructor taking a DeepLinkMatcher, and no members or body.
 */
package com.obnomex.shared.common.viewmodel

import javax.inject.Inject

import com.obnomex.component.deeplink.matcher.DeepLinkMatcher

class IsDeviceConsentDeepLinkUseCase @Inject constructor(
    deepLinkMatcher: DeepLinkMatcher
)
