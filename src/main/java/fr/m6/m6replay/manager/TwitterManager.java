/*
 * Routes the app's Twitter actions through the Twitter Kit core library behind one eagerly created
 * singleton. Login, logout, session queries, tweet reads, retweets and favorites all call
 * TwitterCore.getInstance(), whose active session every method here shares. twitterAction runs an
 * action at once when a session exists, or else after a confirmation dialog and a successful
 * login. The two toggle methods first read a tweet's current state, then send the opposite request
 * and report the new state as a Boolean. Activity results are forwarded to a lazily created
 * TwitterAuthClient so that a started login can finish.
 */
package fr.m6.m6replay.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.Tweet;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.fragment.AbstractM6DialogFragment;
import fr.m6.m6replay.fragment.M6DialogFragment;

import java.util.List;

public class TwitterManager {

    /**
     * Built when the class loads, so the constructor and its TwitterCore probe run once, before
     * any caller can reach the instance.
     */
    private static final TwitterManager sInstance = new TwitterManager();
    /**
     * Created on first use by getTwitterAuthClient and reused after that; only onActivityResult
     * needs it.
     */
    private volatile TwitterAuthClient authClient;

    private TwitterManager() {
        checkTwitterCoreAndEnable();
    }

    public static TwitterManager getInstance() {
        return sInstance;
    }

    /**
     * The login finishes only after the host activity passes its result to onActivityResult; the
     * callback then gets the new session or the failure.
     */
    public void login(Activity activity, Callback<TwitterSession> callback) {
        TwitterCore.getInstance().logIn(activity, callback);
    }

    public void logout() {
        TwitterCore.getInstance().logOut();
    }

    public boolean isLogged() {
        return getActiveSession() != null;
    }


    /**
     * Results with any other request code are ignored, so a caller can pass in every activity
     * result without filtering.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == getTwitterAuthClient().getRequestCode()) {
            getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * With a session, the action runs at once on the calling thread. Without one, it runs only
     * after the user confirms the dialog and the login succeeds. A negative click, a cancel or a
     * failed login drops the action without telling the caller.
     */
    public void twitterAction(FragmentActivity activity, Runnable runnable) {
        if (!TwitterManager.getInstance().isLogged()) {
            showTwitterLoginDialog(activity.getSupportFragmentManager(), new Runnable() {
                @Override
                public void run() {
                    TwitterManager.getInstance().login(activity, new Callback<TwitterSession>() {

                        @Override
                        public void success(Result<TwitterSession> result) {
                            runnable.run();
                        }

                        @Override
                        public void failure(TwitterException exception) {

                        }
                    });
                }
            });
        } else {
            runnable.run();
        }
    }


    /* *** Twitter Session WRAPPERS *** */
    public Session getActiveSession() {
        // Null when nobody is logged in, which both isLogged and getUserId rely on.
        return TwitterCore.getInstance().getSessionManager().getActiveSession();
    }

    public Long getUserId() {
        Session session = getActiveSession();
        // With no session this gives 0L rather than null, so callers such as toggleFavorite always
        // receive a number.
        return session != null ? session.getId() : 0L;
    }


    /* *** Twitter Status WRAPPERS *** */
    public void show(Long id, boolean trimUser, boolean includeMyRetweet, boolean includeEntities, Callback<Tweet> callback) {
        TwitterCore.getInstance()
                .getApiClient()
                .getStatusesService()
                .show(id, trimUser, includeMyRetweet, includeEntities, callback);
    }

    public void retweet(final Long id, final Callback<Tweet> callback) {
        // The fixed false is the trim-user flag, so the response carries the full user object;
        // unretweet below does the same.
        TwitterCore.getInstance()
                .getApiClient()
                .getStatusesService()
                .retweet(id, false, callback);
    }

    public void unretweet(final Long id, final Callback<Tweet> callback) {
        TwitterCore.getInstance()
                .getApiClient()
                .getStatusesService()
                .unretweet(id, false, callback);
    }

