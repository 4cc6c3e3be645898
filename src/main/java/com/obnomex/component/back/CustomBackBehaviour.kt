package com.obnomex.component.back

/**
 * What the home screen does on back before the default handling (NoOpCustomBackBehaviour does
 * nothing more).
 */
interface CustomBackBehaviour
