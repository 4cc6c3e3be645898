/*
 * Lists the three styles a text block field can take.
 */
package com.obnomex.feature.form.domain.model.item.field

enum class TextBlockStyle { CAPTION, BODY, SEPARATOR }
