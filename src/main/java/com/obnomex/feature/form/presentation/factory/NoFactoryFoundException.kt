/*
 * Signals that no form item factory exists for the named form item.
 */
package com.obnomex.feature.form.presentation.factory

class NoFactoryFoundException(formItemName: String) :
    Exception("No factory found for the form item $formItemName")
