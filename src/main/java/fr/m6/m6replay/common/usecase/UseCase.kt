/*
 * Contract for use cases that take an input P and return R.
 */
package fr.m6.m6replay.common.usecase

interface UseCase<in P, R> {

    fun execute(param: P): R
}
