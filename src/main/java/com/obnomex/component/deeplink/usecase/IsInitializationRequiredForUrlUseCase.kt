/*
 * Decides whether opening a URL needs app initialization first. It returns true when no deep link
 * matches, and otherwise only when the match's launch method is RequireInitialization.
 */
package com.obnomex.component.deeplink.usecase

import android.net.Uri

import com.obnomex.component.deeplink.model.DeepLinkDestination

import javax.inject.Inject

import matcher.DeepLinkMatcher

internal class IsInitializationRequiredForUrlUseCase @Inject constructor(
    private val deepLinkMatcher: DeepLinkMatcher
) {
    operator fun invoke(url: String): Boolean {
        return deepLinkMatcher.findDeepLink(Uri.parse(url))?.let {
            it.destination.launchMethod == DeepLinkDestination.LaunchMethod.RequireInitialization
        } ?: true
    }
}
