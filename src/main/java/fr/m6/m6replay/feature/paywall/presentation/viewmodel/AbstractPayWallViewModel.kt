/*
 * Abstract ViewModel subclass that adds no members of its own.
 */
package fr.m6.m6replay.feature.paywall.presentation.viewmodel

import androidx.lifecycle.ViewModel

abstract class AbstractPayWallViewModel : ViewModel()
