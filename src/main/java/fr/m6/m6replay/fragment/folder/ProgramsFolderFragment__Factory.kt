/*
 * Produces ProgramsFolderFragment instances for Toothpick. It constructs the fragment first and
 * then injects it through a shared member injector, so callers get a fragment whose fields are
 * already set.
 */
package fr.m6.m6replay.fragment.folder

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class ProgramsFolderFragment__Factory : Factory<ProgramsFolderFragment> {
    private val memberInjector: MemberInjector<ProgramsFolderFragment> = ProgramsFolderFragment__MemberInjector()

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ProgramsFolderFragment {
        val targetScope = getTargetScope(scope)
        val folderReplayVideosFragment = ProgramsFolderFragment()
        // Injection must follow construction and come before the return, or the fragment would be
        // returned with its injected field unset.
        memberInjector.inject(folderReplayVideosFragment, targetScope)
        return folderReplayVideosFragment
    }

    /**
     * All five annotation checks return false, so Toothpick treats this fragment as unscoped and
     * not releasable.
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
