/*
 * Runs searches against the search API and keeps their results in one SearchCache, shared through
 * a singleton created on first use. requestResults records the filter and query, then either
 * builds a group-only list locally from GroupManager or sends page 0 to the API. requestNext sends
 * the following page with the cached filter and query. Each API reply passes through ListCallback,
 * which drops it if the cache has moved on to another search, otherwise merges it, adjusts page 0
 * and notifies subscribers through onSearchSuccess.
 */
package com.fenlarix.managers.search;

import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.search.SearchApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.group.Group;
import com.fenlarix.models.search.Result;
import com.fenlarix.models.search.ResultList;
import com.fenlarix.subscribers.search.SearchSubscriber;

import com.fenlarix.utils.Params;
import java.util.ArrayList;
import java.util.List;

public final class SearchManager extends BaseManager<SearchSubscriber> {
    private final SearchCache mCache;
    private final SearchApi mApi;

    private SearchManager() {
        super();
        mCache = new SearchCache();
        mApi = Network.instance.getRetrofit().create(SearchApi.class);
    }

    /**
     * Holds the single instance, which is built the first time a static method touches
     * Holder.INSTANCE; the JVM runs that class initialization once.
     */
    private static final class Holder {
        private static final SearchManager INSTANCE = new SearchManager();
    }

    /**
     * Remembers the filter and query a request was sent with, so a late reply can be matched
     * against what the cache holds now.
     */
    private class ListCallback extends BaseManager<SearchSubscriber>.BaseCallback<ResultList> {
        private final String mFilter;
        private final String mQuery;

        private ListCallback(final String filter, final String query) {
            super();
            mFilter = filter;
            mQuery = query;
        }

        @Override
        public void onSuccess(ResultList list) {
            // A reply for an older search, sent before the filter or query changed, is dropped
            // without notifying anyone.
            if(mFilter.equals(mCache.getFilter()) && mQuery.equals(mCache.getQuery())) {
                mCache.addResults(list);
                processList();
                notifyResults();
            }
        }

        private void processList() {
            // Only the first page is adjusted. When the filter equals Params.VALUE_NULL, up to two
            // locally matching groups go at the front; with three matches, the first two are
            // inserted at indices 0 and 1. An empty page gets a single EMPTY result, so
            // subscribers always have a row to show.
            if(mCache.getResults().getPage() == 0) {
                final List<Result> results = mCache.getResults().getResults();

                if(Params.VALUE_NULL.equals(mCache.getFilter())) {
                    final List<Group> list = GroupManager.filterGroups(mQuery);

                    for(int i = 0; i < list.size() && i < 2; i++) {
                        final String id = list.get(i).getId();
                        results.add(i, new Result(id, Type.GROUP));
                    }
                }

                if(results.isEmpty()) {
                    results.add(new Result(null, Type.EMPTY));
                }
            }
        }
    }

    public static int getPage() {
        final ResultList results = getResults();
        return (results != null)? results.getPage() : 0;
    }

    @Nullable
    public static ResultList getResults() {
        return Holder.INSTANCE.mCache.getResults();
    }

    public static void clearResults() {
        Holder.INSTANCE.mCache.clearResults();
    }

    public static boolean hasNext() {
        return getResults() != null && getResults().hasNext();
    }

    public static boolean requestNext() {
        // Nothing is sent when no results are cached or the last page reports no next page; the
        // false return tells the caller so.
        if(getResults() != null && getResults().hasNext()) {
            final int page = getResults().getPage() + 1;

            final String filter = Holder.INSTANCE.mCache.getFilter();
            final String query = Holder.INSTANCE.mCache.getQuery();

        Holder.INSTANCE.request(Holder.INSTANCE.new ListCallback(filter, query), Holder.INSTANCE.mApi.getResults(page, query, filter));
            return true;
        }
        else {
            return false;
        }
    }

    public static void requestResults(final String filter, final String query) {
        if(query != null) {
            Holder.INSTANCE.mCache.setFilter(filter);
            Holder.INSTANCE.mCache.setQuery(query);

            // Group searches never reach the API: every matching group is listed, or one EMPTY
            // result when none match, as a page 0 list.
            if(Params.VALUE_GROUP.equals(filter)) {
                final List<Result> results = new ArrayList<>();

                for(final Group group : GroupManager.filterGroups(query)) {
                    results.add(new Result(group.getId(), Type.GROUP));
                }

                if(results.isEmpty()) {
                    results.add(new Result(null, Type.EMPTY));
                }

                Holder.INSTANCE.mCache.addResults(new ResultList(0, results));
                Holder.INSTANCE.notifyResults();
            }
            else {
                Holder.INSTANCE.request(Holder.INSTANCE.new ListCallback(filter, query), Holder.INSTANCE.mApi.getResults(0, query, filter));
            }
        }
    }

    public static void subscribe(final SearchSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(final SearchSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }

    private void notifyResults() {
        for(final SearchSubscriber subscriber : lock()) {
            subscriber.onSearchSuccess();
        }

        unlock();
    }
}
