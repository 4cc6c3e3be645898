/*
 * Streams cached offline images to content-resolver clients as read-only pipes. openFile takes the
 * image key from the URI's last path segment and gets an image source from the
 * dependency-injection scope of the application context. It then copies that source into the write
 * end of a pipe on an IO-scheduler thread and returns the read end at once. Each copy's
 * subscription goes into one container that is shared by all calls and disposed on shutdown.
 * Querying, typing, inserting, deleting and updating are not served.
 */
package com.obnomex.shared.mobile.feature.offline.download

import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.FileNotFoundException
import java.io.IOException
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import toothpick.Toothpick
import okio.buffer
import okio.sink

/**
 * Serves cached offline images as read-only file descriptors.
 */
internal class OfflineImagesContentProvider : ContentProvider() {

    /**
     * Holds the copy subscriptions from every openFile call so that shutdown can cancel any copies
     * still running.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Does no setup here; the image source is looked up on each openFile call.
     */
    override fun onCreate() = true

    override fun shutdown() = compositeDisposable.dispose()

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // Only the exact mode "r" is accepted; "w", "rw" or "rwt" fail before any lookup.
        if (mode != "r") throw FileNotFoundException("Invalid mode $mode, only read mode is supported")
        // For a URI with path "/images/abc" the key is "abc"; a URI with no path segments throws
        // here.
        val imageKey = getImageKey(uri) ?: throw FileNotFoundException("No image key found in path")
        // A failed scope lookup gives the caller a null descriptor rather than an exception.
        val imageSourceUseCase = findImageSourceUseCase() ?: return null
        // A null source means the key has no cached image.
        val source = imageSourceUseCase.invoke(imageKey)
            ?: throw FileNotFoundException("File $uri for imageKey $imageKey was not found in cache")
        // A reliable pipe lets the writer report a failure that the reader sees when it reads,
        // through closeWithError on the write side.
        val (input, output) = ParcelFileDescriptor.createReliablePipe()
        // Closing this sink also closes the write-side descriptor, which signals end of data to
        // the reader.
        val sink = ParcelFileDescriptor.AutoCloseOutputStream(output).sink().buffer()
        // Copies the cached image into the write side of the pipe in the background.
        val disposable = CompletableFromAction {
            sink.use { s ->
                try {
                    source.use { s.writeAll(it) }
                } catch (e: IOException) {
                    // Tells the reading side the copy failed before the error is rethrown;
                    // onErrorComplete then turns the rethrown error into completion.
                    output.closeWithError(e.message)
                    throw e
                }
            }
        }
            .onErrorComplete { true }
            .subscribeOn(Schedulers.io())
            .subscribe()
        compositeDisposable.add(disposable)
        // Returns while the copy may still be running, so the reader can receive data as it is
        // written.
        return input
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ) = null

    override fun getType(uri: Uri) = null

    override fun insert(uri: Uri, values: ContentValues?) = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) =
        throw UnsupportedOperationException()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) =
        throw UnsupportedOperationException()

    /**
     * Any exception, including a null context hitting the !! operator, makes this return null.
     */
    private fun findImageSourceUseCase(): GetImageSourceUseCase? = try {
        Toothpick.openScope(context!!.applicationContext).getInstance(GetImageSourceUseCase::class.java, null)
    } catch (e: Exception) {
        null
    }

    companion object {
        /**
         * Gives the last path segment, or null when the path has none; no other part of the URI is
         * checked.
         */
        fun getImageKey(uri: Uri): String? = uri.pathSegments.lastOrNull()
    }
}
