package fr.m6.m6replay.feature.operator

import fr.m6.m6replay.manager.AppManager
import javax.inject.Inject

/**
 * AppManager binding that can be injected without any dependencies.
 */
class NoOperatorValidatorFactory @Inject constructor() : AppManager
