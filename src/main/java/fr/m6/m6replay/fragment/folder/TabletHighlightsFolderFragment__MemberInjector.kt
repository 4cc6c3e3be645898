/*
 * Populates a TabletHighlightsFolderFragment's mDeepLinkCreator and mBellaVioDataCollector from
 * UriFactory and BellaVioDataCollector instances resolved in the supplied Toothpick scope.
 */
package fr.m6.m6replay.fragment.folder

import app.deeplink.UriFactory
import fr.m6.m6replay.feature.bellavio.BellaVioDataCollector
import toothpick.MemberInjector
import toothpick.Scope

class TabletHighlightsFolderFragment__MemberInjector : MemberInjector<TabletHighlightsFolderFragment> {
    override fun inject(target: TabletHighlightsFolderFragment, scope: Scope) {
        target.mDeepLinkCreator = scope.getInstance(UriFactory::class.java)
        target.mBellaVioDataCollector = scope.getInstance(BellaVioDataCollector::class.java)
    }
}
