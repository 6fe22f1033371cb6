/*
 * Shows a row of candidate avatars for a guessing round and marks a tapped one as right or wrong.
 * A tap on an avatar passes the row position to the listener's onClick. checkGuess flags a
 * position for its next bind. That bind compares the row user's numeric id with the correct id
 * given to the constructor, draws a tick or cross badge, marks the model clicked and reports
 * onGuessResult. The clicked flag lives in each GuessModel, so a recycled row redraws its badge
 * and ignores further taps.
 */
package ru.dratatra.likerro.adapter.guess;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.guess.GuessModel;

public class GuessWhoAdapter extends RecyclerView.Adapter<GuessWhoAdapter.ViewHolder>
{

    /**
     * Position to evaluate on its next bind; -1 means none. onBindViewHolder consumes it, so the
     * check runs once.
     */
    private int mCheckId = -1;
    /**
     * Correct user id; each holder copies it and compares it with the parsed id of its row's user.
     */
    private int mUserGuessId;
    private List<GuessModel> mGuessList;

    private OnGuessClickListener onGuessClickListener;

    public GuessWhoAdapter(int guessId)
    {
        this.mUserGuessId = guessId;
    }

    public void setItems(List<GuessModel> guessList)
    {
        this.mGuessList = guessList;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnGuessClickListener clickListener)
    {
        this.onGuessClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view =
            LayoutInflater.from(Likerro.getAppContext()).inflate(R.layout.view_guess_who_one_item, parent, false);

        // The listener is captured when the holder is made, so setOnClickListener must be called
        // before rows are created or those rows get no avatar click handler.
        return new ViewHolder(view, mUserGuessId, onGuessClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        if (holder != null)
        {
            holder.bind(mGuessList.get(position), mCheckId == position);
            // Reset right after the flagged bind so a later scroll or refresh of the same row does
            // not evaluate and report the guess again.
            if (position == mCheckId)
            {
                mCheckId = -1;
            }
        }
    }

    public void checkGuess(int guessId)
    {
        // The parameter is used as a list position; notifyItemChanged triggers the bind that
        // performs the check.
        mCheckId = guessId;
        notifyItemChanged(guessId);
    }

    @Override
    public int getItemCount()
    {
        // Reads the list directly, so setItems must run before the adapter is attached.
        return mGuessList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        SimpleDraweeView avatar;
        ImageView checkView;
        int rightColor, wrongColor;

        GuessModel guessModel;
        OnGuessClickListener guessClickListener;

        int guessId;

        public ViewHolder(View itemView, int guessId, OnGuessClickListener onGuessClickListener)
        {
            super(itemView);
            this.guessId = guessId;
            avatar = (SimpleDraweeView)itemView.findViewById(R.id.guess_item_avatar);
            checkView = (ImageView)itemView.findViewById(R.id.guess_item_check);
            wrongColor = ContextCompat.getColor(Likerro.getAppContext(), R.color.wrong_guess_color);
            rightColor = ContextCompat.getColor(Likerro.getAppContext(), R.color.right_guess_color);

            if (onGuessClickListener != null)
            {
                this.guessClickListener = onGuessClickListener;
                avatar.setOnClickListener(itemsView -> onClick());
            }
        }


        public void bind(GuessModel guessModel, boolean check)
        {
            this.guessModel = guessModel;
            Picasso.get()
                .load(Uri.parse(guessModel.getmUser().getAvatar().getMedium()))
                .transform(new CropCircleTransformation())
                .placeholder(R.drawable.ic_conversations_default_avatar)
                .into(avatar);

            // Rows recycle, so a model that is already clicked gets its badge redrawn from the
            // stored flag; otherwise any badge left by a previous row is hidden.
            if (guessModel.isClicked())
            {
                // Integer.parseInt throws NumberFormatException for a non-numeric id. Example:
                // correct id 42 with user id "42" gives the right circle with a tick, and "17"
                // gives the wrong circle with a cross.
                boolean result = Integer.parseInt(this.guessModel.getmUser().getId()) == guessId;
                checkView.setVisibility(this.guessModel.isClicked() ? View.VISIBLE : View.GONE);
                checkView.setBackground(result ? ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.right_guess_circle) :
                    ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.wrong_guess_circle));
                checkView.setImageDrawable(result ? ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable
                    .ic_check_white_18dp) :
                    ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.ic_navigation_close_white));
            }
            else
            {
                checkView.setVisibility(View.GONE);
            }

            checkIfGuessRight(check);
        }

        private void onClick()
        {
            // Avatars that have already been answered ignore taps, so each row reports at most one
            // guess.
            if  (guessModel.isClicked())
                return;

            guessClickListener.onClick(getAdapterPosition());
        }

        /**
         * Does work only when check is true. It sets the model's clicked flag before showing the
         * badge, so later binds take the redraw path in bind. It returns whether the guess
         * matched, and false when check is false.
         */
        public boolean checkIfGuessRight(boolean check)
        {
            boolean result = false;
            if (check)
            {
                result = Integer.parseInt(this.guessModel.getmUser().getId()) == guessId;
                guessModel.setClicked(true);
                checkView.setVisibility(this.guessModel.isClicked() ? View.VISIBLE : View.GONE);
                checkView.setBackground(result ? ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.right_guess_circle) :
                    ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.wrong_guess_circle));
                checkView.setImageDrawable(result ? ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable
                    .ic_check_white_18dp) :
                    ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.ic_navigation_close_white));
                if (guessClickListener != null)
                {
                    guessClickListener.onGuessResult(getAdapterPosition(), result);
                }
            }
            return result;
        }
    }

}
