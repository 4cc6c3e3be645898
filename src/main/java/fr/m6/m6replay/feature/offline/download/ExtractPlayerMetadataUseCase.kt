package fr.m6.m6replay.feature.offline.download

import javax.inject.Inject

/**
 * Built through its Toothpick factory with no dependency; the saving use cases hold it and call
 * no member of it.
 */
class ExtractPlayerMetadataUseCase @Inject constructor()
