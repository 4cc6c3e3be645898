/*
 * Holds strategies as a vararg array in the order given; it defines no behavior.
 */
package app.auth3

class AuthenticationStrategyChain(vararg val strategies: AuthenticationStrategy) {}
