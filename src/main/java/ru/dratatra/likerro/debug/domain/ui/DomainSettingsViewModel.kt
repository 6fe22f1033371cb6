/*
 * Reads the debug domain settings from DomainConfigStorage and publishes them to observers as a
 * DomainConfigState. It also saves a chosen DomainActiveConfig and reports the outcome through a
 * second LiveData.
 */
package ru.dratatra.likerro.debug.domain.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.dratatra.likerro.debug.domain.storage.DomainConfigStorage
import ru.dratatra.likerro.debug.domain.storage.pogo.DomainActiveConfig

class DomainSettingsViewModel(
    private val domainConfigStorage: DomainConfigStorage
    ) : ViewModel() {

    enum class StoreState {STORE_ATTENTION, STORE_SUCCESS}

    private val _domainConfigLiveData = MutableLiveData<DomainConfigState>()
    val domainConfigLiveData: LiveData<DomainConfigState> = _domainConfigLiveData

    private val _storeStateLiveData = MutableLiveData<StoreState>()
    val storeStateLiveData: LiveData<StoreState> = _storeStateLiveData

    fun getDomainConfig() {
        if (!domainConfigStorage.isEnabled()) {
            // When storage is disabled, no config is read, and observers get an all-null state
            // flagged false.
            _domainConfigLiveData.postValue(DomainConfigState(null, null, null, false))
        } else {
            val activeConfig = domainConfigStorage.getActiveConfig()
            val zones = domainConfigStorage.getZones()
            val backendId = domainConfigStorage.getBackendId()
            _domainConfigLiveData.postValue(
                DomainConfigState(activeConfig, zones, backendId, true)
            )
        }
    }

    @Suppress("SameParameterValue")
    fun store(config: DomainActiveConfig, acceptUser: Boolean = false) {
        // Changing authZone needs explicit confirmation: without acceptUser the call only posts
        // STORE_ATTENTION and stores nothing, so the UI can ask and then call again with
        // acceptUser set to true.
        if (domainConfigStorage.getActiveConfig().authZone != config.authZone && !acceptUser) {
            _storeStateLiveData.postValue(StoreState.STORE_ATTENTION)
            return
        }
        domainConfigStorage.store(config)
        _storeStateLiveData.postValue(StoreState.STORE_SUCCESS)
    }
}
