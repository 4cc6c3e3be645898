/*
 * Assigns a HighlightsFolderFragment's mDeepLinkCreator and mBellaVioDataCollector fields from the
 * UriFactory and BellaVioDataCollector instances the given Toothpick scope resolves, replacing any
 * earlier values.
 */
package fr.m6.m6replay.fragment.folder

import app.deeplink.UriFactory
import fr.m6.m6replay.feature.bellavio.BellaVioDataCollector
import toothpick.MemberInjector
import toothpick.Scope

class HighlightsFolderFragment__MemberInjector : MemberInjector<HighlightsFolderFragment> {
    override fun inject(target: HighlightsFolderFragment, scope: Scope) {
        target.mDeepLinkCreator = scope.getInstance(UriFactory::class.java)
        target.mBellaVioDataCollector = scope.getInstance(BellaVioDataCollector::class.java)
    }
}
