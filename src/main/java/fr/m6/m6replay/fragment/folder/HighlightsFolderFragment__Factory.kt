/*
 * Creates HighlightsFolderFragment instances for Toothpick. createInstance resolves the target
 * scope, builds the fragment with its no-argument constructor, and passes it to the member
 * injector, which fills its dependency fields before the fragment is returned.
 */
package fr.m6.m6replay.fragment.folder

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class HighlightsFolderFragment__Factory : Factory<HighlightsFolderFragment> {
    /**
     * A single injector is created with the factory and reused for every fragment it builds.
     */
    private val memberInjector: MemberInjector<HighlightsFolderFragment> = HighlightsFolderFragment__MemberInjector()

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): HighlightsFolderFragment {
        // getTargetScope returns its argument unchanged, so dependencies are looked up in the
        // scope the caller supplied.
        val targetScope = getTargetScope(scope)
        val folderReplayVideosFragment = HighlightsFolderFragment()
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
