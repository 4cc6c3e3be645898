/*
 * Declares an injectable DialogBuilderFactory that adds no members of its own.
 */
package com.obnomex.shared.mobile.builder

import dialog.DialogBuilderFactory

import javax.inject.Inject

class MaterialAlertDialogBuilderFactory @Inject constructor() : DialogBuilderFactory
