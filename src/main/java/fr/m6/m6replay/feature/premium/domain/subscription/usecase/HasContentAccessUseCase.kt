package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase

import io.reactivex.Single
import usecase.ContentAccessUseCase

/**
 * Checks if the current user has access to a content.
 */
class HasContentAccessUseCase(private val getLayoutUseCase: GetLayoutUseCase) : ContentAccessUseCase {

    /**
     * Loads the home layout: the user has access when the server hands it without a redirection.
     */
    override fun execute(): Single<Boolean> =
        getLayoutUseCase.transform(GetLayoutUseCase.Param("main", "frontspace", "home", 1))
            .map { layout -> layout.redirection == null }
}
