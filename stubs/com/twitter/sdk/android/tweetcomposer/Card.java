// Stand-in for Card of the Twitter Kit tweet composer, which no registry here serves: an app card
// attached to a tweet.
package com.twitter.sdk.android.tweetcomposer;

import java.io.Serializable;

public class Card implements Serializable {
    public final String cardType;
    public final String imageUri;

    public Card(String cardType, String imageUri) {
        this.cardType = cardType;
        this.imageUri = imageUri;
    }
}
