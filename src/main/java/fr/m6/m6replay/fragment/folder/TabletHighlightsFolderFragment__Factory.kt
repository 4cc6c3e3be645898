/*
 * Builds TabletHighlightsFolderFragment instances for Toothpick. The flow matches the other folder
 * factories: take the caller's scope as the target, construct the fragment, let the member
 * injector populate its fields from that scope, then return it. No scoping or release annotations
 * are reported.
 */
package fr.m6.m6replay.fragment.folder

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class TabletHighlightsFolderFragment__Factory : Factory<TabletHighlightsFolderFragment> {
    private val memberInjector: MemberInjector<TabletHighlightsFolderFragment> = TabletHighlightsFolderFragment__MemberInjector()

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): TabletHighlightsFolderFragment {
        val targetScope = getTargetScope(scope)
        // Uses the no-argument constructor, so the fragment's dependencies arrive only through
        // injection on the next line.
        val folderReplayVideosFragment = TabletHighlightsFolderFragment()
        memberInjector.inject(folderReplayVideosFragment, targetScope)
        return folderReplayVideosFragment
    }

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
