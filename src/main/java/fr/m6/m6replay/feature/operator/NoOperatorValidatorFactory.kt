package fr.m6.m6replay.feature.operator

import javax.inject.Inject

/**
 * OperatorValidatorFactory binding that can be injected without any dependencies.
 */
class NoOperatorValidatorFactory @Inject constructor() : OperatorValidatorFactory
