/*
 * Provides TabletSelectionFolderFragment instances to Toothpick. createInstance keeps the incoming
 * scope as the target, constructs the fragment and lets the reused member injector set its fields
 * from that scope before returning it.
 */
package fr.m6.m6replay.fragment.folder

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class TabletSelectionFolderFragment__Factory : Factory<TabletSelectionFolderFragment> {
    private val memberInjector: MemberInjector<TabletSelectionFolderFragment> = TabletSelectionFolderFragment__MemberInjector()

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): TabletSelectionFolderFragment {
        val targetScope = getTargetScope(scope)
        val folderReplayVideosFragment = TabletSelectionFolderFragment()
        memberInjector.inject(folderReplayVideosFragment, targetScope)
        return folderReplayVideosFragment
    }

    /**
     * These five checks all return false, so the fragment is not tied to a scope, kept as a
     * singleton or marked releasable.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
