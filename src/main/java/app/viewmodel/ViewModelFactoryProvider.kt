/*
 * Supplies the ToothpickViewModelFactory from the Toothpick scope keyed on the activity's
 * application, looking it up again on each call.
 */
package app.viewmodel

import android.app.Activity
import com.obnomex.utils.toothpick.ToothpickViewModelFactory
import toothpick.Toothpick

class ViewModelFactoryProvider(private val activity: Activity) :
    Function0<ToothpickViewModelFactory> {

    override fun invoke(): ToothpickViewModelFactory {
        return Toothpick.openScope(activity.application)
            .getInstance(ToothpickViewModelFactory::class.java)
    }
}
