package validation

import com.sollevia.gigya.model.Profile
import fr.m6.m6replay.feature.register.model.validation.EmailValidationRule

/**
 * Checks a stored profile with the register form's rule for its e-mail. Written from
 * MediaRouterViewModel's call, which asks it beside ProfileHelper's completeness check.
 */
object ProfileValidator {
    fun isValid(profile: Profile): Boolean = EmailValidationRule("email").validate(profile.email)
}
