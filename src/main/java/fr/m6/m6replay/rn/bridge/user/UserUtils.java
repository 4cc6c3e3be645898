package fr.m6.m6replay.rn.bridge.user;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.sollevia.gigya.model.Profile;

import fr.m6.m6replay.manager.M6GigyaManager;
import fr.m6.m6replay.model.account.M6Account;
import fr.m6.m6replay.model.account.M6Profile;

public class UserUtils {

    public static WritableMap createUserMap() {
        return createUserMap(M6GigyaManager.getInstance().getAccount());
    }

    /**
     * Returns null for a null account, otherwise a fresh map of identity, profile and signature
     * fields.
     */
    public static WritableMap createUserMap(M6Account account) {
        WritableMap writableMap = null;
        if (account != null) {
            M6Profile profile = account.getProfile();
            writableMap = Arguments.createMap();
            // These keys are what JS reads, so renaming one changes the JS-facing contract.
            writableMap.putString("uid", account.getUid());
            writableMap.putString("firstName", profile.getFirstName());
            writableMap.putString("lastName", profile.getLastName());
            writableMap.putString("avatarUrl", profile.getThumbnailUrl());
            // Gender is sent as the string from Profile.Gender, not the raw profile value.
            writableMap.putString("gender", Profile.Gender.value(profile.getGender()));
            writableMap.putString("email", profile.getEmail());
            writableMap.putInt("age", profile.getAge());
            writableMap.putInt("birthDay", profile.getBirthDay());
            writableMap.putInt("birthMonth", profile.getBirthMonth());
            writableMap.putInt("birthYear", profile.getBirthYear());
            writableMap.putString("timestamp", account.getSignatureTimestamp());
            writableMap.putString("signature", account.getUIDSignature());
        }
        return writableMap;
    }
}
