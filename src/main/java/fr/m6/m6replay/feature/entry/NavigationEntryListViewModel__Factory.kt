/*
 * Toothpick factory that builds NavigationEntryListViewModel by resolving its four constructor
 * dependencies from the given scope and passing them in constructor order. Every has*Annotation
 * method returns false, so the injector treats the result as unscoped and non-singleton and
 * creates a fresh instance on each request.
 */
package fr.m6.m6replay.feature.entry

import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import fr.m6.m6replay.analytics.feature.SettingsTaggingPlan
import fr.m6.m6replay.feature.layout.domain.GetNavigationEntryUseCase
import entrylist.NavigationEntryListResourceManager
import toothpick.Factory
import toothpick.Scope

class NavigationEntryListViewModel__Factory : Factory<NavigationEntryListViewModel> {
    override fun createInstance(scope: Scope): NavigationEntryListViewModel {
        val target = getTargetScope(scope)
        // Each lookup passes a null name, so only the unqualified binding for that class matches.
        val param1 = target.getInstance<GetNavigationEntryUseCase>(GetNavigationEntryUseCase::class.java, null)
        val param2 = target.getInstance<NavigationEntryListResourceManager>(NavigationEntryListResourceManager::class.java, null)
        val param3 = target.getInstance<LayoutTaggingPlan>(LayoutTaggingPlan::class.java, null)
        val param4 = target.getInstance<SettingsTaggingPlan>(SettingsTaggingPlan::class.java, null)
	    return NavigationEntryListViewModel(param1, param2, param3, param4)
    }
    
    /**
     * Resolves from the scope it was asked from, not from a parent scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
    
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
    
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
    
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
    
}
