/*
 * Starts the device consent flow when the fragment is created, passing the HANDLE error mode and
 * the CAN_SKIP_MAIN entry hint.
 */
package fr.m6.m6replay.feature.consent.presentation.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.common.inject.scope
import com.obnomex.feature.consent.device.ConsentErrorManagementMode
import com.obnomex.feature.consent.device.DeviceConsentFlow
import com.obnomex.feature.consent.device.EntryScreenHint
import fr.m6.m6replay.fragment.BaseFragment

import toothpick.Toothpick

import javax.inject.Inject

/**
 * This is a fragment that simply starts the consent flow.
 */
class DeviceConsentEntryFragment : BaseFragment() {
  @Inject
  lateinit var deviceConsentFlow: DeviceConsentFlow

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection must come before the flow is used below, since reading the unset lateinit field
    // would throw.
    Toothpick.inject(this, scope)

    // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
    deviceConsentFlow.start(
      requireActivity() as AppCompatActivity,
      ConsentErrorManagementMode.HANDLE,
      EntryScreenHint.CAN_SKIP_MAIN
    )
  }
}
