/*
 * Provides a second set of Android string resource id constants. Callers pass them to resource
 * lookups in the same way as LibraryStringResources. Several names repeat with the same numbers as
 * in that class, so either class yields the same string for them. As there, the values are literal
 * compile-time constants, copied into callers when those callers are compiled.
 */
package app.strings2;

import androidx.annotation.StringRes;

public final class AppStringResources {
    public static final int platform_code = 2132018239;
    public static final int status_bar_notification_info_overflow = 2132018655;

    /**
     * This is the same number as LibraryStringResources.all_appDisplayName, 2132017308. Keep the
     * two equal if callers are to show one display name.
     */
    @StringRes
    public static final int all_appDisplayName = 2132017308;

    @StringRes
    public static final int all_navigationName = 2132017331;

    @StringRes
    public static final int all_yes = 2132017344;

    @StringRes
    public static final int all_no = 2132017332;

    @StringRes
    public static final int all_cancel = 2132017311;

    @StringRes
    public static final int all_or = 2132017336;

    @StringRes
    public static final int all_ok = 2132017335;

    @StringRes
    public static final int all_retry = 2132017339;

    @StringRes
    public static final int all_customerName = 2132017317;

    @StringRes
    public static final int all_companyNameWithArticle = 2132017315;

    @StringRes
    public static final int all_logout_action = 2132017330;

    @StringRes
    public static final int all_genericError_title = 2132017325;

    @StringRes
    public static final int all_genericError_message = 2132017324;

    @StringRes
    public static final int all_noConnectionError_title = 2132017334;

    @StringRes
    public static final int all_noConnectionError_message = 2132017333;

    @StringRes
    public static final int form_emailNotValid_error = 2132017810;

    @StringRes
    public static final int form_cancelButton_title = 2132017802;

    @StringRes
    public static final int form_quitButton_title = 2132017830;

    @StringRes
    public static final int form_submitButton_title = 2132017832;

    @StringRes
    public static final int form_previousButton_title = 2132017828;

    @StringRes
    public static final int form_nextButton_title = 2132017823;

    @StringRes
    public static final int form_password_title = 2132017826;

    @StringRes
    public static final int form_password_defaultError = 2132017825;

    @StringRes
    public static final int form_email_title = 2132017811;

    @StringRes
    public static final int form_firstName_title = 2132017813;

    @StringRes
    public static final int form_lastName_title = 2132017820;

    /**
     * This shares 2132017818 with LibraryStringResources.form_generic_error, so both resolve to
     * one string.
     */
    @StringRes
    public static final int form_generic_error = 2132017818;

    @StringRes
    public static final int form_zipCode_hint = 2132017837;

    @StringRes
    public static final int form_zip_code_reg = 2132017838;

    @StringRes
    public static final int form_zipCodeNotValid_error = 2132017836;

    @StringRes
    public static final int form_gender_title = 2132017817;

    @StringRes
    public static final int form_birthdate_hint = 2132017800;

    @StringRes
    public static final int account_fieldMaxLength_error = 2132017249;

    @StringRes
    public static final int changeEmailVerification_email_hint = 2132017467;

    @StringRes
    public static final int changeEmailVerification_invalidCodeError_message = 2132017468;

    @StringRes
    public static final int accountInformation_personalInformationStep_title = 2132017230;

    @StringRes
    public static final int devicesManagementCenter_revokeDeviceSuccess_message = 2132017701;

    @StringRes
    public static final int devicesManagementCenter_revokeDeviceError_message = 2132017700;

    /**
     * The six revoke-device constants use the consecutive values 2132017696 through 2132017701,
     * declared in descending order, from success, 2132017701, down to the button action,
     * 2132017696.
     */
    @StringRes
    public static final int devicesManagementCenter_revokeDeviceConfirmation_title = 2132017699;

    @StringRes
    public static final int devicesManagementCenter_revokeDeviceConfirmation_subtitle = 2132017698;

    @StringRes
    public static final int devicesManagementCenter_revokeDeviceConfirmation_description = 2132017697;

    @StringRes
    public static final int devicesManagementCenter_revokeDeviceConfirmationButton_action = 2132017696;

    @StringRes
    public static final int devicesManagementCenterDeadEnd_message_text = 2132017694;

    @StringRes
    public static final int devicesManagementCenterDeadEnd_logoutButton_action = 2132017693;

    @StringRes
    public static final int devicesManagementCenterDeadEnd_retryButton_action = 2132017695;
    /**
     * The push title and subtitle, 2132017530 and 2132017529, are separate ids, so a caller has to
     * look up each one on its own.
     */
    @StringRes
    public static final int consent_communication_push_title = 2132017530;

    @StringRes
    public static final int consent_newsletterPartners_subtitle = 2132017535;

    @StringRes
    public static final int consent_communication_push_subtitle = 2132017529;
}
