package app.di

import app.policy.ContentRatingFilter
import fr.m6.m6replay.manager.DefaultCanAccessRatedContentUseCase
import toothpick.config.Module

/**
 * Replay: the check that decides whether rated content may be played.
 */
class ReplayModule : Module() {
    init {
        bind(ContentRatingFilter::class.java).to(DefaultCanAccessRatedContentUseCase::class.java)
    }
}
