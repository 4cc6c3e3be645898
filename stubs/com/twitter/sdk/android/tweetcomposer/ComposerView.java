// Stand-in for ComposerView of the Twitter Kit tweet composer, which no registry here serves: a
// tweet editor with its remaining-character count, a close button and a tweet button.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stacks a cancel button, the editor, the remaining count and a Tweet button, all built in code.
 * The controller passed to setCallbacks gets each edit, so the Tweet button is enabled only with 0
 * to 279 characters remaining.
 */
public class ComposerView extends LinearLayout {
    final EditText tweetEdit;
    final TextView charCount;
    final Button closeButton;
    final Button tweetButton;

    public ComposerView(Context context) {
        this(context, null);
    }

    public ComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        closeButton = new Button(context);
        closeButton.setText(android.R.string.cancel);
        tweetEdit = new EditText(context);
        charCount = new TextView(context);
        tweetButton = new Button(context);
        tweetButton.setText("Tweet");
        addView(closeButton);
        addView(tweetEdit);
        addView(charCount);
        addView(tweetButton);
    }

    void setTweetText(String text) {
        tweetEdit.setText(text);
        if (text != null) tweetEdit.setSelection(text.length());
    }

    String getTweetText() {
        return tweetEdit.getText().toString();
    }

    void setCharCount(int remaining) {
        charCount.setText(String.valueOf(remaining));
        tweetButton.setEnabled(remaining >= 0 && remaining < ComposerController.MAX_TWEET_LENGTH);
    }

    void setCallbacks(final ComposerController controller) {
        closeButton.setOnClickListener(v -> controller.onClose());
        tweetButton.setOnClickListener(v -> controller.onTweetSubmit(getTweetText()));
        tweetEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { controller.onTweetTextChanged(s.toString()); }
        });
    }
}
