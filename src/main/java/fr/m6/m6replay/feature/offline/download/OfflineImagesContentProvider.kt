/*
 * Serves cached offline images to other components as read-only file descriptors. openFile takes
 * the last path segment as a cache key, looks up its source and returns the read side of a pipe at
 * once, while an io-thread task copies the image into the write side. The injection scope is
 * opened lazily and waits on a latch until the app lifecycle reports onCreate, so file requests
 * arriving before the app has started block instead of using an empty scope. Insert, update and
 * delete throw; query and getType answer null.
 */
package fr.m6.m6replay.feature.offline.download

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CountDownLatch
import app.lifecycle2.AppLifecycleOwner
import okio.buffer
import okio.sink
import toothpick.Scope
import toothpick.Toothpick

class OfflineImagesContentProvider : ContentProvider() {

    /**
     * Count of one: the single countDown from the lifecycle observer releases every thread waiting
     * in scopeLazy.
     */
    private val contentLoadedLatch = CountDownLatch(1)

    // Blocks until the lifecycle observer registered in onCreate has been notified
    private val scopeLazy: Scope by lazy {
        contentLoadedLatch.await()
        Toothpick.openScope(context!!.applicationContext)
    }
    /**
     * The first access opens the scope and so may block; the null name asks for the unnamed
     * binding.
     */
    private val imageSourceLazy by lazy { scopeLazy.getInstance(GetImageSourceUseCase::class.java, null) }

    private val compositeDisposable = CompositeDisposable()

    /**
     * A provider is created before the application's own onCreate, so nothing is resolved here; if
     * the lifecycle is already at least CREATED, addObserver calls onCreate at once and the latch
     * opens immediately.
     */
    override fun onCreate(): Boolean {
        AppLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    contentLoadedLatch.countDown()
                }

                override fun onStart(owner: LifecycleOwner) = Unit
                override fun onPause(owner: LifecycleOwner) = Unit
                override fun onStop(owner: LifecycleOwner) = Unit
                override fun onDestroy(owner: LifecycleOwner) = Unit
                override fun onResume(owner: LifecycleOwner) = Unit
            }
        )
        return true
    }

    override fun getType(uri: Uri): String? = null

    /**
     * Only file reads are served; every write path throws.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // Any other mode, such as "rw" or "w", is refused before the cache is touched.
        if (mode != "r") {
            throw FileNotFoundException("Invalid mode $mode, only read mode is supported")
        }

        // A path such as /images/abc yields the key abc; an empty path gives null and a
        // FileNotFoundException.
        val imageKey = getImageKeyFromUri(uri)
            ?: throw FileNotFoundException("No image key found in path")

        // A cache miss or a missing source fails here, so the caller gets an error instead of an
        // empty stream.
        val imageSource = imageSourceLazy.cache.get(imageKey)?.getSource(0)
            ?: throw FileNotFoundException("File $uri for imageKey $imageKey was not found in cache")

        // Index 0 is the read side, returned to the caller; index 1 is the write side; a reliable
        // pipe lets the writer report a failure to the reader.
        val pipe = ParcelFileDescriptor.createReliablePipe()
        val (inputFile, outputFile) = pipe[0] to pipe[1]
        // Closing this stream also closes the write descriptor, which signals end of file to the
        // reader.
        val outputSink = ParcelFileDescriptor.AutoCloseOutputStream(outputFile).sink()

        // Copies the cached image into the write side of the pipe in the background
        compositeDisposable.add(
            Completable.fromAction {
                // use closes both the source and the sink even when the copy fails, so the reader
                // is not left waiting; a failed copy closes the pipe with an error, so the reader
                // does not take a cut image for a whole one.
                imageSource.use { source ->
                    outputSink.buffer().use {
                        try {
                            it.writeAll(source)
                        } catch (e: IOException) {
                            outputFile.closeWithError(e.message)
                            throw e
                        }
                    }
                }
            }
                .doOnError(IgnoreErrorHandler)
                .subscribeOn(Schedulers.io())
                .subscribe({}, IgnoreErrorHandler)
        )

        return inputFile
    }

    override fun shutdown() {
        // Disposing stops copies that are still in progress; no further copies run once disposed.
        compositeDisposable.dispose()
    }

    companion object {
        /**
         * Swallows copy errors so they don't reach RxJava's global error handler; the reader
         * already learns of them through the pipe.
         */
        private val IgnoreErrorHandler = { _: Throwable -> }

        private fun getImageKeyFromUri(uri: Uri): String? = uri.pathSegments.lastOrNull()
    }
}
