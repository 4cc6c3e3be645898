/*
 * Push manager with no push provider. It reports no push solution and ignores locking and incoming
 * messages. It keeps only the last token given, so hasToken can tell whether a non-empty token is
 * set. getInstance returns one instance, created when SingletonHolder is first used.
 */
package fr.m6.m6replay.push;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

public class PushManagerImpl implements PushManager {
    @Override
    public boolean hasPushSolution() {
        return false;
    }

    @Override
    public void setLocked(boolean locked) {
    }

    @Override
    public void setPushToken(String token) {
        if (!Objects.equals(mToken, token)) {
            mToken = token;
        }
    }

    @Override
    public boolean hasToken() {
        return !TextUtils.isEmpty(mToken);
    }

    /**
     * Without a push solution, a received message is not shown.
     */
    public void onMessageReceived(String from, Bundle data) {
    }

    public String mToken;

    public static class SingletonHolder {
        public static PushManager sInstance = new PushManagerImpl();
    }

    public static PushManagerImpl getInstance() {
        // The cast holds only while sInstance still holds a PushManagerImpl.
        return (PushManagerImpl) SingletonHolder.sInstance;
    }
}
