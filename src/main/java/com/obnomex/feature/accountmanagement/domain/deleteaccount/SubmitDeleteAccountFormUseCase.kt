package com.obnomex.feature.accountmanagement.domain.deleteaccount

/**
 * Implemented by DefaultSubmitDeleteAccountFormUseCase. Its callers call no member of it.
 */
interface SubmitDeleteAccountFormUseCase
