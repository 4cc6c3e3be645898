/*
 * Declares a single no-argument, no-result action to run.
 */
package expiry

interface Action2 { fun run() }
