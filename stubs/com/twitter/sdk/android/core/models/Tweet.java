// Stand-in for Tweet of the Twitter Kit for Android, which no registry here serves: the fields of a
// tweet that the code reads.
package com.twitter.sdk.android.core.models;

public class Tweet {
    public final long id;
    /** The user's own retweet of this tweet, or null. */
    public final Tweet currentUserRetweet;

    public Tweet(long id, Tweet currentUserRetweet) {
        this.id = id;
        this.currentUserRetweet = currentUserRetweet;
    }
}
