/*
 * Builds the user payload sent to React Native: a flat map of identity, profile and signature
 * fields, read either from the account held by the root-scope account repository or from an
 * account passed in.
 */
package fr.m6.m6replay.rn.bridge.user;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.sollevia.gigya.model.Profile;

import account2.AccountRepository;
import gigya.user.GigyaUserInfo;
import gigya.user.ProfileDataKind;
import toothpick.Toothpick;

public class UserUtils {

    public static WritableMap createUserMap() {
        return createUserMap(Toothpick.openRootScope().getInstance(AccountRepository.class).getAccount());
    }

    /**
     * Returns null for a null account, which callers treat as signed out; age and the birth date
     * parts are written as ints, everything else as strings.
     */
    public static WritableMap createUserMap(GigyaUserInfo account) {
        WritableMap writableMap = null;
        if (account != null) {
            Profile profile = account.getProfile();
            writableMap = Arguments.createMap();
            writableMap.putString("uid", account.getUid());
            writableMap.putString("firstName", profile.getFirstName());
            writableMap.putString("lastName", profile.getLastName());
            // The avatar URL comes from the profile data under thumbnailURL, defaulting to null
            // when absent.
            writableMap.putString("avatarUrl", profile.getString("thumbnailURL", null, ProfileDataKind.PROFILE));
            // Gender is sent as its code string ("f", "m", "u"), not the enum name.
            writableMap.putString("gender", profile.getGender().getValue());
            writableMap.putString("email", profile.getEmail());
            writableMap.putInt("age", profile.getAge());
            writableMap.putInt("birthDay", profile.getBirthDay());
            writableMap.putInt("birthMonth", profile.getBirthMonth());
            writableMap.putInt("birthYear", profile.getBirthYear());
            writableMap.putString("timestamp", account.getSignatureTimestamp());
            writableMap.putString("signature", account.getUidSignature());
        }
        return writableMap;
    }
}
