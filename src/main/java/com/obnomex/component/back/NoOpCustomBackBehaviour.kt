package com.obnomex.component.back

import back.CustomBackBehaviour

import javax.inject.Inject

/**
 * Implementation of [CustomBackBehaviour] that does nothing.
 */
class NoOpCustomBackBehaviour @Inject constructor() : CustomBackBehaviour
