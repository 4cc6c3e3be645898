/*
 * Drives app start-up from a splash screen on behalf of a host activity. onCreate builds the
 * loader data and records whether AppManager was already initialized. On each onResumeFragments, a
 * hot start goes straight to nextScreen. A cold start instead waits for the config and the server
 * time, and runs the splash loader under id 1. On that cold path, nextScreen runs once
 * checkInitializationCompleted sees both the finished load and the update check, whichever arrives
 * second. onPause releases the observer and receivers taken on resume, and subclasses supply the
 * error dialog and the next screen.
 */
package fr.m6.m6replay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.GoogleApiAvailability;
import com.sollevia.common.util.DebugLog;

import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.helper.PreferencesHelper;
import fr.m6.m6replay.helper.Updater;
import fr.m6.m6replay.loader.ParallelTaskLoader;
import app.loader3.SplashLoader;
import fr.m6.m6replay.manager.AppManager;
import fr.m6.m6replay.model.splash.SplashParallelTaskLoaderData;
import fr.m6.m6replay.provider.ConfigProvider;
import fr.m6.m6replay.provider.TimeProvider;
import fr.m6.m6replay.push.PushManagerImpl;
import fr.m6.m6replay.util.ApplicationUtils;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

/**
 * The intersection bound lets the delegate call FragmentActivity methods such as the loader
 * manager and finish, as well as the extra activity methods used below: getScope, getHandler,
 * destroyLoader and canPerformTransaction.
 */
public abstract class SplashActivityDelegate<T extends FragmentActivity & BaseActivityInterface & Updater.UpdaterListener> implements Updater.UpdaterListener
{
    /**
     * Request code handed to GoogleApiAvailability along with the Play Services error dialog, so
     * the activity receives the resolution result under this code.
     */
    private static final int REQUEST_CODE_PLAY_SERVICES = 42;

    /**
     * Stays true until configDependentWork first sees a loaded config, so the initial-config and
     * launch-start events are reported at most once per delegate.
     */
    private boolean mIsInitialConfig = true;
    /**
     * Set only by updateChecked. It decides whether configDependentWork starts another update
     * check, and it is one half of the cold-start completion test.
     */
    private boolean mUpdateChecked;
    private boolean mPaused;
    /**
     * Read from AppManager's initialized flag in onCreate and again in onResume, so
     * onResumeFragments branches on the freshest value.
     */
    private boolean mHotStart;
    /**
     * Pairs register with unregister, so the time receiver is added at most once and removed only
     * after it was added.
     */
    boolean mIsTimeInitializedReceiverRegistered;

    /**
     * Kept so that either onPause or the first config emission can dispose the subscription.
     */
    private Disposable mConfigLoadedDisposable;

    private T mActivity;

    /**
     * Created in onCreate and passed to the loader, then replaced by the loader's result. Its
     * completed flag decides whether a later cold-start resume loads again.
     */
    private SplashParallelTaskLoaderData mData;

    /**
     * Taken from elapsedRealtime when loading starts; it is used only for the debug log of total
     * loading time.
     */
    private long mStartTime;

