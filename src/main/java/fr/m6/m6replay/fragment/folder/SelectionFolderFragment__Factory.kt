/*
 * Supplies SelectionFolderFragment instances to Toothpick. The target scope is the incoming scope
 * itself, and each call builds a new fragment and has the reused member injector assign its three
 * dependencies before handing it back.
 */
package fr.m6.m6replay.fragment.folder

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SelectionFolderFragment__Factory : Factory<SelectionFolderFragment> {
    private val memberInjector: MemberInjector<SelectionFolderFragment> = SelectionFolderFragment__MemberInjector()

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): SelectionFolderFragment {
        val targetScope = getTargetScope(scope)
        val folderReplayVideosFragment = SelectionFolderFragment()
        memberInjector.inject(folderReplayVideosFragment, targetScope)
        return folderReplayVideosFragment
    }

    /**
     * Each annotation flag is false, so Toothpick registers no scope binding, singleton or release
     * behaviour for this fragment.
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
