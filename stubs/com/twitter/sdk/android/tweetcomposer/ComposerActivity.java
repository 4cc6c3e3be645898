// Stand-in for ComposerActivity of the Twitter Kit tweet composer, which no registry here serves:
// only the Finisher that closes a composer.
package com.twitter.sdk.android.tweetcomposer;

public class ComposerActivity {
    private ComposerActivity() {}

    public interface Finisher {
        void finish();
    }
}
