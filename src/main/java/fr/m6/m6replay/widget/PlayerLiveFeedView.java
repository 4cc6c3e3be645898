/*
 * Shows a polled live feed of tweets for a Service, plus its official accounts, and lets the user
 * reply, retweet, favourite or write a tweet. Callers set the service with update, then call
 * start. start posts a poll that fetches items in the background, and each finished fetch
 * schedules the next one 10 seconds later, while official accounts are fetched once per start.
 * While paused, new items are held as pending and counted on a banner instead of replacing the
 * list, and resume adds them. stop cancels both fetches and every queued handler task, and reset
 * empties the list and drops the service and listener.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.tweetcomposer.Card;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.adapter.LiveFeedItemsAdapter;
import fr.m6.m6replay.fragment.TweetComposerDialogFragment;
import fr.m6.m6replay.fragment.WebViewDialogFragment;
import app.ui2.DividerItemDecoration;
import fr.m6.m6replay.manager.TwitterManager;
import fr.m6.m6replay.media.presenter.ActivityPresenter;
import fr.m6.m6replay.media.presenter.Presenter;
import fr.m6.m6replay.media.service.MediaPlayerService;
import fr.m6.m6replay.model.LiveFeedItem;
import fr.m6.m6replay.model.LiveFeedOfficialAccount;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.provider.LiveFeedProvider;

import java.util.List;
import java.util.Locale;

public class PlayerLiveFeedView extends RelativeLayout {

    public interface Listener {
        void onCloseClick();
    }

    /**
     * Created on the thread that builds the view; the poll runnable and the 100 ms delayed
     * composer launches all go through it, so stop removes them in one call.
     */
    private Handler mHandler = new Handler();

    /**
     * Items that arrived while paused and come before the adapter's first item; null when there
     * are none.
     */
    private List<LiveFeedItem> mPendingItems;
    /**
     * Takes priority over the first official account's hashtag when the write-tweet text is
     * prefilled; it is used as given, with no "#" added.
     */
    private String mHashtag;

    private LiveFeedItemsAdapter mItemsAdapter;
    private ImageView mPauseView;
    private TextView mWaitingTweetsView;
    private View mWaitingTweetsDividerView;
    private TextView mWriteTweetView;
    private View mLoadingView;
    private ImageView mCloseView;

    /**
     * Kept so stop can cancel it; onPostExecute sets it back to null.
     */
    private ItemsAsyncTask mItemsAsyncTask;
    private OfficialAccountsAsyncTask mOfficialAccountsAsyncTask;

    /**
     * A single poll; when mService is null (before update or after reset) it starts no fetch, and
     * the chain ends because only ItemsAsyncTask.onPostExecute posts it again.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mService != null) {
                mItemsAsyncTask = new ItemsAsyncTask();
                mItemsAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mService);
            }
        }
    };

    /**
     * Chooses whether fetched items replace the list or go to mPendingItems, and which
     * pause-button icon is shown.
     */
    private boolean mIsPaused;
    private Service mService;
    private Listener mListener;

    public PlayerLiveFeedView(Context context) {
        super(context);

        init();
    }

    /**
     * Runs from the constructor only, so mService is still null here and the theme check further
     * down is skipped; update applies the theme instead.
     */
    private void init() {
        mIsPaused = false;

        // Inflates the layout
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.player_live_feed_view, this, true);

        // Adapter
        mItemsAdapter = new LiveFeedItemsAdapter();
        RecyclerView itemsView = (RecyclerView) findViewById(R.id.feed_list);
        itemsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Converts 1 dp to whole pixels; for example, at a density of 2.0 this gives 2 px, and the
        // cast truncates any fraction.
        int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        itemsView.addItemDecoration(new DividerItemDecoration(1, Color.parseColor("#eff1f4"), dividerHeight, 0, 0, 2));
        itemsView.setAdapter(mItemsAdapter);

        // Views
        mWaitingTweetsView = (TextView) findViewById(R.id.feed_pending_tweets);
        mWaitingTweetsDividerView = findViewById(R.id.feed_pending_divider);
        mWriteTweetView = (TextView) findViewById(R.id.write_tweet);
        mPauseView = (ImageView) findViewById(R.id.feed_pause);
        mLoadingView = findViewById(R.id.loading);
        mCloseView = (ImageView) findViewById(R.id.close_feed);

        // Click Listeners
        mCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCloseClick();
                }
            }
        });
        mItemsAdapter.setListener(new LiveFeedItemsAdapter.Listener() {
            @Override
            public void onReply(final int position, final LiveFeedItem item) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    TwitterManager.getInstance().twitterAction(
                            activity,
                            new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A screen name of "alice" gives "@alice " and replies
                                            // to that item's id.
                                            String defaultText = String.format(Locale.getDefault(), "@%s ", item.getScreenName());
                                            launchTweetComposer(defaultText, item.getId(), new Uri.Builder().build());
                                        }
                                    }, 100);

                                }
                            }
                    );
                }
            }

            @Override
            public void onRetweet(final int position, final LiveFeedItem item) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    TwitterManager.getInstance().twitterAction(
                            activity,
                            new Runnable() {
                                @Override
                                public void run() {
                                    TwitterManager.getInstance().toggleRetweet(
                                            item.getId(),
                                            new Callback<Boolean>() {

                                                @Override
                                                public void success(final Result<Boolean> result) {
                                                    item.setIsRetweeted(result.data);
                                                    mItemsAdapter.notifyDataSetChanged();
                                                }

                                                @Override
                                                public void failure(TwitterException exception) {
                                                    exception.printStackTrace();
                                                }
                                            }
                                    );
                                }
                            }
                    );
                }
            }

            @Override
            public void onFavorite(final int position, final LiveFeedItem item) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    TwitterManager.getInstance().twitterAction(
                            activity,
                            new Runnable() {
                                @Override
                                public void run() {
                                    TwitterManager.getInstance().toggleFavorite(
                                            item.getId(),
                                            new Callback<Boolean>() {
                                                @Override
                                                public void success(final Result<Boolean> result) {
                                                    item.setIsFavorite(result.data);
                                                    mItemsAdapter.notifyDataSetChanged();
                                                }

                                                @Override
                                                public void failure(TwitterException exception) {
                                                    exception.printStackTrace();
                                                }
                                            }
                                    );
                                }
                            }
                    );
                }
            }

            @Override
            public void onOfficialAccountClick(int position, LiveFeedOfficialAccount item) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    String url = String.format("https://twitter.com/%s", item.getScreenName());
                    WebViewDialogFragment.newInstance(url).show(activity.getSupportFragmentManager(), "webview_dialog");
                }
            }
        });
        if (mService != null) {
            mItemsAdapter.setTheme(Service.getTheme(mService));
        }
        mWriteTweetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    TwitterManager.getInstance().twitterAction(
                            activity,
                            new Runnable() {
                                @Override
                                public void run() {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Starts from whatever the write-tweet text holds,
                                            // usually the value set by preFillEditText, and passes
                                            // 0L as the reply id for a new tweet.
                                            String defaultText = mWriteTweetView.getText().toString();
                                            launchTweetComposer(defaultText, 0L, new Uri.Builder().build());
                                        }
                                    }, 100);
                                }
                            }
                    );
                }
            }
        });
        mPauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsPaused) {
                    pause();
                } else {
                    resume();
                }
            }
        });
        // Tapping the pending banner resumes, which adds the held items to the list.
        mWaitingTweetsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resume();
            }
        });
    }

    /**
     * Does not cancel fetches; with mService null, any later poll run does nothing.
     */
    public void reset() {
        mItemsAdapter.setItems(null);
        mItemsAdapter.setOfficialAccounts(null);

        mService = null;
        mListener = null;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Only stores values and retheme the adapter; no fetch starts until start is called.
     */
    public void update(Service service, String hashtag) {
        mService = service;
        mHashtag = hashtag;

        if (mService != null && mItemsAdapter != null) {
            mItemsAdapter.setTheme(Service.getTheme(mService));
        }
    }

    public void setCloseButtonVisible(boolean visible) {
        // INVISIBLE keeps the button's space in the layout, so the views around it do not move.
        mCloseView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Stops first: clears pending polls and delayed composer launches and cancels running fetches.
     * Items are fetched on the next handler turn; official accounts are fetched once, right away.
     */
    public void start() {
        stop();
        if (mService != null) {
            mHandler.post(mRunnable);

            mOfficialAccountsAsyncTask = new OfficialAccountsAsyncTask();
            mOfficialAccountsAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mService);
        }
    }

    public void stop() {
        // A null token removes every queued runnable and message on this handler, including the
        // pending poll and any delayed composer launch.
        mHandler.removeCallbacksAndMessages(null);
        if (mItemsAsyncTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so a cancelled items fetch never posts
            // the next poll.
            mItemsAsyncTask.cancel(true);
        }
        if (mOfficialAccountsAsyncTask != null) {
            mOfficialAccountsAsyncTask.cancel(true);
        }

        mItemsAsyncTask = null;
        mOfficialAccountsAsyncTask = null;
    }

    public void resume() {
        // The flag is cleared before updatePendingItems so the banner is hidden, and only then are
        // the held items added and the field cleared.
        mIsPaused = false;
        updatePauseButtonState();
        updatePendingItems();
        if (mPendingItems != null) {
            mItemsAdapter.addItems(mPendingItems);
            mPendingItems = null;
        }
    }

    /**
     * Fetching keeps running while paused; only the handling of results changes.
     */
    public void pause() {
        mIsPaused = true;
        updatePauseButtonState();
    }

    private void updatePauseButtonState() {
        mPauseView.setImageResource(!mIsPaused ? R.drawable.ico_pausetweet : R.drawable.ico_play);
    }

    private void updatePendingItems() {
        // The banner appears only while paused with at least one pending item.
        boolean pendingVisible = mIsPaused && mPendingItems != null && !mPendingItems.isEmpty();
        mWaitingTweetsView.setVisibility(pendingVisible ? View.VISIBLE : View.GONE);
        mWaitingTweetsDividerView.setVisibility(pendingVisible ? View.VISIBLE : View.GONE);

        int numberOfPendingItems = mPendingItems != null ? mPendingItems.size() : 0;
        // The count both chooses the plural form and fills in the number, and a null list counts
        // as 0.
        mWaitingTweetsView.setText(getContext().getResources().getQuantityString(R.plurals.player_liveFeedTweetsPending_title, numberOfPendingItems, numberOfPendingItems));

        mItemsAdapter.updateItems();
    }

    /**
     * One fetch of feed items; the next poll is scheduled only after it finishes, so fetches never
     * overlap.
     */
    private class ItemsAsyncTask extends AsyncTask<Service, Void, List<LiveFeedItem>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The spinner shows only on an empty list, so refreshing a filled list does not flash
            // it.
            if (mItemsAdapter.getItemCount() == 0) {
                mLoadingView.setVisibility(VISIBLE);
            }
        }

        @Override
        protected List<LiveFeedItem> doInBackground(Service... params) {
            return LiveFeedProvider.getLiveFeedItems(params[0]);
        }

        @Override
        protected void onPostExecute(List<LiveFeedItem> result) {
            super.onPostExecute(result);

            // Cleared first so a later stop does not cancel a task that has already finished.
            mItemsAsyncTask = null;
            mLoadingView.setVisibility(GONE);
            // A null result leaves the list unchanged, but the next poll is still scheduled.
            if (result != null) {
                if (!mIsPaused) {
                    mItemsAdapter.setItems(result);
                } else {
                    // The adapter's first item does not change while paused, so each poll
                    // recomputes the pending set from the full result instead of adding to it.
                    int newItemsCount = getNewItemsCount(result);
                    // For example, with an adapter head of id 42 and result ids [50, 47, 42, 40],
                    // the count is 2 and the pending items are [50, 47]; subList returns a view of
                    // result.
                    mPendingItems = result.subList(0, newItemsCount);
                    updatePendingItems();
                }
            }
            // The 10 s delay counts from the end of this fetch, not from its start.
            mHandler.postDelayed(mRunnable, 10000);
        }
    }

    /**
     * Runs once per start; its result fills the adapter's account list and prefills the
     * write-tweet text.
     */
    private class OfficialAccountsAsyncTask extends AsyncTask<Service, Void, List<LiveFeedOfficialAccount>> {
        @Override
        protected List<LiveFeedOfficialAccount> doInBackground(Service... params) {
            return LiveFeedProvider.getLiveFeedOfficialAccounts(params[0]);
        }

        @Override
        protected void onPostExecute(List<LiveFeedOfficialAccount> result) {
            super.onPostExecute(result);

            mOfficialAccountsAsyncTask = null;

            if (result != null) {
                // Only the first account is used for the prefill, and an empty list clears the
                // text.
                preFillEditText(result.size() > 0 ? result.get(0) : null);
                mItemsAdapter.setOfficialAccounts(result);
            }
        }
    }

    /**
     * tweetId is the status being replied to, and 0L when writing a new tweet; the dialog uses the
     * active session from TwitterCore.
     */
    private void launchTweetComposer(String defaultMessage, Long tweetId, Uri withImage) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            TwitterSession session = (TwitterSession) TwitterCore.getInstance().getSessionManager().getActiveSession();
            new Card.AppCardBuilder(activity)
                    .imageUri(withImage)
                    .googlePlayId("fr.m6.m6replay")
                    .build();

            TweetComposerDialogFragment tweetComposerDialogFragment = new TweetComposerDialogFragment.Builder()
                    .defaultText(defaultMessage)
                    .inReplyToStatusId(tweetId)
                    .session(session)
                    .create();
            tweetComposerDialogFragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Finds the activity that can host dialogs: either the context itself, or, when the context is
     * a MediaPlayerService, the FragmentActivity held by its ActivityPresenter; otherwise it
     * returns null and every caller then does nothing.
     */
    private FragmentActivity getActivity() {
        Object object = getContext();
        if (object instanceof FragmentActivity) {
            return (FragmentActivity) object;
        } else if (object instanceof MediaPlayerService) {
            MediaPlayerService mediaPlayerService = (MediaPlayerService) object;
            if (mediaPlayerService != null) {
                Presenter presenter = mediaPlayerService.getPresenter();
                if (presenter != null && presenter instanceof ActivityPresenter && ((ActivityPresenter) presenter).getActivity() instanceof FragmentActivity) {
                    return (FragmentActivity) ((ActivityPresenter) presenter).getActivity();
                }
            }
        }

        return null;
    }

    /**
     * Returns the index of the first entry in newList whose id equals the adapter's item 0, which
     * is the number of entries before it; with an empty adapter or no match, the whole list
     * counts, and a null list gives 0.
     */
    private int getNewItemsCount(List<LiveFeedItem> newList) {
        LiveFeedItem currentLastItem = mItemsAdapter.getItem(0);
        if (currentLastItem != null && newList != null) {
            for (int i = 0; i < newList.size(); i++) {
                LiveFeedItem pendingItem = newList.get(i);
                if (pendingItem.getId() == currentLastItem.getId()) {
                    return i;
                }
            }
        }

        return newList != null ? newList.size() : 0;
    }

    private void preFillEditText(LiveFeedOfficialAccount account) {
        if (account != null) {
            String hashtag = "";
            if (!TextUtils.isEmpty(mHashtag)) {
                hashtag = mHashtag;
            } else if (!TextUtils.isEmpty(account.getHashtag())) {
                hashtag = String.format("#%s", account.getHashtag());
            }

            mWriteTweetView.setText(String.format("@%s %s ", account.getScreenName(), hashtag));
        } else {
            mWriteTweetView.setText("");
        }
    }
}
