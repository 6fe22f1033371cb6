/*
 * Lets the user pick a city by typing a name, looks matches up on the server and returns the
 * chosen city to the caller as result extras. Text typed into the search field goes through a
 * debounced RxJava pipeline built in onPrepareOptionsMenu, which calls search() to send a
 * "geo.cityByName" request and feeds the parsed list to the adapter. onCreateOptionsMenu must run
 * first, because it is what sets mSearchEntryField. Tapping a row sets the activity result from
 * that city and closes the screen.
 */
package ru.dratatra.likerro.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.models.UserCity;
import ru.dratatra.likerro.oapi.OapiRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class FindCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code under which callers can start this screen; its value carries no other meaning
     * here.
     */
    public static final int REQUEST_CODE = 15498;
    /**
     * Keys of the result extras that onItemClick fills from the tapped UserCity.
     */
    public static final String FIELD_COUNTRY_ID = "country_id";
    public static final String FIELD_COUNTRY = "country";
    public static final String FIELD_CITY_ID = "city_id";
    public static final String FIELD_CITY = "city";

    @BindView(R.id.cities_list)
    ListView mListView;
    @BindView(R.id.preloader)
    View mProgressView;

    /**
     * Backs mListView; each search result replaces its whole list.
     */
    private FindCityAdapter mAdapter;
    /**
     * The SearchView's inner text field, found in onCreateOptionsMenu and watched for text changes
     * in onPrepareOptionsMenu; it is null until the menu has been inflated.
     */
    private TextView mSearchEntryField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mListView.setOnItemClickListener(this);
        mAdapter = new FindCityAdapter();
        mListView.setAdapter(mAdapter);

        search("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_find_city, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The platform SearchView keeps its input in a child view with this id; that child is
        // needed to observe edits and to change its text size.
        mSearchEntryField = (TextView) searchView.findViewById(R.id.search_src_text);

        if(!isTablet()) {
            mSearchEntryField.setTextSize(15.0F);
        }

        // Removes SearchView's default width cap so the field can stretch across the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // No query listener is set: searching is driven only by the text-change stream, not by
        // submitting the query.
        searchView.setOnQueryTextListener(null);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // One handler serves two places: errors from a single search inside flatMap, and errors
        // reaching the outer subscription. Both paths hide the preloader and show a connection
        // toast.
        final Action1<Throwable> onSearchError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable);
                mProgressView.setVisibility(View.INVISIBLE);
                Toast.makeText(mProgressView.getContext(),
                        R.string.check_internet_connection,
                        Toast.LENGTH_LONG).show();
            }
        };
        // Waits until typing pauses for 500 ms, so typing "Mos" and then "Mosc" within that time
        // sends one request, for "Mosc". The subscription is handed to unsubscribeOnDestroy, so it
        // ends with the activity.
        unsubscribeOnDestroy(RxTextView.afterTextChangeEvents(mSearchEntryField)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(new Func1<TextViewAfterTextChangeEvent, String>() {
                    @Override
                    public String call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        return textViewAfterTextChangeEvent.editable().toString();
                    }
                })
                .flatMap(new Func1<String, Observable<List<UserCity>>>() {
                    @Override
                    public Observable<List<UserCity>> call(String query) {
                        if(query != null) {
                            // A failed search is reported and ends empty, so later typing still
                            // searches.
                            return search(query)
                                    .doOnError(onSearchError)
                                    .onErrorResumeNext(Observable.<List<UserCity>>empty());
                        }
                        return Observable.just(Collections.<UserCity>emptyList());
                    }
                })
                .subscribe(new Action1<List<UserCity>>() {
                    @Override
                    public void call(List<UserCity> userCities) {
                        // Swaps in the new list, then notifies the ListView, because the adapter
                        // does not notify on its own.
                        mAdapter.setUserCityList(userCities);
                        mAdapter.notifyDataSetChanged();
                        mProgressView.setVisibility(View.INVISIBLE);
                    }
                }, onSearchError));

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds a cold Observable: nothing happens until it is subscribed. Each subscription shows
     * the preloader, sends a single request and then emits one filtered list and completes, or
     * errors with the server's message.
     */
    private Observable<List<UserCity>> search(final String query) {
        return Observable.create(new Observable.OnSubscribe<List<UserCity>>() {

            @Override
            public void call(final Subscriber<? super List<UserCity>> subscriber) {
                // The subscribe can run off the main thread (debounce delivers on a background
                // scheduler), so the view change is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressView.setVisibility(View.VISIBLE);
                    }
                });

                OapiRequest.Parameters parameters = new OapiRequest.Parameters();
                parameters.put("name", query);
                OapiRequest request = new OapiRequest("geo.cityByName", parameters);
                request.send(new OapiRequest.OapiCallbackArray() {
                    @Override
                    public void onSuccess(JsonArray array) {
                        List<UserCity> responseCities = new ArrayList<UserCity>();
                        for (JsonElement object: array) {
                            UserCity city = new UserCity(object.getAsJsonObject());
                            // Entries without a city id or name are dropped and never reach the
                            // list; this relies on both getters returning non-null strings.
                            if (city.getCityId().isEmpty() || city.getCity().isEmpty()) {
                                continue;
                            }
                            responseCities.add(city);
                        }
                        // If the subscriber has already gone, for example after the activity is
                        // destroyed, the late result is dropped rather than emitted.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(responseCities);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        if (!subscriber.isUnsubscribed()) {
                            // A null error leaves the message empty, so the Throwable still gets
                            // created and passed on.
                            String message = "";
                            if (error != null) {
                                message = error.getMessage();
                            }
                            Timber.e(new RuntimeException(message));
                            subscriber.onError(new Throwable(message));
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen without setting a result, so the caller sees
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserCity city = (UserCity) parent.getAdapter().getItem(position);
        // Only a city with a non-empty id becomes a RESULT_OK answer. Before the extras are built,
        // GameFragment.invalidateCardsPool() is called.
        if (!TextUtils.isEmpty(city.getCityId())) {
            GameFragment.invalidateCardsPool();
            Intent intent = new Intent();
            intent.putExtra(FIELD_COUNTRY_ID, city.getCountryId());
            intent.putExtra(FIELD_COUNTRY, city.getCountry());
            intent.putExtra(FIELD_CITY_ID, city.getCityId());
            intent.putExtra(FIELD_CITY, city.getCity());
            setResult(RESULT_OK, intent);
        } else {
            // A row without a city id closes the screen as cancelled.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_find_city;
    }

    /**
     * List adapter over the current search results. It starts empty, so the list shows nothing
     * until the first search delivers.
     */
    private static class FindCityAdapter extends BaseAdapter {

        private List<UserCity> mUserCityList = new ArrayList<>();

        /**
         * Keeps the given list by reference, with no copy, and does not refresh the view; the
         * caller must call notifyDataSetChanged.
         */
        public void setUserCityList(List<UserCity> items) {
            mUserCityList = items;
        }

        @Override
        public int getCount() {
            return mUserCityList.size();
        }

        @Override
        public UserCity getItem(int position) {
            return mUserCityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so ids are not stable across searches.
            return position;
        }


        /**
         * Caches a row's three TextViews and stores itself as the view's tag, so a recycled row
         * skips the findViewById calls.
         */
        private static class ViewHolder {

            private final TextView city;
            private final TextView country;
            private final TextView description;

            private ViewHolder(View view) {
                city = view.findViewById(R.id.city);
                country = view.findViewById(R.id.country);
                description = view.findViewById(R.id.description);
                view.setTag(this);
            }

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the ListView has no recycled view to offer;
            // otherwise the holder comes from that view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_city, parent, false);
                holder = new ViewHolder(convertView);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            UserCity city = getItem(position);
            holder.city.setText(city.getCity());
            holder.country.setText(city.getCountry());
            // Both branches set the visibility, because a recycled row may still be hidden or
            // shown from the city it held before.
            if (!TextUtils.isEmpty(city.getDescription())) {
                holder.description.setText(city.getDescription());
                holder.description.setVisibility(View.VISIBLE);
            } else {
                holder.description.setVisibility(View.GONE);
            }

            return convertView;
        }

    }
}
