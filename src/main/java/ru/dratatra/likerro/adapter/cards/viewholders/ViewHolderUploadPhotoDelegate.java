/*
 * Shows the card that asks the user to upload a photo. The delegate passes its listener into each
 * ViewHolder, which caches the icon, link and description views. bind then sets three click
 * targets and picks the description text by the current user's gender. A tap on the icon or the
 * link calls the card's onYes, while a tap elsewhere on the item goes to the listener when one was
 * given.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.cards.OnGameCardItemListener;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.gamecard.GameCardUploadPhoto;

public class ViewHolderUploadPhotoDelegate implements IGameCardViewHolderDelegate {
    /**
     * When this is null, holders get no whole-item click, but the icon and link taps still work.
     */
    private OnGameCardItemListener gameCardItemListener;

    public ViewHolderUploadPhotoDelegate( OnGameCardItemListener gameCardItemListener ) {
        this.gameCardItemListener = gameCardItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View createdView = inflater.inflate(R.layout.game_card_photo_upload, parent, false);

        return new ViewHolder(createdView, gameCardItemListener);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object jsonObject) {
        // The cast assumes this view type only ever carries a GameCardUploadPhoto; any other item
        // throws ClassCastException.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind( (GameCardUploadPhoto) jsonObject);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView uploadPhotoIcn;
        TextView uploadPhotoLink;
        TextView uploadDescription;
        OnGameCardItemListener listener;

        public ViewHolder(View itemView, OnGameCardItemListener listener) {
            super(itemView);
            uploadPhotoIcn = (ImageView) itemView.findViewById(R.id.game_card_upload_avatar_icn);
            uploadPhotoLink = (TextView) itemView.findViewById(R.id.game_card_upload_avatar_link);
            uploadDescription = (TextView) itemView.findViewById(R.id.game_card_upload_avatar_description);
            this.listener = listener;
        }

        public void bind(final GameCardUploadPhoto gameCard) {
            // A null listener leaves the whole-item click unset; the icon and link handlers below
            // are set either way.
            if (listener != null) {
                itemView.setOnClickListener(v -> {listener.onItemClicked(gameCard);});
            }
            // A clickable child view takes the tap itself, so tapping the link or the icon calls
            // onYes instead of the item listener.
            uploadPhotoLink.setOnClickListener((view) -> gameCard.onYes() );
            uploadPhotoIcn.setOnClickListener((view) -> gameCard.onYes() );
            // get() is dereferenced without a check, so a current user must be loaded. isFemale()
            // selects the text for women, and any other result selects the text for men.
            uploadDescription.setText(CurrentUserManager.getInstance().get().isFemale() ? R.string.game_card_upload_photo_description_for_woman : R.string.game_card_upload_photo_description_for_man);
        }
    }
}
