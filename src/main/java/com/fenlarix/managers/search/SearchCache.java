/*
 * Holds the current search state: the filter and query last requested, and the result pages
 * gathered for them, which SearchManager appends to and reads.
 */
package com.fenlarix.managers.search;

import com.fenlarix.models.search.ResultList;

final class SearchCache {
    private ResultList mResults;
    private String mFilter;
    private String mQuery;

    SearchCache() {
        super();
    }

    /**
     * The first list becomes the cached one, and later pages are merged into it with concat, so
     * callers see one growing list.
     */
    void addResults(ResultList list) {
        if(mResults != null) {
            mResults.concat(list);
        }
        else {
            mResults = list;
        }
    }

    void clearResults() {
        mResults = null;
        mQuery = null;
        mFilter = null;
    }

    ResultList getResults() {
        return mResults;
    }

    String getFilter() {
        return mFilter;
    }

    void setFilter(final String filter) {
        mFilter = filter;
    }

    String getQuery() {
        return mQuery;
    }

    void setQuery(final String query) {
        mQuery = query;
    }
}
