/*
 * Maps a matched deep link to a TargetRequest. A "layout" link builds its target from its section,
 * type and id params, and the video and live types become replay and live targets. A
 * "profiles-gate" link always goes to a fixed layout. Other known keys become app screens placed
 * under the section of the current navigation context, and unknown keys return null.
 */
package fr.m6.m6replay.feature.home.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import navigation.NavigationContextSupplier as NavigationContextConsumer
import fr.m6.m6replay.feature.layout.model.Target
import fr.m6.m6replay.feature.layout.presentation.TargetRequest
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import fr.m6.m6replay.model.Service

class DeepLinkToTargetRequestUseCase(
    private val navigationContextConsumer: NavigationContextConsumer
) : UseCase<DeepLinkMatcher.DeepLink, TargetRequest?> {

    override fun execute(param: DeepLinkMatcher.DeepLink): TargetRequest? {
        // The service code is resolved once from the serviceCodeUrl param and is passed into every
        // request except the profiles-gate one.
        val targetService = param.getStringParam("serviceCodeUrl")
            .let(Service::fromCodeUrl)
            .let(Service::getCode)
        return when (param.mKey) {
            "layout" -> {
                // All three params are asserted non-null, so a layout link that lacks any of them
                // throws instead of returning null.
                val parentCode = param.getStringParam("section")!!
                val type = param.getStringParam("type")!!
                val code = param.getStringParam("id")!!
                when (type) {
                    "video" -> TargetRequest(Target.Replay(parentCode, code), targetService)
                    "live" -> TargetRequest(Target.Live(parentCode, code), targetService)
                    else -> TargetRequest(Target.Layout(parentCode, type, code), targetService)
                }
            }
            "profiles-gate" -> TargetRequest(Target.Layout("main", "frontspace", "profilesgate"))
            else -> {
                val parentCode = navigationContextConsumer.currentContext.section
                val code = when (param.mKey) {
                    "account" -> "account"
                    "search" -> "search"
                    "folders" -> "folders"
                    "services" -> "services"
                    "settings" -> "settings"
                    "settings-information" -> "account_informations"
                    "bookmarks" -> "account_bookmarks"
                    else -> null
                }
                code?.let { TargetRequest(Target.App(parentCode, code), targetService) }
            }
        }
    }
}
