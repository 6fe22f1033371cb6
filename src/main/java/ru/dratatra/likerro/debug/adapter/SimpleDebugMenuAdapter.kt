/*
 * Binds a fixed list of DebugMenuItem values to RecyclerView rows. Each row inflates the one-item
 * layout, shows the item's title and description, and runs the item's action when tapped.
 */
package ru.dratatra.likerro.debug.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dratatra.likerro.R
import ru.dratatra.likerro.databinding.ViewDebugMenuOneItemBinding

class SimpleDebugMenuAdapter(
    val items: List<DebugMenuItem>
) : RecyclerView.Adapter<SimpleDebugMenuAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to RecyclerView.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_debug_menu_one_item, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val binding = ViewDebugMenuOneItemBinding.bind(view)

        fun bind(item: DebugMenuItem) {
            binding.title.text = item.title
            // A null description becomes empty text, so a recycled row never keeps the previous
            // item's description.
            binding.desc.text = item.desc ?: ""
            binding.root.setOnClickListener {
                item.action.invoke()
            }
        }
    }
}
