package sourceprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import bundlesource.BundleSource

/**
 * A content provider over a bundle source (BundleContentProvider gives the one opened, or null). Its callers read and
 * override only getSource; it holds no rows, so queries find nothing and writes change nothing.
 */
abstract class SourceContentProvider : ContentProvider() {

    abstract fun getSource(): BundleSource?

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
