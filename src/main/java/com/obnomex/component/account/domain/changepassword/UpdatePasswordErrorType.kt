/*
 * Classifies a password-change failure as current password, new password, or any other error.
 */
package com.obnomex.component.account.domain.changepassword

enum class UpdatePasswordErrorType {
    CurrentPassword,
    NewPassword,
    DefaultError;
}
