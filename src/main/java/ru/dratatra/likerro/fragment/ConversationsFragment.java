/*
 * Shows conversations on a three-page pager (all, online, with messages), passes search text and
 * user events to each list page, and swaps the pager for an empty-state view with a motivator when
 * the first page of the ALL list comes back empty. Each time the adapter instantiates a page, it
 * registers this fragment as the page's load listener, pushes the current query and stores a weak
 * reference in mConversationsMap. Every broadcast method walks that map and skips pages that are
 * gone or not added. Typed search text goes through SearchListenerBehavior, which debounces input
 * and, once a query is accepted, stores it, clears the shared list cache and reloads all pages.
 * The selected filter is saved with the instance state and reapplied after the pager has laid out
 * its pages.
 */
package ru.dratatra.likerro.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ConversationsActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.conversation.ConversationItem;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.widget.motivators.BuyBoostAttentionMotivator;
import ru.dratatra.likerro.widget.motivators.FeedNeedGameMotivator;
import ru.dratatra.likerro.widget.motivators.FeedPhotoUploadMotivatorView;

/**
 * Implements the photo-picker and list-load callbacks so that the picker and the list pages report
 * back here.
 */
public class ConversationsFragment extends BaseFragment
        implements MultipickerWrapper.OnPhotoSelectedListener,
        BaseConversationsListFragment.OnConversationsLoadedListener {

    /**
     * Bundle key under which the id of the current filter is saved and restored.
     */
    private static final String STATE_FILTER = "messages_filter";

    public static ConversationsFragment newInstance() {
        return new ConversationsFragment();
    }

    /**
     * Each id equals the pager position of its page, because initConversations adds the pages in
     * ALL, ONLINE, MESSAGES order. The ids therefore index both Filter.values() and the pager.
     */
    public enum Filter {
        ALL(0), ONLINE(1), MESSAGES(2);

        public final int id;

        Filter(int id) {
            this.id = id;
        }

        /**
         * Linear search by id. An unknown id such as 5 falls back to ALL, so a bad saved value
         * still restores a valid page.
         */
        static Filter fromId(int id) {
            for (Filter filter : Filter.values()) {
                if (filter.id == id) {
                    return filter;
                }
            }
            return ALL;
        }
    }

    @BindView(R.id.messages_lists) ViewPager mConversationsViewPager;

    private Filter mCurrentFilter;
    /**
     * Keyed by the filter each page reports, and filled in instantiateItem. The child fragment
     * manager owns the pages, so any reference may yield null and every reader checks it. The map
     * is cleared in onDestroyView.
     */
    private Map<Filter, WeakReference<ConversationsListFragment>> mConversationsMap = new HashMap<>(Filter.values().length);
    private MenuItem mSearchMenuItem;
    private EditText mSearchTextView;
    /**
     * Last accepted search text; null or empty means no filtering. New pages receive it, and
     * showNoConversationsView reads it to choose the empty-search message.
     */
    private String mSearchQueryText;
    private SearchListenerBehavior mSearchListenerBehavior = new SearchListenerBehavior();
    /**
     * The empty-state view that is currently visible, or null.
     */
    private View mEmptyView;
    /**
     * Motivator added into an empty-state container. It is kept so it can be detached before
     * another is added.
     */
    private View mMotivatorView;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_conversations;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_conversations, menu);
        // Keeps the SearchView's inner text field so search() can set text from code. Edits then
        // reach mSearchListenerBehavior through onQueryTextChange.
        mSearchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) mSearchMenuItem.getActionView();
        mSearchTextView = searchView.findViewById(R.id.search_src_text);
        searchView.setOnQueryTextListener(mSearchListenerBehavior);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The filter is restored only on recreation. On a first start mCurrentFilter stays null
        // until initConversations sets it to ALL.
        if (savedInstanceState != null) {
            mCurrentFilter = Filter.fromId(savedInstanceState.getInt(STATE_FILTER, Filter.ALL.id));
        }

        setHasOptionsMenu(true);
        getBaseActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);

        initConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the numeric id, which fromId maps back to a filter on restore.
        outState.putInt(STATE_FILTER, mCurrentFilter.id);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if (mSearchMenuItem != null) {
            // Closes the expanded search field when the screen stops.
            mSearchMenuItem.collapseActionView();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // An active query is dropped and the shared cache cleared, so the lists start unfiltered
        // next time. The resulting value is then pushed to any pages still attached, and only
        // after that is the map cleared.
        if (mSearchQueryText != null && mSearchQueryText.length() > 0) {
            mSearchQueryText = null;
            invalidateCache();
        }
        setSearchQueryForFilterFragments(mSearchQueryText);
        mConversationsMap.clear();
        super.onDestroyView();
    }

    /**
     * Called by each list page after it loads. A non-empty result from any filter brings the pager
     * back and hides the empty view. Only page 0 of ALL can trigger the empty state: ALL page 0
     * with zero items shows it, while ONLINE page 0 with zero items, or null items, changes
     * nothing.
     */
    @Override
    public void onConversationsLoaded(Filter filter, int page, List<ConversationItem> items) {
        // A load can finish after this fragment is detached, when its views and resources are no
        // longer usable.
        if(!isAdded()) {
            return;
        }

        if(items != null && !items.isEmpty()) {
            hideEmptyView();
            showConversations();
        }

        /**
         * Показываем список диалогов
         * либо информер об отсутствии диалогов
         * */
        if (page == 0 && items != null && filter == Filter.ALL) {
            if (items.isEmpty()) {
                showNoConversationsView();
            } else {
                // Looked up on the activity because second_frame lies outside this fragment's
                // view. It may be absent, hence the null check.
                View secondFrame = getBaseActivity().findViewById(R.id.second_frame);

                if (secondFrame != null) {
                    secondFrame.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPhotosSelected(List<Uri> uris) {
        SMLogger.getInstance().sendLog("smPhotoUpload", "ConversationsFragment#onFileSelected|enter");

        // When the upload ends, main activity starts with navigate=chat. CLEAR_TOP with CLEAR_TASK
        // replaces the current task with it.
        uploadPhotos(uris, new MultipickerWrapper.UploadImagesListener() {
            @Override
            public void onEndUpload() {
                Intent intent = new Intent(getActivity(), LikerroMainActivity.class);

                intent.putExtra("navigate", "chat");
                intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK );
                getBaseActivity().startActivityWithReferrer(intent);
            }
        });
    }

    /**
     * Static, so that onDestroyView and the search listener can clear the cache shared by every
     * list page, which ConversationsListFragment holds.
     */
    public static void invalidateCache() {
        ConversationsListFragment.invalidateCache();
    }

    public void setCurrentItem(int position) {
        // Jumps without smooth scrolling. If the page actually changes, onPageSelected still runs,
        // which triggers the load and the statistics.
        mConversationsViewPager.setCurrentItem(position, false);
    }

    /**
     * Precondition: onCreateOptionsMenu has run, so the field exists. Setting the text goes
     * through the debounced path rather than searching at once, and the cursor is placed after the
     * last character.
     */
    public void search(String query) {
        mSearchTextView.setText(query);
        mSearchTextView.setSelection(query.length());
    }

    public void collapseSearchMode() {
        if (mSearchMenuItem != null) {
            mSearchMenuItem.collapseActionView();
        }
    }

    /**
     * Pushes the current query first so that every page reloads with the same text.
     */
    public void loadConversations() {
        setSearchQueryForFilterFragments(mSearchQueryText);

        for (WeakReference<ConversationsListFragment> fragmentWeakReference : mConversationsMap.values()) {
            ConversationsListFragment fragment = fragmentWeakReference.get();

            if (fragment != null && fragment.isAdded()) {
                fragment.loadConversations();
            }
        }
    }

    /**
     * Forwards the loaded conversation id to every attached page.
     */
    public void onConversationLoaded(String conversationId) {
        for (WeakReference<ConversationsListFragment> fragmentWeakReference : mConversationsMap.values()) {
            ConversationsListFragment fragment = fragmentWeakReference.get();

            if (fragment != null && fragment.isAdded()) {
                fragment.onConversationLoaded(conversationId);
            }
        }
    }

    /**
     * Every attached page removes the blocked user first, and only then is the visible page asked
     * for its top item.
     */
    public void onUserBlocked(String userId) {
        ConversationsListFragment fragment;

        for (WeakReference<ConversationsListFragment> fragmentWeakReference : mConversationsMap.values()) {
            fragment = fragmentWeakReference.get();

            if (fragment != null && fragment.isAdded()) {
                fragment.onUserBlocked(userId);
            }
        }

        // Pager position maps to a filter through values(), which matches the map keys because ids
        // equal positions. The top item, if any, goes to the parent ConversationsActivity.
        fragment = mConversationsMap.get(Filter.values()[mConversationsViewPager.getCurrentItem()]).get();

        ConversationItem item = fragment.getTopItem();

        if (item != null && getParentFragment() instanceof ConversationsActivity) {
            ((ConversationsActivity) getParentFragment()).switchConversation(item);
        }
    }

    /**
     * Forwards the selected user id to every attached page.
     */
    public void onUserSelected(String userId) {
        for (WeakReference<ConversationsListFragment> fragmentWeakReference : mConversationsMap.values()) {
            ConversationsListFragment fragment = fragmentWeakReference.get();

            if (fragment != null && fragment.isAdded()) {
                fragment.onUserSelected(userId);
            }
        }
    }

    /**
     * The messages_filter array must hold at least three titles, which are read in filter order.
     */
    private void initConversations() {
        final String[] titles = getResources().getStringArray(R.array.messages_filter);
        final ConversationsPagerAdapter adapter = new ConversationsPagerAdapter(getChildFragmentManager());

        adapter.addPage(Filter.ALL, titles[0]);
        adapter.addPage(Filter.ONLINE, titles[1]);
        adapter.addPage(Filter.MESSAGES, titles[2]);

        mConversationsViewPager.setAdapter(adapter);

        ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // values()[position] and fromId(position) give the same filter here, because ids
                // equal positions.
                mCurrentFilter = Filter.values()[position];
                final WeakReference<ConversationsListFragment> ref = mConversationsMap.get(Filter.fromId(position));

                // Until the page has been instantiated there is no map entry. Returning here also
                // skips the spinner update and the statistics.
                if (ref == null) {
                    return;
                }

                final ConversationsListFragment fragment = ref.get();

                if (fragment != null) {
                    fragment.loadConversations();
                }

                // Keeps the activity's spinner in step with the pager when the activity listens
                // for it.
                if (getActivity() != null
                        && getActivity() instanceof OnChangeSpinnerPositionListener) {

                    ((OnChangeSpinnerPositionListener) getActivity()).onChangeSpinnerPosition(position);
                }

                // One statistics counter per page; positions outside 0 to 2 count nothing.
                switch (position) {
                    case 0:
                        Statistic.getInstance().increment(Statistic.FIELD_SHOW_CONTACTS_ALL);
                        break;

                    case 1:
                        Statistic.getInstance().increment(Statistic.FIELD_SHOW_CONTACTS_ONLINE);
                        break;

                    case 2:
                        Statistic.getInstance().increment(Statistic.FIELD_SHOW_CONTACTS_MESSAGES);
                        break;
                }
            }
        };

        mConversationsViewPager.addOnPageChangeListener(pageChangeListener);
        // With three pages, a limit of 2 keeps both off-screen pages alive, so all three stay in
        // the map while the view lives.
        mConversationsViewPager.setOffscreenPageLimit(2);
        if (mCurrentFilter == null) {
            mCurrentFilter = Filter.ALL;
        }

        if (getActivity() != null
                && getActivity() instanceof OnChangeSpinnerPositionListener) {

            ((OnChangeSpinnerPositionListener) getActivity())
                    .onChangeSpinnerPosition(mCurrentFilter.id);
        }

        // Posted so it runs after the pager has laid out and instantiated its pages. Run
        // immediately, the map would still be empty and onPageSelected would return early. This
        // loads the restored filter's page.
        mConversationsViewPager.post(new Runnable() {
            @Override
            public void run() {
                pageChangeListener.onPageSelected(mCurrentFilter.id);
            }
        });
    }

    private void setSearchQueryForFilterFragments(String searchQueryText) {
        for (WeakReference<ConversationsListFragment> ref : mConversationsMap.values()) {
            ConversationsListFragment fragment = ref.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.setSearchQueryText(searchQueryText);
            }
        }
    }


    /**
     * Dropping the reference makes a second call do nothing.
     */
    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
            mEmptyView = null;
        }
    }

    /**
     * Accepts null, which simply leaves no empty view shown.
     */
    private void showEmptyView(View view) {
        hideEmptyView();
        mEmptyView = view;

        if (view != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses one of three empty states. With a query, it shows the search-empty text naming that
     * query. Without a query, a user with an avatar gets messages_empty with a game or boost
     * motivator, and a user without one gets messages_empty_no_photo with an upload motivator. It
     * then hides the pager, the parent's preloader and second_frame.
     */
    private void showNoConversationsView() {
        View emptyView;
        View parent = getView();

        // Returns when the view has already been destroyed.
        if (parent == null) {
            return;
        }

        if (mSearchQueryText != null && mSearchQueryText.length() > 0) {
            TextView textView = ((TextView) parent.findViewById(R.id.messages_search_text));
            textView.setText(getString(R.string.search_empty_message, mSearchQueryText));
            emptyView = parent.findViewById(R.id.messages_empty_search);
        } else {

            if (PhotoManager.getInstance().hasAvatar()) {
                ViewGroup motivatorContainer;
                motivatorContainer = (ViewGroup) parent.findViewById(R.id.messages_empty);
                View needGameMotivator = getConfiguredNeedGameMotivator();
                // The old motivator is removed before the new one is added, so repeated empty
                // results do not stack motivators in a container.
                removeMotivatorView();
                motivatorContainer.addView(needGameMotivator);
                mMotivatorView = needGameMotivator;
                emptyView = parent.findViewById(R.id.messages_empty);
            } else {
                ViewGroup motivatorContainer;
                motivatorContainer = (ViewGroup) parent.findViewById(R.id.messages_empty_no_photo);
                FeedPhotoUploadMotivatorView photoMotivator = getConfiguredPhotoUploadMotivator();
                removeMotivatorView();
                motivatorContainer.addView(photoMotivator);
                mMotivatorView = photoMotivator;
                emptyView = parent.findViewById(R.id.messages_empty_no_photo);
            }
        }

        showEmptyView(emptyView);

        if (getParentFragment() instanceof  ConversationsActivity) {
            ((ConversationsActivity) getParentFragment()).hidePreloaderView();
        }

        hideConversations();

        View secondFrame = getBaseActivity().findViewById(R.id.second_frame);

        if (secondFrame != null) {
            secondFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Detaches the motivator from whichever container holds it, which may be the other empty-state
     * container.
     */
    private void removeMotivatorView() {
        if (mMotivatorView != null && mMotivatorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mMotivatorView.getParent()).removeView(mMotivatorView);
        }
        mMotivatorView = null;
    }

    private void hideConversations() {
        mConversationsViewPager.setVisibility(View.GONE);
    }

    private void showConversations() {
        mConversationsViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides every menu item except the given one, compared by identity.
     */
    private void setOptionsMenuItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != exception) {
                item.setVisible(visible);
            }
        }
    }

    /**
     * Pages are kept by position in mPageList. FragmentPagerAdapter calls getItem only when no
     * fragment exists yet for a position, and getItem then creates a list fragment for that page's
     * filter.
     */
    private class ConversationsPagerAdapter extends FragmentPagerAdapter {

        private List<PageEntry> mPageList = new ArrayList<>();

        public ConversationsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ConversationsListFragment.newInstance(getFilter(position));
        }

        @Override
        public int getCount() {
            return mPageList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPageList.get(position).title;
        }

        public Filter getFilter(int position) {
            return mPageList.get(position).filter;
        }

        public void addPage(Filter filter, String title) {
            mPageList.add(new PageEntry(filter, title));
        }

        /**
         * Runs for new fragments and for ones reattached by the fragment manager after recreation.
         * Listener, query and map entry are therefore set every time, keyed by the fragment's own
         * filter.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ConversationsListFragment fragment = (ConversationsListFragment) super.instantiateItem(container, position);

            fragment.setOnConversationsLoadedListener(ConversationsFragment.this);
            fragment.setSearchQueryText(mSearchQueryText);
            mConversationsMap.put(fragment.getFilter(), new WeakReference<>(fragment));

            return fragment;
        }
    }

    private static class PageEntry {
        public final Filter filter;
        public final String title;

        public PageEntry(Filter filter, String title) {
            this.filter = filter;
            this.title = title;
        }
    }


    /**
     * The button opens the upload dialog with this fragment as the receiver. Its onPhotosSelected
     * then uploads the chosen photos.
     */
    private FeedPhotoUploadMotivatorView getConfiguredPhotoUploadMotivator() {
        FeedPhotoUploadMotivatorView view = new FeedPhotoUploadMotivatorView.Builder(getActivity())
                .setTitle(getActivity().getString(
                        R.string.feed_messages_photo_upload_motivator_title_text_view))
                .setDescription(getActivity().getString(
                        R.string.feed_messages_photo_upload_motivator_description_text_view))
                .setActionButtonTitle(getActivity().getString(
                        R.string.feed_messages_photo_upload_motivator_action_button_text_view))
                .setActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUploadPhotoDialog(ConversationsFragment.this);
                    }
                })
                .build();

        return view;
    }

    private View getConfiguredNeedGameMotivator() {
        View view;

        // With the hasBoostAttention flag set, the motivator leads straight to the game section.
        // Otherwise a boost-purchase motivator is shown, whose follow-up action also opens the
        // game section.
        if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
            view = new FeedNeedGameMotivator.Builder(getActivity())
                    .setTitle(getActivity().getString(
                            R.string.feed_messages_need_game_motivator_title_text_view))
                    .setDescription(getActivity().getString(
                            R.string.feed_messages_need_game_motivator_description_text_view))
                    .setActionButtonTitle(getActivity().getString(
                            R.string.feed_messages_need_game_motivator_action_button_text_view))
                    .setActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBaseActivity().onNavDrawerItemSelected(BaseNavDrawerFragment.MENU_ITEM_GAME);
                        }
                    })
                    .build();
        } else {
            view = new BuyBoostAttentionMotivator.Builder(getActivity())
                    .setPostActionListener(new Runnable() {
                        @Override
                        public void run() {
                            getBaseActivity().onNavDrawerItemSelected(BaseNavDrawerFragment.MENU_ITEM_GAME);
                        }
                    })
                    .build();
        }

        return view;
    }

    public interface OnChangeSpinnerPositionListener {
        void onChangeSpinnerPosition(int position);
    }

    class SearchListenerBehavior implements SearchView.OnQueryTextListener {

        /**
         * Debounce pause: typing must stop for 1000 ms before a search starts.
         */
        private static final int SEARCH_DELAY_MILLIS = 1000; // задержка между вводом и поиском
        /**
         * For example, "ab" is ignored and "abc" is searched, while "" is still accepted because
         * it clears the search.
         */
        private static final int SEARCH_MIN_LENGTH = 3;

        private Handler delayedSearchHandler = null;
        private Runnable delayedSearchRunnable = null;
        private String delayedSearchQuery = null;

        @Override
        public boolean onQueryTextSubmit(String query) {
            // A submit searches at once without waiting for the pause; true marks the submit as
            // handled.
            doSearch(query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            doSearchDelayed(query);
            // Returns false so the SearchView keeps its default handling of text changes.
            return false;
        }

        /**
         * Skips a query equal to the current one. If the current query is "anna", then "ann" is
         * stored, any pending run is cancelled, the cache is cleared and all pages reload; "an" is
         * ignored and "anna" stays.
         */
        public void doSearch(String query) {
            if (mSearchQueryText == null || !query.equals(mSearchQueryText)) {
                if (query.length() == 0 || query.length() >= SEARCH_MIN_LENGTH) {
                    mSearchQueryText = query;
                    cancelDelayedSearch();
                    invalidateCache();
                    loadConversations();
                }
            }
        }

        /**
         * Every change cancels the pending run and schedules a new one. The handler and runnable
         * are made once, on first use, and then reused. The handler uses the calling thread's
         * looper, and the runnable reads delayedSearchQuery when it fires.
         */
        private void doSearchDelayed(String query) {
            cancelDelayedSearch();

            if (delayedSearchHandler == null) {
                delayedSearchHandler = new Handler();
                delayedSearchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        doSearch(delayedSearchQuery);
                    }
                };
            }

            // Text equal to the last scheduled query is not scheduled again. The cancel above has
            // already dropped any pending run.
            if (delayedSearchQuery == null || !query.equals(delayedSearchQuery)) {
                delayedSearchQuery = query;
                delayedSearchHandler.postDelayed(delayedSearchRunnable, SEARCH_DELAY_MILLIS);
            }
        }

        /**
         * Passing null removes every callback on this handler, which only ever holds
         * delayedSearchRunnable.
         */
        private void cancelDelayedSearch() {
            if (delayedSearchHandler != null) {
                delayedSearchHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
