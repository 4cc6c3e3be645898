/*
 * An unchecked exception type that can be thrown with or without a message.
 */
package com.obnomex.component.config.domain.exception

class MissingAppLaunchKeyException : RuntimeException {
    constructor(message: String) : super(message)
    constructor() : super()
}
