/*
 * One call returns the email validation entry points as a set, without duplicates.
 */
package entrypoint

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint

/**
 * Implemented by ConfigEmailValidationEntryPointRepository.
 */
interface EmailValidationEntryPointRepository {
    fun loadEntryPoints(): Set<EmailValidationEntryPoint>
}
