/*
 * Creates TabletProgramsFolderFragment instances for Toothpick. It keeps one member injector,
 * constructs a fresh fragment on every createInstance call, and injects it in the scope given by
 * the caller.
 */
package fr.m6.m6replay.fragment.folder

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class TabletProgramsFolderFragment__Factory : Factory<TabletProgramsFolderFragment> {
    private val memberInjector: MemberInjector<TabletProgramsFolderFragment> = TabletProgramsFolderFragment__MemberInjector()

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): TabletProgramsFolderFragment {
        val targetScope = getTargetScope(scope)
        val folderReplayVideosFragment = TabletProgramsFolderFragment()
        memberInjector.inject(folderReplayVideosFragment, targetScope)
        return folderReplayVideosFragment
    }

    /**
     * With every flag false, Toothpick handles this fragment as an unscoped, non-releasable type.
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
