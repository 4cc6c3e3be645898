package com.obnomex.feature.form.domain.model.item.field

/**
 * Marks a value field that the form selects (focuses) when it is shown; FormContainerView selects
 * the first value field that has it.
 */
interface SelectableValueField
