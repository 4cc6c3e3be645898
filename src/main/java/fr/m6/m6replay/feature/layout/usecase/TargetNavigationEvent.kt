package fr.m6.m6replay.feature.layout.usecase

import app.layout.TargetProvider as TargetDestination
import fr.m6.m6replay.feature.layout.presentation.TargetRequest

/**
 * Navigation event emitted for a target.*/
sealed class TargetNavigationEvent {
    /**
     * Event carrying destination data
     * @param targetDestination the target destination
     * */
    class Destination(
        val targetDestination: TargetDestination,
        val replaceCurrent: Boolean
    ) : TargetNavigationEvent()

    /**
     * Event carrying target request
     * @param targetRequest the target request
     * */
    class Request(
        val targetRequest: TargetRequest?
    ) : TargetNavigationEvent()
}
