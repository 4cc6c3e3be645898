/*
 * Names the two stores a profile value can belong to: profile or data.
 */
package com.obnomex.component.account.domain.profile

enum class ProfileStore {
    PROFILE,
    DATA
}
