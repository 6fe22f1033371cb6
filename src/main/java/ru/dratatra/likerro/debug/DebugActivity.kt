/*
 * Shows the debug screen. The binding's root becomes the content view, its back view finishes the
 * activity, and its list renders the menu items through SimpleDebugMenuAdapter. Tapping the single
 * entry opens DomainSettingsActivity.
 */
package ru.dratatra.likerro.debug

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import ru.dratatra.likerro.databinding.ActivityDebugMainBinding
import ru.dratatra.likerro.debug.adapter.DebugMenuItem
import ru.dratatra.likerro.debug.adapter.SimpleDebugMenuAdapter
import ru.dratatra.likerro.debug.domain.ui.DomainSettingsActivity
import ru.dratatra.likerro.mvvm.utils.createVM

class DebugActivity : AppCompatActivity() {

    private val viewModel: DebugViewModel by viewModels {
        createVM(DebugViewModel())
    }

    private val bidding by lazy {
        ActivityDebugMainBinding.inflate(layoutInflater)
    }

    /**
     * Each action lambda captures this activity and runs only when its row is tapped, so building
     * the list before onCreate starts nothing.
     */
    private val menuItems = listOf(
        DebugMenuItem("Настройка домена", "Опции для смены бэкэнда и домена") {
            startActivity(Intent(this, DomainSettingsActivity::class.java))
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bidding.root)

        bidding.back.setOnClickListener { finish() }

        bidding.rv.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = SimpleDebugMenuAdapter(menuItems)
        }
    }
}
