package com.obnomex.feature.form.domain.model.item.field

import com.obnomex.feature.form.domain.model.FormItem

/**
 * Base class of the form's fields (value fields, buttons, text blocks).
 */
abstract class Field : FormItem
