/*
 * Drives a splash screen that waits for two things before continuing: an app-update check and a
 * set of parallel startup tasks run by a loader. On the first launch, `onResume` starts both; on
 * later launches the enabled flag in `DeviceConfig.DefaultConfigHolder` lets it go straight to
 * `tryProceed`. The update check finishes in `onUpdateSkipped`, either from the dialog or directly
 * when no dialog is needed. The loader's result replaces `taskData`. Each completion calls
 * `tryProceed`, which reaches `onSplashReady` only once `canProceed` holds. Subclasses supply the
 * start, ready and task-data hooks.
 */
package fr.m6.m6replay.fragment

import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.Observer
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import fr.m6.m6replay.common.inject.scope
import app.ui2.AppSettings
import app.ui2.MediaFileHelperFactory as UpdaterManager
import app.data.AppConfig
import fr.m6.m6replay.helper.UpdateCheckResult
import app.loader3.SplashLoader as SplashParallelTaskLoader
import fr.m6.m6replay.model.splash.SplashParallelTaskLoaderData
import io.reactivex.disposables.Disposable
import splash.SplashPresenter
import app.policy.DeviceConfig
import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import toothpick.Toothpick
import app.ui.ConfigUpdateInfo
import fr.m6.m6replay.util.ApplicationUtils

