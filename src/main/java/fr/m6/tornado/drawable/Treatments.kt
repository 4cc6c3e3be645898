package fr.m6.tornado.drawable

import android.view.View
import androidx.annotation.ColorInt
import fr.m6.tornado.atoms.tornadoColorTertiary

/**
 * Carries a single colour int and no other state.
 */
class Treatments(@ColorInt val color: Int) {

    companion object {
        /**
         * The treatment of an image in a template: its shadow takes the theme's tertiary colour,
         * as the other templates' image shadows do.
         */
        @JvmStatic
        fun getTreatments(view: View): Treatments = Treatments(view.context.theme.tornadoColorTertiary())
    }
}
