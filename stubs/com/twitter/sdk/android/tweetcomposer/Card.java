// Stand-in for Card of the Twitter Kit tweet composer, which no registry here serves: an app card
// attached to a tweet, made by its AppCardBuilder from an image and the app's store ids.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.net.Uri;
import java.io.Serializable;

public class Card implements Serializable {
    static final String APP_CARD_TYPE = "promo_image_app";

    public final String cardType;
    public final String imageUri;
    public final String appGooglePlayId;

    public Card(String cardType, String imageUri) {
        this(cardType, imageUri, null);
    }

    Card(String cardType, String imageUri, String appGooglePlayId) {
        this.cardType = cardType;
        this.imageUri = imageUri;
        this.appGooglePlayId = appGooglePlayId;
    }

    public static class AppCardBuilder {
        private Uri imageUri;
        private String appGooglePlayId;

        public AppCardBuilder(Context context) {
            if (context == null) throw new IllegalArgumentException("Context must not be null.");
        }

        public AppCardBuilder imageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public AppCardBuilder googlePlayId(String googlePlayId) {
            this.appGooglePlayId = googlePlayId;
            return this;
        }

        /** An app card needs an image. */
        public Card build() {
            if (imageUri == null) throw new IllegalStateException("app card imageUri must not be null");
            return new Card(APP_CARD_TYPE, imageUri.toString(), appGooglePlayId);
        }
    }
}
