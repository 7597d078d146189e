/*
 * Turns a paged search response into a ResultList: each element of "results" goes through
 * ResultDeserializer.getResult with a page-based id offset, and only results whose type is neither
 * GROUP nor UNKNOWN are kept. Both the page number and the total page count are reduced by one.
 */
package com.fenlarix.api.deserializers.search;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.search.Result;
import com.fenlarix.models.search.ResultList;

import java.util.ArrayList;
import java.util.List;

public class ResultListDeserializer extends BaseDeserializer<ResultList> {

    @Override
    protected ResultList deserialize(final JsonNode baseNode) {
        final int currentPage = getInt(baseNode, "page") - 1;
        final int resultCount = getSize(baseNode, "results");
        final int totalPages = getInt(baseNode, "total_pages") - 1;

        final List<Result> results = new ArrayList<>();
        for (JsonNode objectNode : getIterable(baseNode, "results")) {
            // The offset is the zero-based page times the size of this page's results array: page
            // 3 with 20 results gives 2 * 20 = 40, so each id on that page is raised by 40.
            final Result result = ResultDeserializer.getResult(currentPage * resultCount, objectNode);

            final Type type = result.getType();
            // Filtering happens after the offset is applied, so dropping groups does not shift the
            // ids of the kept results.
            if (type != Type.GROUP && type != Type.UNKNOWN) {
                results.add(result);
            }
        }

        return new ResultList(totalPages, results);
    }
}
