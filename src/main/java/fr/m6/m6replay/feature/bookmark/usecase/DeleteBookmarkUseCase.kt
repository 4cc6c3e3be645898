/*
 * Holds the bookmark server and layout invalidation reporter as public properties;
 * DeleteBookmarkInvalidationAction reads the reporter from them.
 */
package fr.m6.m6replay.feature.bookmark.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.feature.bookmark.api.BookmarkServer

class DeleteBookmarkUseCase(val server: BookmarkServer, val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter) : UseCase
