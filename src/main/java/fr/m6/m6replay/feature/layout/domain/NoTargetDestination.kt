/*
 * A single shared TargetDestination instance that holds no data at all.
 */
package fr.m6.m6replay.feature.layout.domain

object NoTargetDestination : TargetDestination()
