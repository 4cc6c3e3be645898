package com.obnomex.feature.consent.device

/**
 * ConsentRequirement under the name the device consent flows use. A when over its two values must
 * be updated if one is added.
 */
typealias EntryScreenHint = app.consent3.ConsentRequirement
