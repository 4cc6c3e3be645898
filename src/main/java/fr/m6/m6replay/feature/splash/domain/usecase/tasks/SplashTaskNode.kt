/*
 * Ties a splash task to its name, error bit and child nodes.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashTask

internal data class SplashTaskNode(
    val task: SplashTask,
    val name: String,
    val errorBit: Int,
    val children: Set<SplashTaskNode>
)
