/*
 * Lists options as radio buttons and reports the id of the option the user checks. Selection is
 * stored in each BasicInfoDataItem and changes only through updateSelectors, which rebinds every
 * row; setClickable enables or disables all rows at once.
 */
package ru.dratatra.likerro.adapter.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.dratatra.likerro.R;

public class BasicInfoAdapter extends RecyclerView.Adapter<BasicInfoAdapter.BasicItemViewHolder>{


    private List<BasicInfoDataItem> items;
    private BasicInfoClickListener listener;
    private boolean isViewEnabled = true;

    public BasicInfoAdapter(BasicInfoClickListener listener, List<BasicInfoDataItem> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public BasicItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BasicItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_basic_item, parent, false));
    }

    public void setClickable(boolean enable){
        isViewEnabled = enable;
        notifyDataSetChanged();
    }

    /**
     * Selects only the items whose id equals the given one; an id that matches nothing clears
     * every selection.
     */
    public void updateSelectors(String id){

        for (BasicInfoDataItem item : items){
            item.setSelected(item.getId().equals(id));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BasicItemViewHolder holder, int position) {
        holder.bind(items.get(position), isViewEnabled);
    }

    @Override
    public int getItemCount() {
            return items.size();
    }

    public class BasicItemViewHolder extends RecyclerView.ViewHolder{

        private RadioButton rbItem;

        public BasicItemViewHolder(View itemView) {
            super(itemView);

            rbItem = itemView.findViewById(R.id.rbItem);

        }

        public void bind(BasicInfoDataItem item, boolean enabled){

            // Detaching the listener first keeps setChecked from firing onBasicItemClicked while a
            // row is only being redrawn.
            rbItem.setOnCheckedChangeListener(null);

            rbItem.setEnabled(enabled);

            rbItem.setText(item.getText());

            rbItem.setChecked(item.isSelected());

            // The id is looked up by the adapter position at event time rather than captured at
            // bind, so it follows the row if items move.
            rbItem.setOnCheckedChangeListener((compoundButton, b) -> listener.onBasicItemClicked(items.get(getAdapterPosition()).getId()));

        }
    }

    public interface BasicInfoClickListener{
        void onBasicItemClicked(String id);
    }
}
