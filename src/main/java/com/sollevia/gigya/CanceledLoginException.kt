package com.sollevia.gigya

/**
 * The error a login Single fails with when the user cancels the login.
 */
class CanceledLoginException : Exception()
