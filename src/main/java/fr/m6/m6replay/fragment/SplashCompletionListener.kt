package fr.m6.m6replay.fragment

import ad.CompletionListener

/**
 * Completion is posted so the fragment handles it later on its handler.
 */
class SplashCompletionListener(val fragment: LegacySplashFragment) : CompletionListener {
    override fun onComplete() {
        fragment.helper.handler.post(fragment::onSplashAdCompletion)
    }
}
