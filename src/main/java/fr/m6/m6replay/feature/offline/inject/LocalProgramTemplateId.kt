package fr.m6.m6replay.feature.offline.inject

import javax.inject.Qualifier

/**
 * Names the template id of the downloaded programs list (OfflineModule binds it).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LocalProgramTemplateId
