/*
 * Wraps a Context so it can be passed or injected as one object.
 */
package app.storage

import android.content.Context

class AppContextHolder(val context: Context)
