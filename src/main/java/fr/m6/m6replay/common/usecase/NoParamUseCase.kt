/*
 * Contract for use cases run without input that return a result R.
 */
package fr.m6.m6replay.common.usecase

interface NoParamUseCase<out R> {

    fun execute(): R
}
