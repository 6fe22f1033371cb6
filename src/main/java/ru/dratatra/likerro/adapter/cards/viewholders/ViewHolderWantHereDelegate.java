/*
 * Creates the want-here card from the game_card_want_here layout; the holder just wraps the
 * inflated view.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;

public class ViewHolderWantHereDelegate implements IGameCardViewHolderDelegate
{
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_card_want_here, parent, false));
	}

	/**
	 * The item is not used, so this card's content comes entirely from its layout.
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
