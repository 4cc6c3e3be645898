/*
 * An injectable EnumResourceProvider with no members of its own and no constructor dependencies.
 */
package com.obnomex.feature.form.data.provider

import javax.inject.Inject
import resource.EnumResourceProvider

class TitleGenderEnumResourceProvider @Inject constructor() : EnumResourceProvider
