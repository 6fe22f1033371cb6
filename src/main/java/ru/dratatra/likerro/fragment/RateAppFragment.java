package ru.dratatra.likerro.fragment;

import android.os.Bundle;

/**
 * The rate-app screen hosted by RateAppActivity; the rating logic lives in BaseRateAppFragment.
 */
public class RateAppFragment extends BaseRateAppFragment {

    public static RateAppFragment newInstance(Bundle args) {
        RateAppFragment fragment = new RateAppFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
