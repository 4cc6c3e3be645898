package com.obnomex.component.back


import javax.inject.Inject

/**
 * Implementation of [CustomBackBehaviour] that does nothing.
 */
class NoOpCustomBackBehaviour @Inject constructor() : CustomBackBehaviour
