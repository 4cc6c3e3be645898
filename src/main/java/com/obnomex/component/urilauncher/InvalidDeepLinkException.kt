/*
 * Message-only exception, reported for deep links the app cannot handle internally.
 */
package com.obnomex.component.urilauncher

class InvalidDeepLinkException(message: String) : Exception(message)
