/*
 * Creates the wanna-talk feed card by inflating a fixed layout into a holder that just wraps the
 * root view.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;

public class ViewHolderWannaTalkDelegate implements IGameCardViewHolderDelegate
{
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_game_card_wanna_talk, parent, false));
	}

	/**
	 * Binding does not read the item, so every card of this type looks the same.
	 */
	@Override
	public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object item)
	{

	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public ViewHolder(View itemView)
		{
			super(itemView);
		}
	}
}
