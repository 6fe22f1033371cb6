/*
 * Contract for one view type in the profile sub-list: the adapter asks it to create a holder, then
 * to bind an item to that holder.
 */
package ru.dratatra.likerro.adapter.userprofile;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.models.userprofile.pojo.ISubUserProfileViewType;

public interface IUserProfileSubViewHolderDelegate {
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);
    void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType item, int position);
}
