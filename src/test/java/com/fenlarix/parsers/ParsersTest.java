package com.fenlarix.parsers;

import android.support.v4.util.Pair;

import com.fenlarix.models.enums.Syntax;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    @Test
    public void timeParserReadsTheServersFormatAndFallsBack() {
        assertEquals(1556712000000L, TimeParser.parse(true, "2019-05-01T12:00:00Z").getTime());
        // Milliseconds are not in the format: epoch for models that ask for it, now for the others.
        assertEquals(0L, TimeParser.parse(true, "2019-05-01T12:00:00.000Z").getTime());
        long before = System.currentTimeMillis();
        assertTrue(TimeParser.parse(false, "").getTime() >= before);
        assertEquals("3h", TimeParser.agoShort(new Date(System.currentTimeMillis() - 3 * 3600_000L - 60_000L)));
        assertEquals("2 mos ago", TimeParser.agoLong(new Date(System.currentTimeMillis() - 75 * 86400_000L)));
    }

    @Test
    public void quoteIsWrappedAndPulledBack() {
        StringBuilder html = new StringBuilder(HtmlParser.wrapQuote("Ada", "<p>first <img src=\"http://x/y.png\"></p>")
                + "<p>reply</p>");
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
        assertEquals("int a;\nprint(a)", code.first);
        assertEquals(Syntax.PYTHON, code.second);
        assertFalse(html.toString().contains("pre"));
        assertTrue(HtmlParser.parse("<p>see <b>this</b></p>").toString().equals("see this"));
    }
}
