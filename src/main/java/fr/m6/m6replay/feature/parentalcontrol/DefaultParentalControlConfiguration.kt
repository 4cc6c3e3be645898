/*
 * Empty injectable class with no members, built through a no-argument constructor.
 */
package fr.m6.m6replay.feature.parentalcontrol

import javax.inject.Inject

class DefaultParentalControlConfiguration @Inject constructor()
