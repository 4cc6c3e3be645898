/*
 * Declares a synchronous yes-or-no query about prompting for an app update.
 */
package domain

/**
 * Implemented by DefaultUpdatePromptThrottlingRepository.
 */
interface UpdatePromptThrottlingRepository {
    fun mustPromptUserForAppUpdate(): Boolean
}