abstract class BaseSplashFragment2 : BaseFragment(),
        UpdaterDialogFragment.UpdaterDialogListener {

    companion object {

        const val ON_NORMAL_APP_START = 0
    }

    /**
     * Copy of the global enabled flag, refreshed in `onCreate` and `onResume`, so `tryProceed`
     * knows whether this is the first successful start.
     */
    protected var wasInitialized = false
    /**
     * Set only by `onUpdateSkipped` and never reset in this class, so once the update check has
     * passed it stays passed for the fragment's life.
     */
    private var updateDone = false
    private var updateDisposable: Disposable? = null

    /**
     * Taken from the injection scope in `onCreate`, then replaced by the loader result in
     * `onLoadFinished`.
     */
    protected lateinit var taskData: SplashParallelTaskLoaderData
    protected lateinit var startupTaggingPlan: StartupTaggingPlan
    private lateinit var updaterManager: UpdaterManager

    // The loader's progress (percent of its tasks done) goes to onSplashResult.
    private val taskObserver = Observer<Int> {
        onSplashResult(it)
    }

    private var presenter: SplashPresenter? = null

    protected abstract fun onTaskDataLoaded(taskData: SplashParallelTaskLoaderData)

    protected abstract fun onSplashReady()

    protected abstract fun onSplashStart()

    protected open fun onSplashResult(start: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = getComponent(SplashPresenter::class.java)
        taskData = scope.getInstance(SplashParallelTaskLoaderData::class.java)
        startupTaggingPlan = scope.getInstance(StartupTaggingPlan::class.java)

        // Read here and read again in `onResume`, since `tryProceed` can switch the flag on while
        // the fragment is alive.
        wasInitialized = DeviceConfig.DefaultConfigHolder.INSTANCE.enabled
        updaterManager = scope.getInstance(UpdaterManager::class.java)
    }

    override fun onResume() {
        super.onResume()

        wasInitialized = DeviceConfig.DefaultConfigHolder.INSTANCE.enabled
        if (wasInitialized) {
            tryProceed()
        } else {
            // Call onSplashStart implemented by subclass
            onSplashStart()

            // Check for app version update
            if (AppConfig.get().isLoaded()) {
                showUpdaterDialog()
            } else {
                // True when there is no subscription or it is already disposed, so at most one
                // live subscription exists; for example, null gives `null != false`, which is
                // true.
                if (updateDisposable?.isDisposed != false) {
                    updateDisposable = AppConfig.get().configChangedObservable().subscribe { config ->
                        updateDisposable?.dispose()
                        updateDisposable = null
                        showUpdaterDialog()
                    }
                }
            }

            // Load other parallel asynchronous tasks
            if (!taskData.isComplete) {
                startTaskLoader()
            }
        }
    }

    open fun canProceed(): Boolean {
        // Example: tasks complete but no update result yet gives `true && false`, which is false,
        // so the splash waits until `onUpdateSkipped` sets `updateDone`.
        return DeviceConfig.DefaultConfigHolder.INSTANCE.enabled || (taskData.isComplete && updateDone)
    }

    private fun showUpdaterDialog() {
        if (!updateDone) {
            // Any updater dialog already showing is dismissed before a new check decides what to
            // show.
            val updaterDialogFragment = parentFragmentManager.findFragmentByTag(
                    TAG_UPDATER_DIALOG
            ) as UpdaterDialogFragment?

            updaterDialogFragment?.dismiss()

            // An `UpdateDialog` result shows a dialog, whose skip reports back through
            // `onUpdateSkipped`; `NoUpdate` and `UpdateAvailable` count as skipped right away.
            when (val updateResult = updaterManager.create(ConfigUpdateInfo())) {
                is UpdateCheckResult.UpdateDialog -> {
                    val previousDialogFragment = parentFragmentManager.findFragmentByTag(
                            TAG_UPDATER_DIALOG
                    ) as UpdaterDialogFragment?
                    previousDialogFragment?.dismissAllowingStateLoss()

                    val dialogFragment = UpdaterDialogFragment.make(updateResult.content)
                    // Makes this fragment the dialog's target, so the dialog's
                    // `notifyUpdateSkipped` finds it as the listener.
                    dialogFragment.setTargetFragment(this, 0)
                    dialogFragment.show(parentFragmentManager, TAG_UPDATER_DIALOG)
                }
                is UpdateCheckResult.NoUpdate, is UpdateCheckResult.UpdateAvailable -> {
                    onUpdateSkipped()
                }
            }
        }
    }

    protected fun tryProceed() {
        if (canProceed()) {
            val context = context
            // The version is recorded only on the first successful start and only while the
            // fragment has a context.
            if (!wasInitialized && context != null) {
                // App initialization will be saved.
                DeviceConfig.DefaultConfigHolder.INSTANCE.enabled = true

                // Keep track of version code when app is initialized for the first time
                val appSettings = AppSettings.getVersionCode(context)
                val currentVersionCode = ApplicationUtils.getCurrentVersionCode(context)

                // The stored version code is only ever raised: stored 10 and current 12 writes 12,
                // while current 9 leaves 10.
                if (currentVersionCode > appSettings) {
                    AppSettings.setVersionCode(context, currentVersionCode)
                }
            }

            onSplashReady()
        }
    }

    override fun onUpdateSkipped() {
        updateDone = true

        // When the task data was refused, the presenter is asked to retry before proceeding is
        // attempted.
        if (taskData.accepted == false && updateDone) {
            presenter?.onRetry()
        }

        tryProceed()
    }

    override fun onPause() {
        super.onPause()

        // Will recreate the disposable
        updateDisposable?.dispose()
        // Clearing the field lets the check in `onResume` subscribe again.
        updateDisposable = null
    }

    protected fun startTaskLoader() {
        val startTime = SystemClock.elapsedRealtime()
        val loaderManager = LoaderManager.getInstance(this)
        // Loader id 1 is reused if it already exists; `onLoadFinished` destroys it, so the next
        // call creates a fresh loader that starts from the current `taskData`.
        val loader = loaderManager.initLoader(
                1,
                null,
                object : LoaderManager.LoaderCallbacks<SplashParallelTaskLoaderData> {
                    override fun onLoaderReset(loader: Loader<SplashParallelTaskLoaderData>) {
                        val splashLoader = loader as SplashParallelTaskLoader
                        // Detaches the progress observer so a reset loader no longer reports to
                        // this fragment.
                        splashLoader.progress.removeObserver(taskObserver)
                    }

                    override fun onCreateLoader(
                            loaderId: Int,
                            props: Bundle?
                    ): Loader<SplashParallelTaskLoaderData> {
                        // The loader gets the application-level injection scope and the current
                        // `taskData` to continue from.
                        return SplashParallelTaskLoader(
                                context,
                                Toothpick.openScope(requireActivity().application),
                                taskData
                        )
                    }

                    override fun onLoadFinished(
                            loader: Loader<SplashParallelTaskLoaderData>,
                            data: SplashParallelTaskLoaderData
                    ) {
                        // The loader is destroyed as soon as it delivers, so a later
                        // `startTaskLoader` does not receive this result again.
                        LoaderManager.getInstance(this@BaseSplashFragment2).destroyLoader(1)
                        taskData = data
                        if (data.isComplete) {
                            tryProceed()
                        } else {
                            if (data.accepted == false) {
                                // Posting moves the subclass callback out of the loader callback,
                                // so it runs later on the helper's handler.
                                helper.handler.post { onTaskDataLoaded(data) }
                            } else {
                                helper.handler.post { onTaskDataLoaded(data) }
                            }
                        }
                    }
                }
        ) as SplashParallelTaskLoader

        // Progress is observed against the view's lifecycle, so updates stop when the view is
        // destroyed.
        loader.progress.observe(viewLifecycleOwner, taskObserver)
    }
}
