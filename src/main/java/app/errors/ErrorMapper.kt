/*
 * Maps an error code to a user-facing message, returning null when it does not handle the code.
 */
package app.errors

import android.content.Context

interface ErrorMapper {
    fun map(context: Context, error: Int): String?
}
