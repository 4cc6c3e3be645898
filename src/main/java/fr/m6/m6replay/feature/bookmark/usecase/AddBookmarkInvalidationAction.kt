/*
 * RxJava Action that, when run, reports a layout invalidation through the given use case's
 * reporter.
 */
package fr.m6.m6replay.feature.bookmark.usecase

import io.reactivex.functions.Action

internal class AddBookmarkInvalidationAction(private val useCase: AddBookmarkUseCase) : Action {
    override fun run() {
        useCase.layoutInvalidationTimeReporter.reportLayoutInvalidated()
    }
}
