/*
 * A view model with no state or behaviour, injected without dependencies.
 */
package fr.m6.m6replay.feature.accountinformation.view

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ChangeEmailVerificationViewModel @Inject constructor() : ViewModel()
