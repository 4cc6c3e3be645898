// Stand-in for Identity of the Salesforce Marketing Cloud SDK, which no registry here serves: who
// the device's user is to Marketing Cloud. Kept in memory; nothing is sent.
package com.salesforce.marketingcloud.sfmcsdk.components.identity

class Identity {
    @Volatile
    var profileId: String? = null
        private set

    fun setProfileId(profileId: String) {
        this.profileId = profileId
    }
}
