/*
 * Lets an adapter delegate the creation of RecyclerView holders per view type, and the binding of
 * an item, with its type string, to a holder.
 */
package ru.dratatra.likerro.adapter.onboarding.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IOnboardingViewHolder {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, String type, Object item);
}
