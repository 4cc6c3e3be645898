/*
 * Builds an AlertDialogBuilder for a given Context.
 */
package fr.m6.m6replay.helper

import android.content.Context
import app.ui2.AlertDialogBuilder

interface AlertDialogBuilderFactory {
    fun create(context: Context): AlertDialogBuilder
}
