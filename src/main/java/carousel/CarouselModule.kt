package carousel

import toothpick.Scope
import toothpick.config.Module

/**
 * Bindings of the layout's carousels and heroes. Their views, view holders and template
 * functions are built by the block factories that TornadoModule binds and take no injected
 * dependency of their own, so this module adds no binding to the application scope.
 */
class CarouselModule(scope: Scope) : Module()
