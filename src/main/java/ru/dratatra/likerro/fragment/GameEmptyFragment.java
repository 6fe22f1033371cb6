/*
 * Shows a message built from the stored search age range, worded by the current user's gender,
 * plus a button that opens the filter screen. The filter screen is started for a result. When it
 * returns RESULT_OK and the host is a LikerroMainActivity, that host is told to show the game
 * again, so saving a filter leads straight back into the game. The title of the host activity is
 * set to the game title while the view is built.
 */
package ru.dratatra.likerro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.FilterActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.SharedPrefs;

public class GameEmptyFragment extends BaseFragment implements View.OnClickListener {

    public static GameEmptyFragment newInstance() {
        return new GameEmptyFragment();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_game_empty;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached.
        getActivity().setTitle(R.string.game_title);



        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        view.findViewById(R.id.game_empty_action_filter_button).setOnClickListener(this);

        // The defaults 18 and 60 apply when the keys were never written, so a fresh install shows
        // "18" and "60". The keys are literal strings and must match whatever code writes them.
        int searchAgeFrom = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_FROM", 18);
        int searchAgeTo = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_TO", 60);

        // Needs CurrentUserManager to hold a user by the time the view exists. Both format strings
        // get the lower bound first, then the upper bound, each as a string.
        mTitle.setText(CurrentUserManager.getInstance().get().isFemale()
                ? getString(R.string.game_empty_message_for_woman, String.valueOf(searchAgeFrom), String.valueOf(searchAgeTo))
                : getString(R.string.game_empty_message_for_man, String.valueOf(searchAgeFrom), String.valueOf(searchAgeTo)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the filter request with RESULT_OK triggers showGame. A cancelled filter, or a
        // different host activity, leaves this screen in place.
        if (requestCode == FilterActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK)
            if (getActivity() instanceof LikerroMainActivity)
                ((LikerroMainActivity) getActivity()).showGame();
    }


    @BindView(R.id.title)
    TextView mTitle;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.game_empty_action_filter_button:
                showFilterActivity();
                break;
        }
    }

    /**
     * Starts the filter screen through the base fragment's referrer-aware start, so the result
     * comes back to onActivityResult here with FilterActivity.REQUEST_CODE.
     */
    private void showFilterActivity() {
        Intent filterIntent = new Intent(getActivity(), FilterActivity.class);
        startActivityForResultWithReferrer(filterIntent, FilterActivity.REQUEST_CODE);
    }
}
