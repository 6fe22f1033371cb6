/*
 * A fragment with no behaviour of its own; newInstance and onViewCreated only defer to
 * BaseOfferwallFragment.
 */
package ru.dratatra.likerro.fragment;

import android.os.Bundle;
import android.view.View;

public class OfferwallFragment extends BaseOfferwallFragment {
    public static OfferwallFragment newInstance() {
        return new OfferwallFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
