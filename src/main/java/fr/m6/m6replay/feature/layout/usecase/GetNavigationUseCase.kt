/*
 * Loads a section's navigation groups, runs two side-effect steps on the full result, then filters
 * the groups with the injected TargetPredicate. Unlike the other layout use cases here, it makes
 * no connectivity check of its own and calls server.getNavigation directly.
 */
package fr.m6.m6replay.feature.layout.usecase

import com.obnomex.component.layout.model.navigation.NavigationGroup
import layouttarget.TargetPredicate
import util.function.Transformer
import fr.m6.m6replay.feature.layout.api.LayoutServer
import javax.inject.Inject
import layout.GetNavigationFunction
import layout.KidsNavigationFunction
import layout.SaveNavigationFunction
import app.core.extensions.filterNavigationGroups
import io.reactivex.Single

class GetNavigationUseCase @Inject constructor(
    internal val server: LayoutServer,
    private val targetFilter: TargetPredicate
) :
    Transformer<GetNavigationUseCase.Param, Single<List<NavigationGroup>>> {
    override fun apply(input: Param): Single<List<NavigationGroup>> = transform(input)

    /**
     * Both doOnSuccess steps run in the order chained and see the same list before anything is
     * filtered out. An exception thrown in either step fails the Single.
     */
    fun transform(param: Param): Single<List<NavigationGroup>> {
        // Fetch and map, then the save step, then the kids step, all for the same section code.
        val navigationGroups = server.getNavigation(param.sectionCode)
            .map(GetNavigationFunction(server))
            .doOnSuccess(SaveNavigationFunction(server, param.sectionCode))
            .doOnSuccess(KidsNavigationFunction(server, param.sectionCode))
        // Filtering comes last, so the saved and kids steps work with all groups, while callers
        // get only those passing targetFilter.
        return navigationGroups.map { groups: List<NavigationGroup> ->
            groups.filterNavigationGroups(targetFilter)
        }
    }

    data class Param(val sectionCode: String)
}
