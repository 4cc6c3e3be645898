/*
 * Declares a resource provider specialised for the account profile gender enum.
 */
package fr.m6.m6replay.feature.profile.provider

import com.obnomex.component.account.domain.profile.ProfileGender

interface AccountGenderResourceProvider : EnumResourceProvider<ProfileGender>
