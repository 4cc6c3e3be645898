// Stand-in for Emails of the Gigya Android SDK, which no registry here serves: an account's
// verified and unverified addresses.
package com.gigya.android.sdk.account.models;

import java.util.List;

public class Emails {
    public List<String> verified;
    public List<String> unverified;
}
