/*
 * Base exception that exposes its API errors by lazily building an ApiResult from the subclass and
 * reading that result's errors.
 */
package com.sollevia.gigya

import account2.ApiError

abstract class GigyaException @JvmOverloads constructor(msg: String? = null, cause: Throwable? = null) :
    Exception(msg, cause) {

    val errors: Collection<ApiError> by lazy { createResult<Nothing>().getErrors() }

    abstract fun errorCode(): Int

    protected abstract fun <T> createResult(): account2.ApiResult<T>
}
