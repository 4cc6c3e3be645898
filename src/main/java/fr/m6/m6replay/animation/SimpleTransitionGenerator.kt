package fr.m6.m6replay.animation

import com.flaviofaria.kenburnsview.RandomTransitionGenerator

/**
 * The Ken Burns transition generator that the player's background and the tablet highlights set:
 * the library's random generator with its default duration and interpolator.
 */
class SimpleTransitionGenerator : RandomTransitionGenerator()
