package com.obnomex.feature.form.domain.model.item.field

/**
 * Field with value a [Boolean] : can be valid or invalid. Also contains list of preferences id
 */
abstract class NewsletterValueField : ValueField<Boolean?>() {
  /**
   * NewsletterSwitchField answers this from defaultValue, not from the current value.
   */
  abstract fun isChecked(): Boolean
  abstract val invert: Boolean
  abstract val paths: List<String>
}
