/*
 * Holds one Android Context in a read-only property.
 */
package app.database.provider

import android.content.Context

internal class ContextHolder(val context: Context)
