/*
 * Lists the three genders a profile field can hold; GenderEnumResourceProvider maps each one to
 * its text.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

enum class FormGender { FEMALE, MALE, UNKNOWN }
