/*
 * Runs a debug screen where the user picks a backend auth zone and one of its domains, then saves
 * the choice. Config emitted by the view model fills the backend drop-down and the current
 * selection. A pick in either drop-down builds a new DomainActiveConfig and passes it to
 * setupActiveConfig, which syncs both fields and enables Save only when the choice differs from
 * the stored one. Save hands the config to the view model. An attention state opens a confirmation
 * popup, and a success state restarts the app.
 */
package ru.dratatra.likerro.debug.domain.ui

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import ru.dratatra.likerro.Likerro
import ru.dratatra.likerro.R
import ru.dratatra.likerro.databinding.ActivityDebugDomainConfigBinding
import ru.dratatra.likerro.debug.domain.storage.DomainConfigStorage
import ru.dratatra.likerro.debug.domain.storage.pogo.AuthZoneModel
import ru.dratatra.likerro.debug.domain.storage.pogo.DomainActiveConfig
import ru.dratatra.likerro.debug.domain.storage.pogo.DomainModel
import ru.dratatra.likerro.mvvm.utils.createVM

class DomainSettingsActivity : AppCompatActivity() {

    /**
     * The view model is built over DomainConfigStorage through the createVM factory.
     */
    private val viewModel by viewModels<DomainSettingsViewModel> {
        createVM(DomainSettingsViewModel(DomainConfigStorage))
    }

    private lateinit var backendAdapter: ArrayAdapter<String>
    private lateinit var domainAdapter: ArrayAdapter<String>
    /**
     * Holds the selection being edited and is what Save sends. It is assigned only in the
     * drop-down handlers and setupActiveConfig, which first runs on the initial config emission.
     */
    private lateinit var activeConfig: DomainActiveConfig
    /**
     * Holds the config as loaded, used as the baseline for the Save button. While it is null,
     * setupActiveConfig leaves the button as it is.
     */
    private var storedConfig: DomainActiveConfig? = null

    private val binding by lazy {
        ActivityDebugDomainConfigBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        viewModel.domainConfigLiveData.observe(this) { state ->
            if (!state.enabled) {
                Toast.makeText(this, "Настройки доменов отключены", Toast.LENGTH_SHORT).show()
                finish()
                return@observe
            }

            initBackendDropDownMenu(state.zones!!)
            // Set before setupActiveConfig so the Save check compares against the freshly loaded
            // config.
            storedConfig = state.activeConfig
            setupActiveConfig(state.activeConfig!!, state.zones)
        }

        viewModel.storeStateLiveData.observe(this) {
            when (it) {
                DomainSettingsViewModel.StoreState.STORE_ATTENTION -> showAttentionPopup()
                DomainSettingsViewModel.StoreState.STORE_SUCCESS -> Likerro.restartApp(this)
            }
        }

        // Observers are registered first so the loaded config is handled.
        viewModel.getDomainConfig()
        binding.back.setOnClickListener {
            finish()
        }
        binding.saveBtn.setOnClickListener {
            viewModel.store(activeConfig)
        }
    }

    private fun showAttentionPopup() {
        val popup = DomainSettingsChangePopup()
        popup.setActionsListener(
            object : DomainSettingsChangePopup.OnDomainSettingsChangeActions {
                override fun onAccept() {
                    Likerro.clearUserData(this@DomainSettingsActivity)
                    // User data is cleared before the config is stored again with the second
                    // argument true.
                    viewModel.store(activeConfig, true)
                }

                override fun onDecline() {}
            },
        )
        popup.show(supportFragmentManager, popup.javaClass.canonicalName)
    }

    private fun initBackendDropDownMenu(zones: List<AuthZoneModel>) {
        val zoneTitles = zones.map { it.title }
        backendAdapter = ArrayAdapter(this, R.layout.view_drop_down_list_item, zoneTitles)
        // An input type of 0 turns off keyboard entry, so values come from the list only.
        binding.backendDrop.inputType = 0
        binding.backendDrop.setAdapter(backendAdapter)
        binding.backendDrop.setOnItemClickListener { adapterView, _, position, _ ->
            val selectedTitle = adapterView.getItemAtPosition(position).toString()
            // The pick is matched by title, and the first match wins. Choosing a zone resets the
            // domain to that zone's first entry.
            zones.firstOrNull { it.title == selectedTitle }?.let { zone ->
                activeConfig = DomainActiveConfig(
                    zone.title,
                    zone.authZone,
                    zone.domains[0],
                )
                setupActiveConfig(activeConfig, zones)
            }
        }
    }

    private fun initDomainDropDownMenu(domains: List<DomainModel>, zones: List<AuthZoneModel>) {
        val domainTitles = domains.map { it.title }
        domainAdapter = ArrayAdapter(this, R.layout.view_drop_down_list_item, domainTitles)
        binding.domainDropLayout.visibility = View.VISIBLE
        binding.domainDrop.setAdapter(domainAdapter)
        binding.domainDrop.inputType = 0

        binding.domainDrop.setOnItemClickListener { adapterView, _, position, _ ->
            val selectedTitle = adapterView.getItemAtPosition(position).toString()
            // Keeps the current title and authZone and swaps only the domain.
            domains.firstOrNull { it.title == selectedTitle }?.let { domain ->
                activeConfig =
                    DomainActiveConfig(
                        activeConfig.title,
                        activeConfig.authZone,
                        domain,
                    )
                setupActiveConfig(activeConfig, zones)
            }
        }
    }

    private fun setupActiveConfig(config: DomainActiveConfig, zones: List<AuthZoneModel>) {
        // The zone is found by authZone, not title. If none matches, the fields are left alone but
        // the config still becomes active.
        zones.firstOrNull { it.authZone == config.authZone }?.let { domainActiveConfig ->
            binding.backendDrop.setText(domainActiveConfig.title, false)
            // The domain list is rebuilt on every call, so it follows the selected zone.
            initDomainDropDownMenu(domainActiveConfig.domains, zones)
            binding.domainDrop.setText(config.domain.title, false)
        }
        this.activeConfig = config
        storedConfig?.let {
            // For example, with stored zone A and subdomain x, picking subdomain y in zone A
            // enables Save. Picking x again disables it and dims it to 0.3.
            val saveEnabled = it.authZone != config.authZone || it.domain.subdomain != config.domain.subdomain
            binding.saveBtn.alpha = if (saveEnabled) 1f else 0.3f
            binding.saveBtn.isEnabled = saveEnabled
        }
    }
}
