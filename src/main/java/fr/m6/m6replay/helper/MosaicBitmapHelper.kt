/*
 * The setters return the helper, so keys, width, row manager and callback can be chained before
 * loadBitmap. Each loadBitmap disposes the previous load, so only the latest request reaches the
 * callback. Without a row manager every image falls into row 0 and shares a single row.
 */
package fr.m6.m6replay.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import com.squareup.picasso.Picasso
import fr.m6.m6replay.helper.image.ImageUri
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Builds one bitmap out of several images: the [RowManager] puts each image in a row, each row
 * shares the image width between its images (16:9 cells), and rows are stacked in row order.
 * The images are loaded off the main thread; the [Callback] is told on the main thread.
 */
class MosaicBitmapHelper @JvmOverloads constructor(
    private var imageKeys: Array<out String>?,
    private var rowManager: RowManager? = null,
    private var imageWidth: Int = 0,
    private var callback: Callback? = null
) {
    interface RowManager {
        /**
         * Rows are sorted by number, so gaps or negative numbers are fine. Images in the same row
         * keep their key order.
         */
        fun getRow(imageIndex: Int): Int
    }

    interface Callback {
        fun onBitmapCreated(bitmap: Bitmap?)

        /**
         * Called for null or empty keys, for a width of 0 or less, and for any error while
         * building, such as an image that fails to load.
         */
        fun onBitmapFailed()
    }

    private var disposable: Disposable? = null

    fun setImageWidth(imageWidth: Int) = apply { this.imageWidth = imageWidth }

    fun setImageKeys(vararg imageKeys: String) = apply { this.imageKeys = imageKeys }

    fun setRowManager(rowManager: RowManager) = apply { this.rowManager = rowManager }

    fun setCallback(callback: Callback) = apply { this.callback = callback }

    fun loadBitmap() {
        val keys = imageKeys
        // Fails at once on the caller's thread and leaves a load already running undisposed.
        if (keys.isNullOrEmpty() || imageWidth <= 0) {
            callback?.onBitmapFailed()
            return
        }
        // Disposing the earlier load keeps its result from reaching the callback after a newer
        // request.
        disposable?.dispose()
        // Keys and width are captured now. rowManager is read only when the bitmap is built on the
        // io thread.
        disposable = Single.fromCallable { createBitmap(keys, imageWidth) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback?.onBitmapCreated(it) }, { callback?.onBitmapFailed() })
    }

    private fun createBitmap(keys: Array<out String>, width: Int): Bitmap {
        val rows = keys.withIndex()
            .groupBy({ rowManager?.getRow(it.index) ?: 0 }, { it.value })
            .toSortedMap()
            .values
            .toList()
        // Integer maths: at width 1080, a row of 2 has cells 540 wide and 540*9/16 = 303 high. A
        // row of 3 gets 360 and 202. At width 1000, a row of 3 gets 333-wide cells, leaving 1 px
        // blank on the right.
        val rowHeights = rows.map { width / it.size * 9 / 16 }
        val bitmap = Bitmap.createBitmap(width, rowHeights.sum(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        var top = 0
        rows.forEachIndexed { rowIndex, row ->
            val cellWidth = width / row.size
            val cellHeight = rowHeights[rowIndex]
            row.forEachIndexed { column, key ->
                val uri = ImageUri.key(key).apply {
                    this.width = cellWidth
                    this.height = cellHeight
                }
                // Picasso's get blocks until the image loads, so it only runs off the main thread
                // (subscribeOn io). The images load one after another.
                val image = Picasso.get().load(uri.toString())
                    .resize(cellWidth, cellHeight)
                    .centerCrop()
                    .get()
                // Cells go left to right in row order. top then moves down by this row's height.
                canvas.drawBitmap(image, (column * cellWidth).toFloat(), top.toFloat(), null)
            }
            top += cellHeight
        }
        return bitmap
    }
}
