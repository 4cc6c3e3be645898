// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK's entry class, which no registry here
// serves. It makes no network call: it is a sign-in service in memory. No account exists at start;
// the accounts that the code registers through it can then sign in, change their profile and
// password, and sign out, for the life of the process. Signing in to an unknown account, with a
// wrong password, or through a social provider (none can be reached here) fails with the error
// answer that the service gives; so do the calls that need the service's SMS or a mailed link. An
// account's e-mail stays unverified until a test calls verifyEmail, which stands in for its holder
// opening the verification link that the service would have mailed. A one-time code that
// accounts.otp.sendCode mails is kept for its e-mail, where a test reads it with mailedCode (its
// holder reading the mail); accounts.otp.update takes it back with its vToken.
package com.gigya.android.sdk;

import android.app.Application;
import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.containers.IoCContainer;
import com.gigya.android.sdk.encryption.ISecureKey;
import com.gigya.android.sdk.encryption.SessionKey;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.SessionInfo;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the SDK's sign-in calls from static maps that every instance shares. Register and login
 * store a fresh session token for the account, and currentAccount maps that token back through
 * uidsBySessionToken, so setAccount, send and logout act on whoever signed in last in the process.
 * Answers are built as JSON by ok or failure, then parsed into the account class or turned into a
 * GigyaError. Work on the maps runs under the class lock, and each callback runs after the lock is
 * released, on the calling thread and before the method returns, unlike the SDK, which answers
 * after a network round trip.
 */
public class Gigya<T extends GigyaAccount> {
    private static final int INVALID_PARAMETER = 400006;
    private static final int MISSING_PARAMETER = 400002;
    private static final int UNIQUE_IDENTIFIER_EXISTS = 400003;
    private static final int UNAUTHORIZED_USER = 403005;
    private static final int INVALID_LOGIN_ID = 403042;
    private static final int LOGIN_ID_DOES_NOT_EXIST = 403047;
    private static final int NETWORK_ERROR = 500026;

    /**
     * The key is drawn at random for each process, so a UIDSignature made here can't be checked
     * with a site's secret, as the service's can.
     */
    private static final byte[] SIGNING_KEY = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private static final IoCContainer CONTAINER = new IoCContainer().bind(ISecureKey.class, new SessionKey());
    private static Application application;
    private static Gigya<? extends GigyaAccount> instance;

    /** The service's state, shared by every SDK instance: accounts by lower-cased login id. */
    private static final Map<String, StoredAccount> accountsByLoginId = new HashMap<>();
    /** The e-mail and the code of each one-time code sent, by its vToken. */
    private static final Map<String, String[]> codesByVToken = new HashMap<>();
    /** The last one-time code mailed to each e-mail, by lower-cased e-mail. */
    private static final Map<String, String> mailedCodes = new HashMap<>();
    private static final Random RANDOM = new Random();
    /** Account UIDs by the session tokens issued for them. */
    private static final Map<String, String> uidsBySessionToken = new HashMap<>();
    private static SessionInfo session;

    private final Class<T> accountClass;
    private String apiKey;
    private String apiDomain;

