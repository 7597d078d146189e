/*
 * Exercises the static parsers used on network responses and post HTML. TimeParser turns server
 * timestamps into Dates and relative labels. HtmlParser wraps quotes and code blocks into HTML,
 * then pulls them back out of a StringBuilder that it edits in place. Each test calls the parsers
 * directly, so no state passes between tests.
 */
package com.fenlarix.parsers;

import android.support.v4.util.Pair;

import com.fenlarix.models.enums.Syntax;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    @Test
    public void timeParserReadsTheServersFormatAndFallsBack() {
        // The first argument picks the fallback for text that does not parse; a well-formed
        // timestamp gives this fixed instant.
        assertEquals(1556712000000L, TimeParser.parse(true, "2019-05-01T12:00:00Z").getTime());
        // Milliseconds are not in the format: epoch for models that ask for it, now for the others.
        assertEquals(0L, TimeParser.parse(true, "2019-05-01T12:00:00.000Z").getTime());
        // Taken before the call, so a "now" fallback can only be at or after it.
        long before = System.currentTimeMillis();
        assertTrue(TimeParser.parse(false, "").getTime() >= before);
        // Three hours plus one minute back reads as whole hours; the extra minute keeps the age
        // past three hours while the clock moves during the call.
        assertEquals("3h", TimeParser.agoShort(new Date(System.currentTimeMillis() - 3 * 3600_000L - 60_000L)));
        // 75 days lies between two and three months and is expected to read as 2.
        assertEquals("2 mos ago", TimeParser.agoLong(new Date(System.currentTimeMillis() - 75 * 86400_000L)));
    }

    @Test
    public void timeParserGivesEachOfTwoThreadsItsOwnDate() throws Exception {
        // Responses are parsed on background threads, so two may parse at the same time.
        ExecutorService threads = Executors.newFixedThreadPool(2);
        try {
            List<Future<Boolean>> runs = new ArrayList<>();
            for (int t = 0; t < 2; t++) {
                // The two threads parse strings one day apart, so a parsing object shared between
                // threads would show up as one thread getting the other's day.
                int day = 10 + t;
                runs.add(threads.submit(() -> {
                    long want = TimeParser.parse(true, "2019-05-" + day + "T12:00:00Z").getTime();
                    for (int i = 0; i < 20_000; i++)
                        if (TimeParser.parse(true, "2019-05-" + day + "T12:00:00Z").getTime() != want) return false;
                    // Besides staying the same over 20,000 parses, the second thread's time must
                    // be exactly 86,400,000 ms (one day) after the first's.
                    return want == 1557489600000L + (day - 10) * 86400_000L;
                }));
            }
            // get() waits for each run and rethrows a task's exception; a false result fails the
            // assertion.
            for (Future<Boolean> run : runs) assertTrue(run.get());
        } finally {
            threads.shutdown();
        }
    }

    @Test
    public void quoteIsWrappedAndPulledBack() {
        StringBuilder html = new StringBuilder(HtmlParser.wrapQuote("Ada", "<p>first <img src=\"http://x/y.png\"></p>")
                + "<p>reply</p>");
        // pullQuote removes the blockquote from the builder and returns it, so the builder is left
        // holding only the reply.
        String quote = HtmlParser.pullQuote(html);
        assertTrue(quote, quote.contains("<p class=\"quote_author\">Ada</p>"));
        assertTrue(quote, quote.contains("first"));
        assertFalse("images are dropped from a quote", quote.contains("img"));
        assertFalse(html.toString().contains("blockquote"));
        assertTrue(html.toString().contains("<p>reply</p>"));
    }

    @Test
    public void codeBlocksArePulledWithTheLastSyntax() {
        StringBuilder html = new StringBuilder("<p>see</p>" + HtmlParser.wrapCode("int a;", Syntax.C)
                + HtmlParser.wrapCode("print(a)", Syntax.PYTHON));
        Pair<String, Syntax> code = HtmlParser.pullCode(html);
        // The two blocks are joined by a newline in document order, while only the last block's
        // syntax is reported.
        assertEquals("int a;\nprint(a)", code.first);
        assertEquals(Syntax.PYTHON, code.second);
        assertFalse(html.toString().contains("pre"));
        assertTrue(HtmlParser.parse("<p>see <b>this</b></p>").toString().equals("see this"));
    }
}
