// Stand-in for ComposerController of the Twitter Kit tweet composer, which no registry here serves.
// It drives a ComposerView. Sending needs Twitter's API, which can't be reached from here: as the
// real upload service does offline, the tweet is dropped, and the composer closes.
package com.twitter.sdk.android.tweetcomposer;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerController {
    static final int MAX_TWEET_LENGTH = 280;

    private final ComposerView composerView;
    private final ComposerActivity.Finisher finisher;

    public ComposerController(ComposerView composerView, TwitterSession session, String text, Long inReplyToStatusId,
                              Card card, ComposerActivity.Finisher finisher) {
        this.composerView = composerView;
        this.finisher = finisher;
        composerView.setCallbacks(this);
        composerView.setTweetText(text);
        onTweetTextChanged(composerView.getTweetText());
    }

    void onTweetTextChanged(String text) {
        composerView.setCharCount(MAX_TWEET_LENGTH - (text == null ? 0 : text.codePointCount(0, text.length())));
    }

    void onTweetSubmit(String text) {
        finisher.finish();
    }

    void onClose() {
        finisher.finish();
    }
}
