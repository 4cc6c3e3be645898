/*
 * Builds a display name from a profile's names, with an optional email fallback, and stores a
 * registration source on a profile.
 */
package fr.m6.m6replay.helper;

import com.sollevia.gigya.model.Profile;
import gigya.user.ProfileDataKind;

public class ProfileHelper {

    public static String buildUserName(Profile profile, boolean allowEmailFallback) {
        StringBuilder username = new StringBuilder();
        if (profile != null) {
            username.append(profile.getFirstName());
            // The space is added only after a non-empty first name, so an empty first name yields
            // just the last name.
            if (username.length() > 0) {
                username.append(" ");
            }

            username.append(profile.getLastName());
            // Email is used only when both names added nothing; a null profile gives "".
            if (username.length() == 0 && allowEmailFallback) {
                username.append(profile.getEmail());
            }
        }
        return username.toString();
    }

    /** Records on the profile the platform the account signed up from. */
    public static void setAccountId(Profile profile, String registrationSource) {
        // Stored under the "registration_source" key as DATA.
        profile.updateName("registration_source", registrationSource, ProfileDataKind.DATA);
    }
}
