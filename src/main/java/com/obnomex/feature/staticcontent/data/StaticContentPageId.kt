/*
 * Pairs each static content page with a fixed kebab-case key string held in configKey.
 */
package com.obnomex.feature.staticcontent.data

enum class StaticContentPageId(val configKey: String) {
    FOOD_NOTICE("food-notice"),
    CGA("cga"),
    CGU("cgu"),
    LEGAL_NOTICE("legal-notice"),
    PHOTO_CREDITS("photo-credits"),
    PLATFORM_CGU("platform-cgu"),
    PRIVACY_POLICY("privacy-policy"),
    PRIVACY_POLICY_TABS("privacy-policy-tabs")
}