    /**
     * One-shot receiver: it unregisters itself before running the time work, so a second broadcast
     * does not repeat that work.
     */
    private BroadcastReceiver mTimeInitializedReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("ACTION_TIME_INITIALIZED"))
            {
                unregisterTimeInitializedReceiver();
                timeDependentWork();
            }
        }
    };

    /**
     * Forwards start and progress broadcasts to the overridable hooks, but only for loader id 1,
     * the id startLoading uses.
     */
    private ParallelTaskLoader.TaskBroadcastReceiver mTaskBroadcastReceiver = new ParallelTaskLoader.TaskBroadcastReceiver()
    {
        @Override
        protected void onLoadingStart(int loaderId, int taskCount)
        {
            if (loaderId == 1)
            {
                SplashActivityDelegate.this.onLoadingStart(taskCount);
            }
        }

        @Override
        protected void onLoadingProgress(int loaderId, int taskProgress, int taskCount)
        {
            if (loaderId == 1)
            {
                SplashActivityDelegate.this.onLoadingProgress(taskProgress, taskCount);
            }
        }
    };

    public SplashActivityDelegate(T activity)
    {
        super();

        mActivity = activity;
    }

    /**
     * The mHotStart set here is only a first reading; onResume reads it again before
     * onResumeFragments acts on it.
     */
    public void onCreate(Bundle savedInstance)
    {
        mData = new SplashParallelTaskLoaderData(mActivity);
        mHotStart = AppManager.getInstance().isInitialized();
        PushManagerImpl.getInstance().setLocked(true);
    }

    public void onDestroy()
    {
    }

    public void onResume()
    {
        // Re-reading the flag matters after a cold start finishes: checkInitializationCompleted
        // sets AppManager initialized, so the next resume takes the hot path and skips loading.
        mPaused = false;

        // Refresh initialized state
        mHotStart = AppManager.getInstance().isInitialized();
    }

    /**
     * Runs on every resume, so a cold start re-subscribes and re-registers whatever onPause
     * released.
     */
    public void onResumeFragments()
    {
        if (mHotStart)
        {
            onHotStart();
        }
        else
        {
            onColdStart();
        }
    }

    protected void onHotStart()
    {
        nextScreen();
    }

    protected void onColdStart()
    {
        // Any dialog left from a failed attempt is closed before loading is retried below.
        dismissErrorDialog();

        // If the config is already loaded, we can do the work that depends on the config right now.
        // Else, we wait until the config is loaded.
        if (ConfigProvider.getInstance().isLoaded())
        {
            configDependentWork();
        }
        else
        {
            subscribeConfigLoadedObserver();
        }

        // If the time is already initialized, we can do the work that depends on it right now.
        // Else, we wait until the broadcast is received.
        if (TimeProvider.isInitialized())
        {
            timeDependentWork();
        }
        else
        {
            registerTimeInitializedReceiver();
        }

        // Start loading unless it has already completed
        if (mData == null || !mData.isCompleted())
        {
            // Registered before the loader starts, so its start and progress broadcasts can reach
            // the hooks.
            ParallelTaskLoader.registerBroadcastReceiver(getActivity(), mTaskBroadcastReceiver);
            startLoading();
        }
    }

    /**
     * Releases what onColdStart may have taken. The first two helpers check their own state, so
     * they do nothing after a hot start.
     */
    public void onPause()
    {
        unsubscribeConfigLoadedObserver();
        unregisterTimeInitializedReceiver();

        ParallelTaskLoader.unregisterBroadcastReceiver(getActivity(), mTaskBroadcastReceiver);

        mPaused = true;
    }

    public Uri getUri()
    {
        // Returns the launch intent's data URI, or null when there is no intent or it carries no
        // data.
        Intent intent = mActivity.getIntent();
        Uri uri = null;
        if (intent != null)
        {
            uri = intent.getData();
        }
        return uri;
    }

    public T getActivity()
    {
        return mActivity;
    }

    public boolean isPaused()
    {
        return mPaused;
    }

    public boolean isHotStart()
    {
        return mHotStart;
    }

    public boolean isColdStart()
    {
        return !isHotStart();
    }

    private void subscribeConfigLoadedObserver()
    {
        // Subscribes only when no live subscription exists, so repeated cold-start resumes do not
        // stack observers. The first emission disposes the subscription and runs
        // configDependentWork once.
        if (mConfigLoadedDisposable == null || mConfigLoadedDisposable.isDisposed())
        {
            mConfigLoadedDisposable = ConfigProvider.getInstance().configChangedObservable().subscribe(config -> {
                unsubscribeConfigLoadedObserver();
                configDependentWork();
            });
        }
    }

    private void unsubscribeConfigLoadedObserver()
    {
        // A disposable that is already disposed stays in the field, and subscribe treats it as
        // absent.
        if (mConfigLoadedDisposable != null && !mConfigLoadedDisposable.isDisposed())
        {
            mConfigLoadedDisposable.dispose();
            mConfigLoadedDisposable = null;
        }
    }

    // Work which can only be done if the config is loaded.
    protected void configDependentWork()
    {
        // If update checker has not finished his work, we do it as soon as the config is loaded.
        if (!mUpdateChecked)
        {
            checkUpdate();
        }

        // The flag is cleared before reporting, so the two tagging events fire once even if config
        // work runs again on a later resume. isColdStart reflects the mHotStart value from the
        // last resume.
        if (ConfigProvider.getInstance().isLoaded() && mIsInitialConfig)
        {
            mIsInitialConfig = false;
            TaggingPlanImpl.getInstance().reportInitialConfigLoaded();
            TaggingPlanImpl.getInstance().reportAppLaunchStartEvent(isColdStart());
        }
    }

    /**
     * Registers through TimeProvider and records that it did, so that
     * unregisterTimeInitializedReceiver knows there is something to remove.
     */
    private void registerTimeInitializedReceiver()
    {
        if (!mIsTimeInitializedReceiverRegistered)
        {
            mIsTimeInitializedReceiverRegistered = true;
            TimeProvider.registerTimeInitializedReceiver(mActivity, mTimeInitializedReceiver);
        }
    }

    private void unregisterTimeInitializedReceiver()
    {
        if (mIsTimeInitializedReceiverRegistered)
        {
            TimeProvider.unregisterTimeInitializedReceiver(mActivity, mTimeInitializedReceiver);
            mIsTimeInitializedReceiverRegistered = false;
        }
    }

    // Work which can only be done if the time is initialized.
    protected void timeDependentWork()
    {
        // Nothing needs to be done by default.
    }

    /**
     * Completion of the update check; it re-tests initialization because the loader may already
     * have finished.
     */
    @Override
    public void updateChecked()
    {
        mUpdateChecked = true;
        checkInitializationCompleted();
    }

    protected void onLoadingStart(int taskCount)
    {
        //nothing to do by default
    }

    protected void onLoadingProgress(int taskProgress, int taskCount)
    {
        //nothing to do by default
    }

    /**
     * Checks if a new version of the application is available in the app market.
     */
    private void checkUpdate()
    {
        // Every descriptor value is read from config at the moment the Updater asks for it, so the
        // check is only meaningful after config has loaded, which configDependentWork ensures.
        Updater.checkUpdate(mActivity, new Updater.UpdaterDescriptor()
        {
            @Override
            public Uri getUpdateUri()
            {
                return Uri.parse(ConfigProvider.getInstance().get("updateStoreUrl"));
            }

            @Override
            public int getMinimumVersionCode()
            {
                return ConfigProvider.getInstance().tryInt("updateMinimumVersion");
            }

            @Override
            public int getLatestVersionCode()
            {
                return ConfigProvider.getInstance().tryInt("updateLatestVersion");
            }

            @Override
            public String getUpdateTitle()
            {
                return ConfigProvider.getInstance().getStringOrNull("updateTitle");
            }

            @Override
            public String getUpdateMessage()
            {
                return ConfigProvider.getInstance().getStringOrNull("updateMessage");
            }

            @Override
            public int getUpdateFrequency()
            {
                return ConfigProvider.getInstance().tryInt("updateFrequency");
            }

            @Override
            public int getMinimumOsVersionToUpdate()
            {
                return ConfigProvider.getInstance().tryInt("updateMinimumOsVersionToUpdate");
            }

            @Override
            public String getBlockedTitle()
            {
                return ConfigProvider.getInstance().getStringOrNull("updateBlockedTitle");
            }

            @Override
            public String getBlockedMessage()
            {
                return ConfigProvider.getInstance().getStringOrNull("updateBlockedMessage");
            }
        });
    }

    protected void startLoading()
    {
        // Measure total loading time
        mStartTime = SystemClock.elapsedRealtime();
        // initLoader reattaches to an existing loader with id 1 instead of creating a new one. A
        // new SplashLoader is built from the current mData only when none exists.
        mActivity.getSupportLoaderManager().initLoader(1, null, new LoaderManager.LoaderCallbacks<SplashParallelTaskLoaderData>()
        {
            @Override
            public Loader<SplashParallelTaskLoaderData> onCreateLoader(int id, Bundle args)
            {
                return new SplashLoader(mActivity, mActivity.getScope(), mData);
            }

            @Override
            public void onLoadFinished(Loader<SplashParallelTaskLoaderData> loader, SplashParallelTaskLoaderData data)
            {
                // Destroying loader 1 means the next startLoading builds a fresh loader rather
                // than redelivering this cached result.
                mActivity.destroyLoader(1);

                DebugLog.i(String.format(Locale.getDefault(), "splash total loading time : %d", SystemClock.elapsedRealtime() - mStartTime));
                mData = data;
                // A completed result moves on to the completion check. Otherwise the failure UI is
                // posted to the handler, because Android disallows fragment transactions such as
                // dialogs inside onLoadFinished.
                if (mData.isCompleted())
                {
                    checkInitializationCompleted();
                }
                else
                {
                    // Show the popup later through the activity handler
                    mActivity.getHandler().post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Any positive Play Services status (SUCCESS is 0) gets Google's
                            // resolution dialog; every other failure goes to
                            // onParallelLoadingFailed.
                            if (mData.playServicesStatusCode > 0)
                            {
                                showPlayServicesPopup(mData.playServicesStatusCode);
                            }
                            else
                            {
                                onParallelLoadingFailed(mData);
                            }
                        }
                    });

                }
            }

            @Override
            public void onLoaderReset(Loader<SplashParallelTaskLoaderData> loader)
            {

            }
        });
    }

    protected boolean isInitializationCompleted()
    {
        // Example: if the load finished but the update check is still pending, this returns false;
        // updateChecked later calls checkInitializationCompleted again and gets true. mData must
        // be non-null whenever AppManager is not initialized.
        return AppManager.getInstance().isInitialized() || (mData.isCompleted() && mUpdateChecked);
    }

    /**
     * Both the loader result and updateChecked call this, so whichever finishes second triggers
     * navigation.
     */
    protected void checkInitializationCompleted()
    {
        if (isInitializationCompleted())
        {
            if (isColdStart())
            {
                // Make splash aware it has now been initialized
                AppManager.getInstance().setInitialized(true);

                int preferencesVersionCode = PreferencesHelper.getVersionCode(mActivity);
                int currentVersionCode = ApplicationUtils.getCurrentVersionCode(getActivity());
                // Example: a stored code of 120 and an installed code of 125 call
                // onAppVersionChanged(120, 125) and then store 125. An equal or lower installed
                // code changes nothing.
                if (currentVersionCode > preferencesVersionCode)
                {
                    onAppVersionChanged(preferencesVersionCode, currentVersionCode);
                    PreferencesHelper.setVersionCode(mActivity, currentVersionCode);
                }
            }

            // Initialization completed, can go to next screen
            nextScreen();
        }
    }

    /**
     * Called when application version has changed since previous launch.
     * Noop by default, can be overriden in subclasses.
     *
     * @param previousVersionCode previous application version code
     * @param currentVersionCode  current application version code
     */
    protected void onAppVersionChanged(int previousVersionCode, int currentVersionCode)
    {
        // Nothing to do
    }

    /**
     * Reports the launch error with the failed data, then leaves the UI to the subclass's
     * showErrorDialog.
     */
    protected void onParallelLoadingFailed(SplashParallelTaskLoaderData data)
    {
        TaggingPlanImpl.getInstance().reportAppLaunchError(data);
        showErrorDialog(data);
    }

    private void showPlayServicesPopup(int statusCode)
    {
        // Nothing is shown while the activity cannot perform a transaction. If the user cancels
        // the dialog, the activity finishes.
        if (mActivity.canPerformTransaction())
        {
            GoogleApiAvailability.getInstance().showErrorDialogFragment(mActivity, statusCode, REQUEST_CODE_PLAY_SERVICES, new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    mActivity.finish();
                }
            });
        }
    }

    /**
     * Called on the handler after a load that did not complete and did not return a Play Services
     * status. onColdStart closes this dialog through dismissErrorDialog before retrying.
     */
    protected abstract void showErrorDialog(SplashParallelTaskLoaderData data);

    protected abstract void dismissErrorDialog();

    /**
     * Called directly on a hot start, and on a cold start once checkInitializationCompleted
     * passes.
     */
    protected abstract void nextScreen();
}
