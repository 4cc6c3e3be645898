package fr.m6.m6replay.component.config

/**
 * Exception thrown when an applaunch key is missing.
 */
internal class MissingAppLaunchKeyException : RuntimeException {
  /**
   * Extends RuntimeException, so throwing sites need no throws declaration.
   */
  constructor() : super()

  constructor(message: String) : super(message)

  constructor(message: String, throwable: Throwable) : super(message, throwable)

  constructor(throwable: Throwable) : super(throwable)
}
