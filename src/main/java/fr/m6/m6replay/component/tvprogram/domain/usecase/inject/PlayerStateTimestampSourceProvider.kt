/*
 * Injectable class with an empty constructor and no members.
 */
package fr.m6.m6replay.component.tvprogram.domain.usecase.inject

import javax.inject.Inject

class PlayerStateTimestampSourceProvider @Inject constructor()
