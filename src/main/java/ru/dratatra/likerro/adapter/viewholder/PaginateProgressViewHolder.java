/*
 * Holds the view for one RecyclerView row and adds no binding logic of its own.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PaginateProgressViewHolder extends RecyclerView.ViewHolder {

    public PaginateProgressViewHolder(View itemView) {
        super(itemView);
    }
}
