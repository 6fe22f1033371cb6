/*
 * Debug screen that lists statistic-event snapshots from StatisticEventsProvider, one row per item
 * showing the registered count, the sent count and the registration time. The list is loaded once
 * during setup and reloaded each time the user swipes to refresh. The home arrow in the toolbar
 * finishes the activity.
 */
package ru.dratatra.likerro.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.debug.StatisticEventsProvider;

public class DebugFSStatEvents extends AppCompatActivity {

    private SwipeRefreshLayout refreshLayout;
    /**
     * Singleton provider that is read at setup and on every refresh. The list from its getList
     * becomes the adapter's backing list.
     */
    private StatisticEventsProvider mProiver = StatisticEventsProvider.getInstance();
    private DebugAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_fs_events);
        // Must follow setContentView, because every findViewById in viewInit reads the inflated
        // layout.
        viewInit();
    }

    private void viewInit() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView recyclerView = findViewById(R.id.rv);
        adapter = new DebugAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.updateItems(mProiver.getList());

        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload and setRefreshing(false) run together in the refresh callback, so the
                // spinner stops as soon as the new list has been assigned.
                adapter.updateItems(mProiver.getList());
                refreshLayout.setRefreshing(false);
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no selection is passed on to other handlers; only home
        // has an action.
        return true;
    }




    private class DebugAdapter extends RecyclerView.Adapter<DebugAdapter.ViewHolder> {
        private ArrayList<StatisticEventsProvider.EventItem> mItems;

        DebugAdapter() {
        }

        /**
         * Keeps the given list itself rather than a copy and redraws all rows. A null list is
         * accepted and shows zero rows, through getItemCount.
         */
        void updateItems(ArrayList<StatisticEventsProvider.EventItem> items) {
            this.mItems = items;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_debug_event_one_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(mItems.get(position));
        }

        @Override
        public int getItemCount() {
            return mItems != null ? mItems.size() : 0;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            TextView regEvent;
            TextView sendEvent;
            TextView timestamp;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                regEvent = itemView.findViewById(R.id.regEvents);
                sendEvent = itemView.findViewById(R.id.sendEvents);
                timestamp = itemView.findViewById(R.id.time);
            }

            public void bind( StatisticEventsProvider.EventItem item){
                regEvent.setText("Register events: "+item.getSizeOfRegisteredEvents());
                sendEvent.setText("Sended events: "+item.getSizeOfSendedEvents());
                // The timestamp is read as milliseconds since the epoch and shown as hours,
                // minutes and seconds in the device's locale and time zone, with no date. For
                // example, 3723000 in a UTC zone reads 01:02:03.
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                Date itemDate = new Date(item.getTimeStamp());
                String timestampFormatted = dateFormat.format(itemDate);
                timestamp.setText("Event register time: "+timestampFormatted);
            }
        }
    }
}
