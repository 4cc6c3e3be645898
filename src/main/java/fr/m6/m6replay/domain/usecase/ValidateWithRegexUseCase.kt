package fr.m6.m6replay.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase

/**
 * This [UseCase] checks if the input matches against a regular expression.
 */
class ValidateWithRegexUseCase(regexString: String) : UseCase<String, Boolean> {

    /**
     * Compiled on first use, so an invalid pattern throws only then.
     */
    private val regex by lazy { Regex(regexString) }

    override fun execute(param: String): Boolean = regex.matches(param)
}
