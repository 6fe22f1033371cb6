/*
 * Shows a fixed layout and sets the host activity's title to the game title when the view is
 * built. It has no interaction or state of its own.
 */
package ru.dratatra.likerro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;

public class GameKidFragment extends BaseFragment {

    public static GameKidFragment newInstance() {
        return new GameKidFragment();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_game_kid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached.
        getActivity().setTitle(R.string.game_title);

        return view;
    }

}
