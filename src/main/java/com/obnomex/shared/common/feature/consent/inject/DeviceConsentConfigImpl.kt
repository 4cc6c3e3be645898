package com.obnomex.shared.common.feature.consent.inject

import config.Config
import deviceconsent.DeviceConsentConfig
import javax.inject.Inject

// The config is injected but not kept.
class DeviceConsentConfigImpl @Inject constructor(
    config: Config,
) : DeviceConsentConfig
