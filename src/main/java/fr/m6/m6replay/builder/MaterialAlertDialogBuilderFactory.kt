/*
 * Supplies AlertDialog.Builder instances for a given context, always as
 * MaterialAlertDialogBuilder, so dialogs built through DelegateFactory get Material styling.
 */
package fr.m6.m6replay.builder

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.theme.DelegateFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject

class MaterialAlertDialogBuilderFactory @Inject constructor() : DelegateFactory {
    override fun createFactory(context: Context): AlertDialog.Builder = MaterialAlertDialogBuilder(context)
}