    private Gigya(Class<T> accountClass) {
        this.accountClass = accountClass;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static IoCContainer getContainer() {
        return CONTAINER;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        if (application == null) {
            throw new IllegalStateException("Gigya.setApplication must be called before getInstance");
        }
        if (instance == null || instance.accountClass != accountClass) {
            instance = new Gigya<>(accountClass);
        }
        return (Gigya<V>) instance;
    }

    /** The instance made last, or one for the base account class. */
    @SuppressWarnings("unchecked")
    public static synchronized Gigya<GigyaAccount> getInstance() {
        return instance != null ? (Gigya<GigyaAccount>) instance : getInstance(GigyaAccount.class);
    }

    public void init(String apiKey, String apiDomain) {
        this.apiKey = apiKey;
        this.apiDomain = apiDomain;
    }

    public boolean isLoggedIn() {
        synchronized (Gigya.class) {
            return currentAccount() != null;
        }
    }

    public void setSession(SessionInfo sessionInfo) {
        synchronized (Gigya.class) {
            session = sessionInfo;
        }
    }

    public void logout() {
        synchronized (Gigya.class) {
            if (session != null && session.getSessionToken() != null) uidsBySessionToken.remove(session.getSessionToken());
            session = null;
        }
    }

    public void logout(GigyaCallback<GigyaApiResponse> callback) {
        logout();
        callback.onSuccess(ok(new JSONObject()));
    }

    public void register(String email, String password, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        GigyaApiResponse error;
        StoredAccount account = null;
        synchronized (Gigya.class) {
            error = checkRegistration(email, password);
            if (error == null) {
                account = new StoredAccount(UUID.randomUUID().toString().replace("-", ""), email.trim(), password);
                put(account.profile, "email", email.trim());
                try {
                    merge(account.profile, params == null ? null : params.get("profile"));
                    merge(account.data, params == null ? null : params.get("data"));
                } catch (JSONException e) {
                    error = failure(INVALID_PARAMETER, "Invalid parameter value", "profile", e.getMessage());
                }
                if (error == null) {
                    accountsByLoginId.put(loginKey(email), account);
                    startSession(account);
                }
            }
        }
        answerLogin(error, account, callback);
    }

    /** Signs in with "loginID" and "password" from the parameters. */
    public void login(Map<String, Object> params, GigyaLoginCallback<T> callback) {
        Object loginId = params == null ? null : params.get("loginID");
        Object password = params == null ? null : params.get("password");
        GigyaApiResponse error = null;
        StoredAccount account;
        synchronized (Gigya.class) {
            account = loginId == null ? null : accountsByLoginId.get(loginKey(loginId.toString()));
            if (loginId == null || password == null) {
                error = failure(MISSING_PARAMETER, "Missing required parameter", loginId == null ? "loginID" : "password", null);
            } else if (account == null || !account.password.equals(password.toString())) {
                error = failure(INVALID_LOGIN_ID, "Invalid LoginID", null, null);
            } else {
                startSession(account);
            }
        }
        answerLogin(error, account, callback);
    }

    /** Social sign-in needs the provider, which can't be reached from here. */
    public void login(String provider, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        callback.onError(GigyaError.fromResponse(
                failure(NETWORK_ERROR, "Network error", null, "Provider " + provider + " can't be reached")));
    }

    /** The holder of the account opened the verification link: its e-mail counts as verified. False for an unknown login id. */
    public static boolean verifyEmail(String loginId) {
        synchronized (Gigya.class) {
            StoredAccount account = loginId == null ? null : accountsByLoginId.get(loginKey(loginId));
            if (account == null) return false;
            account.verifiedAt = System.currentTimeMillis();
            return true;
        }
    }

    /** The one-time code last mailed to an e-mail, as its holder reads it; null when none was sent. */
    public static String mailedCode(String email) {
        synchronized (Gigya.class) {
            return email == null ? null : mailedCodes.get(loginKey(email));
        }
    }

    /**
     * A known login id succeeds although no reset mail is sent or kept, unlike the service, which
     * mails a reset link; an unknown id fails with 403047.
     */
    public void forgotPassword(String loginId, GigyaCallback<GigyaApiResponse> callback) {
        boolean known;
        synchronized (Gigya.class) {
            known = loginId != null && accountsByLoginId.containsKey(loginKey(loginId));
        }
        if (known) {
            callback.onSuccess(ok(new JSONObject()));
        } else {
            callback.onError(GigyaError.fromResponse(failure(LOGIN_ID_DOES_NOT_EXIST, "Login identifier does not exist", "loginID", null)));
        }
    }

    /** Changes the signed-in account: "profile", "data", "password" with "newPassword". */
    public void setAccount(Map<String, Object> params, GigyaCallback<T> callback) {
        GigyaApiResponse answer;
        StoredAccount account;
        synchronized (Gigya.class) {
            account = currentAccount();
            answer = account == null ? failure(UNAUTHORIZED_USER, "Unauthorized user", null, null) : update(account, params);
        }
        if (answer.getErrorCode() != 0) {
            callback.onError(GigyaError.fromResponse(answer));
        } else {
            callback.onSuccess(answer.parseTo(accountClass));
        }
    }

    /** Answers the account calls that the service's data held here can answer. */
    public <V> void send(String api, Map<String, Object> params, int requestMethod, Class<V> clazz, GigyaCallback<V> callback) {
        GigyaApiResponse answer;
        synchronized (Gigya.class) {
            StoredAccount account = currentAccount();
            switch (api) {
                case "accounts.getAccountInfo":
                    answer = account == null ? failure(UNAUTHORIZED_USER, "Unauthorized user", null, null) : ok(account.toJson());
                    break;
                case "accounts.setAccountInfo":
                    answer = account == null ? failure(UNAUTHORIZED_USER, "Unauthorized user", null, null) : update(account, params);
                    break;
                case "accounts.otp.sendCode":
                    answer = sendCode(params);
                    break;
                case "accounts.otp.update":
                    answer = account == null ? failure(UNAUTHORIZED_USER, "Unauthorized user", null, null) : updateWithCode(account, params);
                    break;
                case "accounts.initRegistration":
                    answer = ok(put(new JSONObject(), "regToken", UUID.randomUUID().toString()));
                    break;
                case "accounts.logout":
                    logout();
                    answer = ok(new JSONObject());
                    break;
                // Any API not listed fails with 500026, status 500, where the SDK would pass the
                // call to the service.
                default:
                    answer = failure(NETWORK_ERROR, "Network error", null, api + " needs the sign-in server, which can't be reached");
                    break;
            }
        }
        if (answer.getErrorCode() != 0) {
            callback.onError(GigyaError.fromResponse(answer));
        } else {
            callback.onSuccess(clazz == GigyaApiResponse.class ? clazz.cast(answer) : answer.parseTo(clazz));
        }
    }

    private void answerLogin(GigyaApiResponse error, StoredAccount account, GigyaLoginCallback<T> callback) {
        if (error != null) {
            callback.onError(GigyaError.fromResponse(error));
        } else {
            T model = ok(account.toJson()).parseTo(accountClass);
            model.setSessionInfo(session);
            callback.onSuccess(model);
        }
    }

    private GigyaApiResponse checkRegistration(String email, String password) {
        if (email == null || email.trim().isEmpty()) return failure(MISSING_PARAMETER, "Missing required parameter", "email", null);
        if (password == null || password.isEmpty()) return failure(MISSING_PARAMETER, "Missing required parameter", "password", null);
        if (accountsByLoginId.containsKey(loginKey(email))) {
            return failure(UNIQUE_IDENTIFIER_EXISTS, "Unique identifier exists", "email", "email already exists");
        }
        return null;
    }

    private GigyaApiResponse update(StoredAccount account, Map<String, Object> params) {
        Object password = params == null ? null : params.get("password");
        Object newPassword = params == null ? null : params.get("newPassword");
        if (newPassword != null && (password == null || !account.password.equals(password.toString()))) {
            return failure(INVALID_LOGIN_ID, "Invalid LoginID", "password", "old password does not match");
        }
        JSONObject profile;
        JSONObject data;
        try {
            profile = new JSONObject(account.profile.toString());
            data = new JSONObject(account.data.toString());
            merge(profile, params == null ? null : params.get("profile"));
            merge(data, params == null ? null : params.get("data"));
        } catch (JSONException e) {
            return failure(INVALID_PARAMETER, "Invalid parameter value", "profile", e.getMessage());
        }
        String newEmail = profile.optString("email", account.loginId);
        if (!loginKey(newEmail).equals(loginKey(account.loginId))) {
            if (accountsByLoginId.containsKey(loginKey(newEmail))) {
                return failure(UNIQUE_IDENTIFIER_EXISTS, "Unique identifier exists", "email", "email already exists");
            }
            accountsByLoginId.remove(loginKey(account.loginId));
            account.loginId = newEmail;
            accountsByLoginId.put(loginKey(newEmail), account);
        }
        account.profile = profile;
        account.data = data;
        if (newPassword != null) account.password = newPassword.toString();
        account.lastUpdated = System.currentTimeMillis();
        return ok(account.toJson());
    }

    /** Mails a one-time code to "email" and answers the vToken that goes back with it. */
    private GigyaApiResponse sendCode(Map<String, Object> params) {
        Object email = params == null ? null : params.get("email");
        if (email == null || email.toString().trim().isEmpty()) return failure(MISSING_PARAMETER, "Missing required parameter", "email", null);
        // Six digits padded with zeros, so a draw of 42 gives "000042"; the service mails the code
        // instead of keeping it here for mailedCode.
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        String vToken = UUID.randomUUID().toString();
        codesByVToken.put(vToken, new String[] {email.toString().trim(), code});
        mailedCodes.put(loginKey(email.toString()), code);
        return ok(put(new JSONObject(), "vToken", vToken));
    }

    /** Checks "code" against the one mailed with "vToken"; the e-mail that received it becomes the account's. */
    private GigyaApiResponse updateWithCode(StoredAccount account, Map<String, Object> params) {
        Object vToken = params == null ? null : params.get("vToken");
        Object code = params == null ? null : params.get("code");
        if (vToken == null || code == null) return failure(MISSING_PARAMETER, "Missing required parameter", vToken == null ? "vToken" : "code", null);
        String[] sent = codesByVToken.get(vToken.toString());
        if (sent == null || !sent[1].equals(code.toString().trim())) {
            return failure(INVALID_PARAMETER, "Invalid parameter value", "code", "wrong or expired code");
        }
        codesByVToken.remove(vToken.toString());
        Map<String, Object> change = new HashMap<>();
        change.put("profile", put(new JSONObject(), "email", sent[0]));
        return update(account, change);
    }

    private void startSession(StoredAccount account) {
        String token = UUID.randomUUID().toString();
        uidsBySessionToken.put(token, account.uid);
        session = new SessionInfo(UUID.randomUUID().toString(), token);
        account.lastLogin = System.currentTimeMillis();
    }

    private StoredAccount currentAccount() {
        if (session == null || !session.isValid()) return null;
        String uid = uidsBySessionToken.get(session.getSessionToken());
        if (uid == null) return null;
        for (StoredAccount account : accountsByLoginId.values()) {
            if (account.uid.equals(uid)) return account;
        }
        return null;
    }

    private static String loginKey(String loginId) {
        return loginId.trim().toLowerCase(Locale.ROOT);
    }

    /** Copies the fields of a JSON object (given as JSON text or as a map) into the target. */
    private static void merge(JSONObject target, Object source) throws JSONException {
        if (source == null) return;
        JSONObject fields = source instanceof Map ? new JSONObject((Map<?, ?>) source) : new JSONObject(source.toString());
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            target.put(key, fields.get(key));
        }
    }

