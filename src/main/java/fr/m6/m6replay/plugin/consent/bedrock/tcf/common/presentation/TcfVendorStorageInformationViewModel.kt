/*
 * View model for vendor storage information, injected with a use case and a resource manager; only
 * the resource manager is kept as a property.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetVendorStorageInformationUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager.TcfStorageInformationResourceManager
import javax.inject.Inject

class TcfVendorStorageInformationViewModel @Inject constructor(
      getVendorStorageInformation: GetVendorStorageInformationUseCase,
      val resourceManager: TcfStorageInformationResourceManager
) : ViewModel() {
    private val _state = MutableLiveData<Any>()
}
