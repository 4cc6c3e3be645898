package fr.m6.tornado.common

import android.view.View
import fr.m6.tornado.drawable.Treatments

/**
 * The treatment (shadow colour) of this view's image, as [Treatments.getTreatments] gives it.
 */
fun View.getTreatments(): Treatments = Treatments.getTreatments(this)
