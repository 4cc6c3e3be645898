// Stand-in for GigyaAccount of the Gigya Android SDK, which no registry here serves: an account as
// the sign-in service describes it, under the service's JSON names (read with Gson).
package com.gigya.android.sdk.account.models;

import com.gigya.android.sdk.session.SessionInfo;

public class GigyaAccount {
    private String UID;
    private String UIDSignature;
    private Long signatureTimestamp;
    private String created;
    private Long createdTimestamp;
    private Emails emails;
    private boolean isActive;
    private boolean isRegistered;
    private boolean isVerified;
    private String lastLogin;
    private Long lastLoginTimestamp;
    private String lastUpdated;
    private Long lastUpdatedTimestamp;
    private String loginProvider;
    private String oldestDataUpdated;
    private Long oldestDataUpdatedTimestamp;
    private Profile profile;
    private String registered;
    private Long registeredTimestamp;
    private transient SessionInfo sessionInfo;
    private String socialProviders;
    private String verified;
    private Long verifiedTimestamp;

    public String getUID() { return UID; }
    public void setUID(String uid) { UID = uid; }
    public String getUIDSignature() { return UIDSignature; }
    public void setUIDSignature(String signature) { UIDSignature = signature; }
    public Long getSignatureTimestamp() { return signatureTimestamp; }
    public void setSignatureTimestamp(Long value) { signatureTimestamp = value; }
    public String getCreated() { return created; }
    public void setCreated(String value) { created = value; }
    public Long getCreatedTimestamp() { return createdTimestamp; }
    public void setCreatedTimestamp(Long value) { createdTimestamp = value; }
    public Emails getEmails() { return emails; }
    public void setEmails(Emails value) { emails = value; }
    public boolean isActive() { return isActive; }
    public void setActive(boolean value) { isActive = value; }
    public boolean isRegistered() { return isRegistered; }
    public void setRegistered(boolean value) { isRegistered = value; }
    public boolean isVerified() { return isVerified; }
    public void setVerified(boolean value) { isVerified = value; }
    public String getLastLogin() { return lastLogin; }
    public void setLastLogin(String value) { lastLogin = value; }
    public Long getLastLoginTimestamp() { return lastLoginTimestamp; }
    public void setLastLoginTimestamp(Long value) { lastLoginTimestamp = value; }
    public String getLastUpdated() { return lastUpdated; }
    public void setLastUpdated(String value) { lastUpdated = value; }
    public Long getLastUpdatedTimestamp() { return lastUpdatedTimestamp; }
    public void setLastUpdatedTimestamp(Long value) { lastUpdatedTimestamp = value; }
    public String getLoginProvider() { return loginProvider; }
    public void setLoginProvider(String value) { loginProvider = value; }
    public String getOldestDataUpdated() { return oldestDataUpdated; }
    public void setOldestDataUpdated(String value) { oldestDataUpdated = value; }
    public Long getOldestDataUpdatedTimestamp() { return oldestDataUpdatedTimestamp; }
    public void setOldestDataUpdatedTimestamp(Long value) { oldestDataUpdatedTimestamp = value; }
    public Profile getProfile() { return profile; }
    public void setProfile(Profile value) { profile = value; }
    public String getRegistered() { return registered; }
    public void setRegistered(String value) { registered = value; }
    public Long getRegisteredTimestamp() { return registeredTimestamp; }
    public void setRegisteredTimestamp(Long value) { registeredTimestamp = value; }
    public SessionInfo getSessionInfo() { return sessionInfo; }
    public void setSessionInfo(SessionInfo value) { sessionInfo = value; }
    public String getSocialProviders() { return socialProviders; }
    public void setSocialProviders(String value) { socialProviders = value; }
    public String getVerified() { return verified; }
    public void setVerified(String value) { verified = value; }
    public Long getVerifiedTimestamp() { return verifiedTimestamp; }
    public void setVerifiedTimestamp(Long value) { verifiedTimestamp = value; }
}
