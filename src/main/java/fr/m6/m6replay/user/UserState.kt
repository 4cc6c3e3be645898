/*
 * Login state events; only Disconnected may carry no user.
 */
package fr.m6.m6replay.user

sealed class UserState<U : User> {
    data class Connected<U : User>(val user: U) : UserState<U>()
    data class Updated<U : User>(val user: U) : UserState<U>()
    data class Disconnected<U : User>(val user: U?) : UserState<U>()
}
