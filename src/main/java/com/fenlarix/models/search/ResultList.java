/*
 * Collects search results across pages: the deserializer supplies the total page count and the
 * first results, and each concat appends another page's results and advances page.
 */
package com.fenlarix.models.search;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.search.ResultListDeserializer;

import java.util.List;

@JsonDeserialize(using = ResultListDeserializer.class)
public class ResultList {
    // Current page
    private int page;

    // Total number of pages
    private final int total;

    // List of results
    private final List<Result> results;

    public ResultList(int total, List<Result> results) {
        this.total = total;
        this.results = results;
    }

    /**
     * page starts at 0; with total 3 it reaches 3 after three concat calls, and hasNext then turns
     * false.
     */
    public boolean hasNext() { return page < total; }

    public int getPage() {
        return page;
    }

    public List<Result> getResults() { return results; }

    public void concat(ResultList resultList) {
        if (resultList != null) {
            results.addAll(resultList.getResults());
            page++;
        }
    }
}
