/*
 * Downloads a bundle to a file and, only after the download finishes, stores the new bundle
 * version and file path in shared preferences. saveBundle runs the work on the io scheduler but
 * blocks the calling thread until it ends. It reports the outcome as a Boolean rather than an
 * exception.
 */
package com.obnomex.component.bundle.domain.usecase

import com.obnomex.component.bundle.managers.BundleSharedPreferencesManager
import com.obnomex.utils.logging.StackTraceTaggingPlan
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction

class SaveNewBundleAndUpdateVersionUseCase @Inject constructor(
    private val saveToFileUseCase: SaveToFileUseCase,
    private val sharedPreferencesManager: BundleSharedPreferencesManager,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan
) {

    fun saveBundle(
        bundleUrl: String,
        file: File,
        version: Int
    ): Boolean =
        try {
            // The download runs as the Completable's action, so a download failure skips
            // doOnComplete and the stored version and path stay unchanged.
            val completable = CompletableFromAction {
                saveToFileUseCase(bundleUrl, file)
            }
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    // The version is written before the path; both run on the io thread right
                    // after the download completes.
                    sharedPreferencesManager.setBundleVersion(version)
                    sharedPreferencesManager.setBundleFilePath(file.absolutePath)
                }
            // Blocks until the download and the version update have completed
            val observer = io.reactivex.rxjava3.internal.observers.BlockingMultiObserver<Any>()
            completable.subscribe(observer)
            // blockingGet rethrows a failure from the download or from the preference updates,
            // which the catch below turns into false.
            observer.blockingGet()
            true
        } catch (e: Exception) {
            // Any failure is passed to stackTraceTaggingPlan.report before false is returned.
            stackTraceTaggingPlan.report(e)
            false
        }
}
