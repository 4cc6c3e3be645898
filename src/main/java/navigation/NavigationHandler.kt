/*
 * Carries out a NavigationRequest using the given Context.
 */
package navigation

import android.content.Context
import com.obnomex.component.navigation.presentation.NavigationRequest

fun interface NavigationHandler {

    fun navigate(context: Context, request: NavigationRequest)
}
