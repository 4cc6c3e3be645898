// Stand-in for CastContext of the Google Cast framework (com.google.android.gms:play-services-cast-framework),
// which no registry here serves. There is no cast device on this machine: the cast state stays
// NO_DEVICES_AVAILABLE and no session starts, unless a test's own setTestDevice call puts a device
// in reach (NOT_CONNECTED) and its connectTestDevice call picks it, as a user does in the cast
// button's chooser: a session then starts on it (CONNECTING, then CONNECTED). As the SDK's route
// provider does, the device in reach is published as a media route of the app's receiver: the
// chooser lists it, selecting it starts the session, and leaving it (or ending the session) ends it. The options come, as with the real SDK, from the
// OptionsProvider that the manifest names under OPTIONS_PROVIDER_CLASS_NAME (default options when
// none is named).
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import androidx.mediarouter.media.MediaRouter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager(this);
    private final List<CastStateListener> castStateListeners = new CopyOnWriteArrayList<>();
    private CastDevice deviceInReach;
    private MediaRouter.RouteInfo deviceRoute;
    private boolean connecting;

    private final Context appContext;

    private CastContext(Context appContext, CastOptions castOptions) {
        this.appContext = appContext;
        this.castOptions = castOptions;
    }

    /** One per application: a new application (a test's, under Robolectric) gets its own, with no device. */
    public static synchronized CastContext getSharedInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sharedInstance == null || sharedInstance.appContext != appContext) {
            sharedInstance = new CastContext(appContext, loadOptions(appContext));
        }
        return sharedInstance;
    }

    /** The instance made by an earlier getSharedInstance(Context), or null. */
    public static synchronized CastContext getSharedInstance() {
        return sharedInstance;
    }

    private static CastOptions loadOptions(Context context) {
        String providerName = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) providerName = metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            providerName = null;
        }
        if (providerName == null) return new CastOptions.Builder().build();
        try {
            OptionsProvider provider = (OptionsProvider) Class.forName(providerName).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public CastOptions getCastOptions() { return castOptions; }

    public SessionManager getSessionManager() { return sessionManager; }

    public int getCastState() {
        if (deviceInReach == null) return CastState.NO_DEVICES_AVAILABLE;
        if (connecting) return CastState.CONNECTING;
        Session session = sessionManager.getCurrentSession();
        return session != null && session.isConnected() ? CastState.CONNECTED : CastState.NOT_CONNECTED;
    }

    /** Test only: a cast device of this name comes in reach (null: the device goes, ending its session). */
    public void setTestDevice(String friendlyName) {
        MediaRouter router = MediaRouter.getInstance(appContext);
        if (deviceRoute != null) router.withdrawRoute(deviceRoute);
        deviceRoute = null;
        if (friendlyName == null) {
            sessionManager.endCurrentSession(true);
            deviceInReach = null;
        } else {
            deviceInReach = new CastDevice(friendlyName, friendlyName);
            deviceRoute = router.publishRoute(friendlyName, friendlyName, CastButtonFactory.selector(appContext), new MediaRouter.RouteController() {
                @Override public void onSelect() { startSession(); }
                @Override public void onUnselect() { sessionManager.endCurrentSession(true); }
            });
        }
        notifyCastState();
    }

    /** Test only: the device in reach is picked in the chooser, and a cast session starts on it. */
    public void connectTestDevice(Context context) {
        if (deviceInReach == null) throw new IllegalStateException("No cast device in reach.");
        deviceRoute.select();
    }

    private void startSession() {
        CastSession session = new CastSession(appContext,
                castOptions.getReceiverApplicationId(), deviceInReach.getDeviceId(), deviceInReach, new RemoteMediaClient(true));
        connecting = true;
        notifyCastState();
        connecting = false;
        sessionManager.startSession(session);
    }

    /** The session is over: its route is left for the default one. */
    void sessionEnded() {
        MediaRouter.getInstance(appContext).getDefaultRoute().select();
    }

    void notifyCastState() {
        int state = getCastState();
        for (CastStateListener listener : castStateListeners) listener.onCastStateChanged(state);
    }

    public void addCastStateListener(CastStateListener listener) {
        if (listener == null) throw new NullPointerException("CastStateListener can't be null.");
        if (!castStateListeners.contains(listener)) castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        if (listener != null) castStateListeners.remove(listener);
    }
}
