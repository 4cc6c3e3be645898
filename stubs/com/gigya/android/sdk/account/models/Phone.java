// Stand-in for Phone of the Gigya Android SDK, which no registry here serves: one phone of a profile.
package com.gigya.android.sdk.account.models;

import com.google.gson.annotations.SerializedName;

public class Phone {
    public String number;
    public String type;
    @SerializedName("default")
    private String _default;

    public String get_default() { return _default; }

    public void set_default(String value) { _default = value; }
}
