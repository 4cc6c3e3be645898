/*
 * Holds the profile of an official social account: its display name, screen name, linked hashtag
 * and two profile image URLs, one of them HTTPS, all set through setters.
 */
package fr.m6.m6replay.model;

public class LiveFeedOfficialAccount {

    private String mProfileImageUrl;

    private String mProfileImageUrlHttps;

    private String mName;

    private String mScreenName;

    /**
     * The hashtag text is stored as given, with no check for a leading "#".
     */
    private String mHashtag;

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getScreenName() {
        return mScreenName;
    }

    public void setScreenName(String mScreenName) {
        this.mScreenName = mScreenName;
    }

    public String getHashtag() {
        return mHashtag;
    }

    public void setHashtag(String mHashtag) {
        this.mHashtag = mHashtag;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        mProfileImageUrl = profileImageUrl;
    }

    public String getProfileImageUrlHttps() {
        return mProfileImageUrlHttps;
    }

    public void setProfileImageUrlHttps(String profileImageUrlHttps) {
        mProfileImageUrlHttps = profileImageUrlHttps;
    }
}
