/*
 * Exception wrapping the parsed delete error, which may be null; its message embeds that error.
 */
package com.obnomex.component.account.domain.user.data.api

data class DeleteAccountApiErrorException(val deleteAccountApiError: DeleteAccountApiError?) : Exception("apiError: $deleteAccountApiError")
