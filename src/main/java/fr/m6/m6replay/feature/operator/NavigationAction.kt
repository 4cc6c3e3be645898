package fr.m6.m6replay.feature.operator

/**
 * What an operator resolution step asks its [NavigationPipe] to do, written from `OperatorResolutionErrorFragment`.
 */
sealed class NavigationAction {
    class Operator(val action: OperatorNavigationAction) : NavigationAction()
}

sealed class OperatorNavigationAction {
    /** Pair the box by hand, through the operator's login page or not. */
    class Pairing(val showOperatorLoginPage: Boolean) : OperatorNavigationAction()
}

/** Takes the steps' navigation actions; the host activity of the steps. */
interface NavigationPipe {
    fun handleNavigationAction(action: NavigationAction)
}
