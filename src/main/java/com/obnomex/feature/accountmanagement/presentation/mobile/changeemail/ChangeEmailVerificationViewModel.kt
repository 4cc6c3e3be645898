/*
 * A ViewModel with an injectable no-argument constructor and no state.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile.changeemail

import androidx.lifecycle.ViewModel

import javax.inject.Inject

class ChangeEmailVerificationViewModel @Inject constructor(
) : ViewModel()
