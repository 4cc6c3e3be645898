/*
 * Lists the two directions in which a form item group is arranged.
 */
package com.obnomex.feature.form.domain.model

enum class FormItemGroupOrientation { VERTICAL, HORIZONTAL }
