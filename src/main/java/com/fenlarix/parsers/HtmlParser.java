/*
 * Converts between HTML strings and styled text, and splits code blocks, images and top-level
 * quotes out of post HTML. parse runs Html.fromHtml with this class as the tag handler. The
 * unknown <init/> tag at the front makes fromHtml call handleTag at once, which swaps the reader's
 * content handler for an HtmlHandler that styles the rest. generate goes the other way through
 * Html.toHtml and jsoup. pullCode and pullQuote rewrite the passed StringBuilder with the
 * remaining document and return what they removed, and wrapCode and wrapQuote build the matching
 * HTML.
 */
package com.fenlarix.parsers;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.fenlarix.models.enums.Syntax;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.xml.sax.XMLReader;

/**
 * Parse and format HTML.
 */
public final class HtmlParser implements Html.TagHandler {

    @NonNull
    public static Editable addUrl(Editable editable, String url) {
        URLSpan span = new URLSpan(url);
        editable.setSpan(span, 0, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return editable;
    }

    @NonNull
    public static Editable removeUrl(int start, int end, Editable editable) {
        // Copies the range start to end along with its spans, then strips only the URLSpans from
        // the copy.
        Editable spannable = new SpannableStringBuilder(editable, start, end);
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            spannable.removeSpan(span);
        }
        return spannable;
    }

    @NonNull
    public static String generate(CharSequence charSequence) {
        // Input that is not Spanned gives an empty string, even if it holds text.
        if (charSequence instanceof Spanned) {
            Document document = Jsoup.parse(Html.toHtml((Spanned) charSequence));
            // Html.toHtml writes a dir attribute on each paragraph, and removing it keeps the
            // output tidy.
            document.select("p").removeAttr("dir");
            String html = document.toString();
            return cleanBreak(html);
        }
        return "";
    }

    /**
     * Drops whitespace right after '<' or '>'. For example, "<p>\n  hi</p>" becomes "<p>hi</p>".
     */
    private static String cleanBreak(String html) {
        html = html.replaceAll("<\\s+", "<");
        html = html.replaceAll(">\\s+", ">");
        return html;
    }

    @NonNull
    public static CharSequence parse(String html) {
        // Empty input returns "" without parsing.
        return Utils.isEmpty(html) ? "" : getTrimmed(Html.fromHtml("<init/>" + html, null,
                new HtmlParser()));
    }

    /**
     * Trims characters at or below a space from both ends, so "\n\nhi \n" gives "hi" and
     * all-whitespace input gives an empty sequence.
     */
    private static CharSequence getTrimmed(CharSequence charSequence) {
        int start;
        int end = charSequence.length();
        for (start = 0; start < end && charSequence.charAt(start) <= ' '; start++) {
        }
        for (; end > start && charSequence.charAt(end - 1) <= ' '; end--) {
        }
        return charSequence.subSequence(start, end);
    }

    @NonNull
    public static Pair<String, Syntax> pullCode(StringBuilder html) {
        String code = null;
        Syntax syntax = null;
        if (!Utils.isEmpty(html)) {
            // Remove all code and store into a list
            Document document = Jsoup.parse(html.toString());
            StringBuilder builder = new StringBuilder();
            for (Element pre : document.select("pre")) {
                syntax = Syntax.getSyntax(pre.className());
                builder.append(pre.html());
                // Separate code blocks with a newline
                builder.append('\n');
                pre.remove();
            }
            if (builder.length() > 0) {
                // Remove ending breakline
                builder.setLength(builder.length() - 1);
            }
            // Replace the original HTML
            html.replace(0, html.length(), cleanBreak(document.toString()));
            code = builder.toString();
        }
        return new Pair<>(code, syntax);
    }

    @NonNull
    public static List<PostImage> pullImages(StringBuilder html) {
        List<PostImage> images = new ArrayList<>();
        if (!Utils.isEmpty(html)) {
            Document document = Jsoup.parse(html.toString());
            for (Element img : document.select("img")) {
                String id = img.attr("data-id");
                Uri uri = Urls.parse(img.attr("src"));
                PostImage image = new PostImage(id, uri);
                images.add(image);
                img.remove();
            }
        }
        return images;
    }

    @NonNull
    public static String pullQuote(StringBuilder html) {
        String quote = "";
        if (!Utils.isEmpty(html)) {
            Document document = Jsoup.parse(html.toString());
            StringBuilder builder = new StringBuilder();
            for (Element element : document.select("body").first().children()) {
                if ("blockquote".equals(element.tagName())) {
                    builder.append(element.html());
                    builder.append("<br>");
                    element.remove();
                }
            }
            if (builder.length() > 3) {
                // Remove the last line break
                builder.setLength(builder.length() - 4);
            }
            // Replace the original HTML
            html.replace(0, html.length(), cleanBreak(document.toString()));
            quote = builder.toString();
        }
        return quote;
    }

    @NonNull
    public static String wrapCode(String html, Syntax syntax) {
        return "<pre class=\"" +
                syntax.getType() +
                "\">" + html + "</pre>" + "<br>";
    }

    @NonNull
    public static String wrapQuote(String author, String html) {
        String quote = "";
        if (author != null && html != null) {
            Document document = Jsoup.parse(html);
            document.prependElement("p").addClass("quote_author").text(author);
            document.select("img").remove();
            quote = "<blockquote>" + cleanBreak(document.toString()) + "</blockquote>";
        }
        return quote;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (xmlReader.getContentHandler().getClass() != HtmlHandler.class) {
            xmlReader.setContentHandler(
                    new HtmlHandler(xmlReader.getContentHandler(), output));
        }
    }
}
