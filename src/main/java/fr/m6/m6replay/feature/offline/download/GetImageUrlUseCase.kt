package fr.m6.m6replay.feature.offline.download

import javax.inject.Inject

/**
 * No dependencies, so its factory builds it without using the scope.
 */
class GetImageUrlUseCase @Inject constructor()
