package fr.m6.m6replay.fragment;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.tweetcomposer.Card;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.twitter.sdk.android.tweetcomposer.ComposerController;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.util.WindowUtils;

public class TweetComposerDialogFragment extends DialogFragment {
    private ViewHolder mHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected to come from Builder.create(), which always stores EXTRA_THEME.
        // The light composer style applies only when that key is absent.
        int theme = getArguments().getInt("EXTRA_THEME", R.style.ComposerDialogLight);
        setStyle(STYLE_NO_FRAME, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tw__dialog_composer, container, false);
        mHolder = new ViewHolder();

        mHolder.mComposerView = (ComposerView) view.findViewById(R.id.tw__composer_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            final TwitterAuthToken authToken = getArguments().getParcelable("EXTRA_USER_TOKEN");
            // Only the auth token travels in the arguments, so the session is rebuilt around it
            // with a user id of -1 and an empty user name.
            final TwitterSession session = new TwitterSession(authToken, -1L, "");

            final String text = getArguments().getString("EXTRA_DEFAULT_TEXT");
            // Builder omits this key when no reply id was set. Bundle.getLong then returns 0, so
            // statusId is never null here.
            final Long statusId = getArguments().getLong("EXTRA_IN_REPLY_TO_STATUS_ID");

            final Card card = (Card) getArguments().getSerializable("EXTRA_CARD");
            // The controller is not kept here. FinisherImpl is the path by which the composer
            // closes this dialog.
            new ComposerController(mHolder.mComposerView, session, text, statusId, card, new FinisherImpl());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference so nothing touches a destroyed view.
        mHolder = null;
    }

    /**
     * Builds {@link TweetComposerDialogFragment} with required and optional attributes.
     */
    public static class Builder {
        private TwitterAuthToken token;
        private String defaultText;
        private Long inReplyToStatusId;
        private Card card;
        private int themeResId = R.style.ComposerDialogLight;

        /**
         * Sets the required session of the user for whom to compose Tweets.
         *
         * @param session The user's session.
         * @return Builder
         * @throws IllegalArgumentException if session is null
         */
        public Builder session(TwitterSession session) {
            if (session == null) {
                throw new IllegalArgumentException("TwitterSession must not be null");
            }
            // The token is the only part of the session passed on to the dialog, so a session
            // without one is rejected here rather than in create().
            final TwitterAuthToken token = session.getAuthToken();
            if (token == null) {
                throw new IllegalArgumentException("TwitterSession token must not be null");
            }
            this.token = token;
            return this;
        }

        /**
         * Sets the optional body of the Tweet.
         *
         * @param defaultText The body of the Tweet.
         * @return Builder
         */
        public Builder defaultText(String defaultText) {
            this.defaultText = defaultText;
            return this;
        }

        /**
         * Sets the optional status id that this Tweet is created in reply to.
         *
         * @param inReplyToStatusId The status id of the Tweet of which this is a reply.
         * @return Builder
         */
        public Builder inReplyToStatusId(Long inReplyToStatusId) {
            this.inReplyToStatusId = inReplyToStatusId;
            return this;
        }

        /**
         * Builds the {@link TweetComposerDialogFragment} with specified attributes.
         *
         * @return TweetComposerDialogFragment
         * @throws IllegalStateException   if fields required for TwitterAuthToken are not set
         */
        public TweetComposerDialogFragment create() {
            if (token == null) {
                throw new IllegalStateException("Must set a TwitterSession");
            }
            final TweetComposerDialogFragment fragment = new TweetComposerDialogFragment();
            final Bundle args = new Bundle();
            args.putParcelable("EXTRA_USER_TOKEN", token);
            args.putString("EXTRA_DEFAULT_TEXT", defaultText);
            // putLong takes a primitive, so unboxing a null id would throw. The key is left out
            // instead, and it reads back as 0.
            if (inReplyToStatusId != null) {
                args.putLong("EXTRA_IN_REPLY_TO_STATUS_ID", inReplyToStatusId);
            }
            args.putSerializable("EXTRA_CARD", card);
            args.putInt("EXTRA_THEME", themeResId);

            fragment.setArguments(args);

            return fragment;
        }
    }

    /**
     * Finisher implementation for {@link ComposerController}
     */
    class FinisherImpl implements ComposerActivity.Finisher {
        @Override
        public void finish() {
            // The keyboard is hidden while the view still exists. After dismiss() the window token
            // is gone, and getView() is null once the view has been destroyed.
            if (getView() != null) {
                WindowUtils.hideKeyboard(getContext(), getView().getWindowToken());
            }
            dismiss();
        }
    }

    private static class ViewHolder {
        ComposerView mComposerView;
    }
}