    private static JSONObject put(JSONObject object, String key, Object value) {
        try {
            return object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static GigyaApiResponse ok(JSONObject body) {
        put(body, "callId", UUID.randomUUID().toString().replace("-", ""));
        put(body, "errorCode", 0);
        put(body, "statusCode", 200);
        put(body, "statusReason", "OK");
        put(body, "time", isoDate(System.currentTimeMillis()));
        return new GigyaApiResponse(body.toString());
    }

    private static GigyaApiResponse failure(int errorCode, String message, String fieldName, String details) {
        JSONObject body = new JSONObject();
        put(body, "callId", UUID.randomUUID().toString().replace("-", ""));
        put(body, "errorCode", errorCode);
        put(body, "errorMessage", message);
        put(body, "errorDetails", details != null ? details : message);
        put(body, "statusCode", errorCode / 1000);
        put(body, "time", isoDate(System.currentTimeMillis()));
        if (fieldName != null) {
            JSONObject validation = new JSONObject();
            put(validation, "errorCode", errorCode);
            put(validation, "fieldName", fieldName);
            put(validation, "message", details != null ? details : message);
            put(body, "validationErrors", new JSONArray().put(validation));
        }
        return new GigyaApiResponse(body.toString());
    }

    /** The service's signature of a text: HMAC-SHA1 under a key of its own, in Base64. */
    private static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String isoDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** One account of the in-memory service. */
    private static final class StoredAccount {
        final String uid;
        final long created = System.currentTimeMillis();
        String loginId;
        String password;
        JSONObject profile = new JSONObject();
        JSONObject data = new JSONObject();
        long lastLogin;
        long lastUpdated = created;
        /** When the e-mail was verified; 0 while it is not. */
        long verifiedAt;

        StoredAccount(String uid, String loginId, String password) {
            this.uid = uid;
            this.loginId = loginId;
            this.password = password;
        }

        JSONObject toJson() {
            JSONObject json = new JSONObject();
            put(json, "UID", uid);
            // The service's UIDSignature scheme signs the seconds timestamp and UID joined by an
            // underscore, so a draw at 1700000000 for UID "abc" signs "1700000000_abc", but here
            // under the process key.
            long signatureTimestamp = System.currentTimeMillis() / 1000;
            put(json, "signatureTimestamp", signatureTimestamp);
            put(json, "UIDSignature", sign(signatureTimestamp + "_" + uid));
            put(json, "created", isoDate(created));
            put(json, "createdTimestamp", created);
            put(json, "registered", isoDate(created));
            put(json, "registeredTimestamp", created);
            put(json, "lastLogin", isoDate(lastLogin));
            put(json, "lastLoginTimestamp", lastLogin);
            put(json, "lastUpdated", isoDate(lastUpdated));
            put(json, "lastUpdatedTimestamp", lastUpdated);
            put(json, "oldestDataUpdated", isoDate(created));
            put(json, "oldestDataUpdatedTimestamp", created);
            put(json, "isActive", true);
            put(json, "isRegistered", true);
            put(json, "isVerified", verifiedAt != 0);
            if (verifiedAt != 0) {
                put(json, "verified", isoDate(verifiedAt));
                put(json, "verifiedTimestamp", verifiedAt);
            }
            put(json, "loginProvider", "site");
            put(json, "socialProviders", "site");
            JSONObject emails = new JSONObject();
            put(emails, "verified", verifiedAt != 0 ? new JSONArray().put(loginId) : new JSONArray());
            put(emails, "unverified", verifiedAt != 0 ? new JSONArray() : new JSONArray().put(loginId));
            put(json, "emails", emails);
            put(json, "profile", profile);
            put(json, "data", data);
            return json;
        }
    }
}
