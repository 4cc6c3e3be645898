package fr.m6.tornado.drawable

import androidx.annotation.ColorInt

/**
 * Carries a single colour int and no other state.
 */
class Treatments(@ColorInt val color: Int)
