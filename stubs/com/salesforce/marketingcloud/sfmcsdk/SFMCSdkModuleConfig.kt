// Stand-in for SFMCSdkModuleConfig of the Salesforce Marketing Cloud SDK, which no registry here
// serves: the configuration of each SDK module.
package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.MarketingCloudConfig

class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {
    class Builder {
        var pushModuleConfig: MarketingCloudConfig? = null
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): SFMCSdkModuleConfig =
            SFMCSdkModuleConfig(Builder().apply(block).pushModuleConfig)
    }
}