    /**
     * Reads the tweet, then does the opposite of its current state. The callback receives true
     * after a retweet and false after an unretweet. If the first read fails, the callback receives
     * the failure.
     */
    public void toggleRetweet(final Long id, final Callback<Boolean> callback) {
        // includeMyRetweet is requested so that the response fills currentUserRetweet, the field
        // the branch below reads. trimUser drops the user details, which the decision does not
        // need.
        show(id, true, true, false, new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                boolean isRetweet = result.data.currentUserRetweet != null;
                if (!isRetweet) {
                    retweet(id, new Callback<Tweet>() {
                        @Override
                        public void success(Result<Tweet> result) {
                            callback.success(true, result.response);
                        }

                        @Override
                        public void failure(TwitterException e) {
                            callback.failure(e);
                        }
                    });
                } else {
                    unretweet(id, new Callback<Tweet>() {
                        @Override
                        public void success(Result<Tweet> result) {
                            callback.success(false, result.response);
                        }

                        @Override
                        public void failure(TwitterException e) {
                            callback.failure(e);
                        }
                    });
                }
            }

            @Override
            public void failure(TwitterException e) {
                callback.failure(e);
            }
        });
    }


    /* *** Twitter Favorite WRAPPERS *** */
    public void listFavorites(Long userId, String screenName, int count, String sinceId, String maxId, boolean includeEntities, Callback<List<Tweet>> callback) {
        TwitterCore.getInstance()
                .getApiClient()
                .getFavoriteService()
                .list(userId, screenName, count, sinceId, maxId, includeEntities, callback);
    }

    public void createFavorite(final Long id, final Callback<Tweet> callback) {
        // The fixed false is the include-entities flag; destroyFavorite below passes the same.
        TwitterCore.getInstance()
                .getApiClient()
                .getFavoriteService()
                .create(id, false, callback);
    }

    public void destroyFavorite(final Long id, final Callback<Tweet> callback) {
        TwitterCore.getInstance()
                .getApiClient()
                .getFavoriteService()
                .destroy(id, false, callback);
    }

    /**
     * Follows the same read-then-invert pattern as toggleRetweet. The callback gets true after a
     * like is created and false after one is removed, and a failure of either the lookup or the
     * change goes to the callback.
     */
    public void toggleFavorite(final Long id, final Callback<Boolean> callback) {
        // The lookup window is one id wide, because since_id is exclusive and max_id inclusive.
        // For id 1000 it asks for the user's favorites above 999 and up to 1000, at most one
        // result, so a non-empty list means the tweet is already liked.
        listFavorites(getUserId(), null, 1,
                String.valueOf(id - 1),
                String.valueOf(id), false, new Callback<List<Tweet>>() {
                    @Override
                    public void success(Result<List<Tweet>> result) {
                        boolean isFavorite = !result.data.isEmpty();
                        if (!isFavorite) {
                            createFavorite(id, new Callback<Tweet>() {
                                @Override
                                public void success(Result<Tweet> result) {
                                    callback.success(true, result.response);
                                }

                                @Override
                                public void failure(TwitterException e) {
                                    callback.failure(e);
                                }
                            });
                        } else {
                            destroyFavorite(id, new Callback<Tweet>() {
                                @Override
                                public void success(Result<Tweet> result) {
                                    callback.success(false, result.response);
                                }

                                @Override
                                public void failure(TwitterException e) {
                                    callback.failure(e);
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(TwitterException e) {
                        // A failed lookup is logged and passed to the callback.
                        e.printStackTrace();
                        callback.failure(e);
                    }
                });
    }


    /**
     * Only the positive button runs the action, from the dialog's click callback; the negative and
     * neutral buttons and a cancel do nothing.
     */
    public void showTwitterLoginDialog(FragmentManager fm, final Runnable action) {
        M6DialogFragment f = (M6DialogFragment) new M6DialogFragment.Builder()
                .title(R.string.player_liveFeedLogin_title)
                .message(R.string.player_liveFeedLogin_message)
                .positiveButtonText(R.string.all_ok)
                .negativeButtonText(R.string.all_cancel)
                .create();

        f.setListener(new AbstractM6DialogFragment.Listener() {
            @Override
            public void onDialogPositiveClick(DialogFragment dialog, Bundle extras) {
                action.run();
            }

            @Override
            public void onDialogNegativeClick(DialogFragment dialog, Bundle extras) {
                // Do nothing
            }

            @Override
            public void onDialogNeutralClick(DialogFragment dialog, Bundle extras) {
                // Do nothing
            }

            @Override
            public void onDialogCancel(DialogFragment dialog, Bundle extras) {
                // Do nothing
            }
        });

        f.show(fm, "");
    }

    // TwitterCore.getInstance() throws if the library was not initialized
    private void checkTwitterCoreAndEnable() {
        // Catching the exception lets the singleton be created even when the library is not set
        // up. Only this probe is guarded; the methods above call TwitterCore.getInstance()
        // directly.
        try {
            TwitterCore.getInstance();
        } catch (IllegalStateException e) {
        }
    }

    private TwitterAuthClient getTwitterAuthClient() {
        // Built on the first call and kept in authClient for later activity results.
        if (authClient == null) authClient = new TwitterAuthClient();
        return authClient;
    }
}
