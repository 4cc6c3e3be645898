/*
 * Pairs each layout with the request given at construction in a Success result. This mapping never
 * produces any other result type.
 */
package app.layout3

import com.obnomex.component.layout.model.Layout
import fr.m6.m6replay.feature.layout.presentation.AppDestinationViewModel

/**
 * Mapper used to transform a [Layout] into a [AppDestinationViewModel.Result.Success].
 */
class LayoutMapper(private val factory: AppDestinationViewModel.Request) : (Layout) -> AppDestinationViewModel.Result {
    override fun invoke(layout: Layout): AppDestinationViewModel.Result =
        AppDestinationViewModel.Result.Success(factory, layout)
}
