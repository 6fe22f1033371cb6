/*
 * Shows one onboarding question of type "selector" as a list to pick from, and saves the pick
 * through the listener given at creation. newInstance keeps the question and listener in fields.
 * onViewCreated sends an "opened" statistics event and, for a selector, fills the title and a
 * RecyclerView adapter that calls back onBasicItemClicked. A click sets isLocked, sends two events
 * and hands the question id and chosen id to the listener's onSave, whose completion callback
 * clears the lock. onLock lets the host block picks, and onDestroy drops the question and
 * listener.
 */
package ru.dratatra.likerro.fragment.onboarding.viewholders;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.onboarding.BasicInfoAdapter;
import ru.dratatra.likerro.adapter.onboarding.BasicInfoDataItem;
import ru.dratatra.likerro.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.likerro.adapter.onboarding.model.OnboardingQuestionItemBase;
import ru.dratatra.likerro.adapter.onboarding.model.OnboardingQuestionItemSelector;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.fragment.onboarding.LockableOnboardingFragment;
import ru.dratatra.likerro.fragment.onboarding.OnSaveComplitionListener;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class ModernOnboardingEditableBasicInfoItemFragment extends BaseFragment implements BasicInfoAdapter.BasicInfoClickListener, LockableOnboardingFragment {

    /**
     * Blocks a second save while one is pending or after the host called onLock; only the save
     * completion callback sets it back to false.
     */
    private boolean isLocked = false;
    private OnboardingQuestionItemBase item;
    private OnboardingItemScreenListener listener;
    private BasicInfoAdapter adapter;
    private String binarySelectorAnswer;

    /**
     * These four view fields are filled by the ViewBinding constructor and set to null by its
     * unbind.
     */
    @BindView(R.id.rvItems)
    RecyclerView rvItems;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.llSelector)
    LinearLayout llSelector;

    @BindView(R.id.btnSelectorSave)
    Button btnSelectorSave;

    public ModernOnboardingEditableBasicInfoItemFragment() {
    }

    /**
     * The item and listener live only in fields, not in arguments. The public no-arg constructor,
     * used when the system re-creates the fragment, leaves them null, and onViewCreated then shows
     * nothing.
     */
    private ModernOnboardingEditableBasicInfoItemFragment(OnboardingQuestionItemBase item, OnboardingItemScreenListener listener) {
        this.item = item;
        this.listener = listener;
    }

    /**
     * Passes both values straight to the private constructor; neither is checked for null here.
     */
    public static ModernOnboardingEditableBasicInfoItemFragment newInstance(OnboardingQuestionItemBase item, OnboardingItemScreenListener listener) {
        return new ModernOnboardingEditableBasicInfoItemFragment(item, listener);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_basic_info_onboarding_my_profile;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning early also skips the "extend_opened" statistics event, so a re-created
        // fragment logs nothing.
        if (item == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("question", item.getId());
        params.put("source", "onboarding");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_opened", params);
        // Only the "selector" type fills the views; for any other type this code leaves the layout
        // as inflated and never shows llSelector.
        switch (item.getType()) {
            case "selector":
                handleSelector();
                break;

            default:
                break;
        }
    }

    private void handleSelector() {
        // The cast assumes a question whose type is "selector" is an
        // OnboardingQuestionItemSelector; any other class throws ClassCastException here.
        OnboardingQuestionItemSelector item = (OnboardingQuestionItemSelector) this.item;
        tvTitle.setText(item.getTitle());
        llSelector.setVisibility(View.VISIBLE);
        List<BasicInfoDataItem> dataItemList = new ArrayList<>();
        // Keys are copied into a list so each can be read by index; their order follows the map's
        // key iteration order.
        List<Integer> listIds = new ArrayList<>(item.getListMap().keySet());

        for (int i = 0; i < listIds.size(); i++) {
            // Each key becomes a string id, for example key 7 becomes "7", and that item is marked
            // selected when the string equals the question's own id as a string.
            String id = String.valueOf(listIds.get(i));
            dataItemList.add(new BasicInfoDataItem(id, item.getListMap().get(listIds.get(i)), id.equals(String.valueOf(this.item.getId()))));
        }
        adapter = new BasicInfoAdapter(this, dataItemList);
        rvItems.setAdapter(adapter);
    }


    @Override
    public void onBasicItemClicked(String id) {
        // While locked, a tap sends no events and no save, so repeated taps during a pending save
        // are dropped.
        if (isLocked) return;
        isLocked = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", "onboarding");
        // The event name comes from the alias, for example alias "height" gives "update_height".
        // It is sent before "question" is added, so only the second event carries the question id.
        // Both sends share one map.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", String.format("update_%s", item.getAlias()), params);
        params.put("question", item.getId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", params);
        // The lock stays set until the listener calls onSuccess or onError; if neither is ever
        // called, further picks are ignored.
        listener.onSave(String.valueOf(item.getId()), id, onSaveComplitionListener);
    }

    /**
     * Both outcomes clear the lock the same way, so a failed save lets the user pick again.
     */
    private final OnSaveComplitionListener onSaveComplitionListener = new OnSaveComplitionListener() {
        @Override
        public void onSuccess() {
            isLocked = false;
        }

        @Override
        public void onError() {
            isLocked = false;

        }
    };

    @Override
    public void onLock() {
        isLocked = true;
    }

    @Override
    public void onDestroy() {
        // Drops the references to the listener and question once the fragment is destroyed.
        listener = null;
        item = null;
        super.onDestroy();
    }
}
