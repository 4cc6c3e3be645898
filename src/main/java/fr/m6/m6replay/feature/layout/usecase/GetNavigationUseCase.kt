package fr.m6.m6replay.feature.layout.usecase

import com.obnomex.component.layout.model.navigation.NavigationGroup
import configuration.TargetFilter
import util.function.Transformer
import fr.m6.m6replay.feature.layout.api.LayoutServer
import javax.inject.Inject
import layout.GetNavigationFunction
import layout.KidsNavigationFunction
import layout.SaveNavigationFunction
import navigation.filterByTarget
import io.reactivex.Single
import reactivesingle.ChainedSingle
import reactivesingle.TransformedSingle

class GetNavigationUseCase @Inject constructor(
    internal val server: LayoutServer,
    private val targetFilter: TargetFilter
) :
    Transformer {
    /**
     * Unlike the layout and block use cases, this does no connectivity check.
     */
    fun transform(param: Param): Single<List<NavigationGroup>> {
        // Nested innermost first: fetch and map, then the save step, then the kids step, all for
        // the same section code.
        val navigationGroups = ChainedSingle(
            ChainedSingle(
                TransformedSingle(server.getNavigation(param.sectionCode), GetNavigationFunction(server)),
                SaveNavigationFunction(server, param.sectionCode)
            ),
            KidsNavigationFunction(server, param.sectionCode)
        )
        // Target filtering runs last, on the output of the kids step.
        return TransformedSingle(navigationGroups) { groups: List<NavigationGroup> ->
            groups.filterByTarget(targetFilter)
        }
    }

    data class Param(val sectionCode: String)
}
