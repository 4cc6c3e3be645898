package app.theme

import android.content.Context
import androidx.appcompat.app.h_2

/**
 * Returns an h_2.a_2 built for the given context.
 */
interface DelegateFactory {
    fun createFactory(context: Context): h_2.a_2
}
