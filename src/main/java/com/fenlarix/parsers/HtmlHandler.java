/*
 * Wraps the SAX content handler used by Html.fromHtml. It intercepts blockquote, li, pre, img and
 * p elements and turns them into spans on the output Editable, and forwards every other event to
 * the wrapped handler. A start tag drops a zero-length marker object at the current position with
 * SPAN_MARK_MARK. The matching end tag finds the last marker of that type, sets a real span from
 * the marker to the current end, and removes the marker. The start and end events for blockquote,
 * li, pre and img are never forwarded, while p is both styled and forwarded.
 */
package com.fenlarix.parsers;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

final class HtmlHandler implements ContentHandler {

    private final ContentHandler mHandler;
    private final Editable mText;

    HtmlHandler(ContentHandler contentHandler, Editable editable) {
        mHandler = contentHandler;
        mText = editable;
    }

    /**
     * Returns null when no span of the class exists. With nested elements of the same kind, an end
     * tag pairs with whichever marker getSpans lists last.
     */
    private static <T> T getLastSpan(Editable text, Class<T> clazz) {
        T[] spans = text.getSpans(0, text.length(), clazz);
        return spans.length == 0 ? null : spans[spans.length - 1];
    }

    /**
     * Moves past newlines that follow the marker so the span does not begin on a blank line. For
     * "ab\n\ncd" with the mark at 2, the result is 4. A detached mark gives -1 unchanged.
     */
    private static int getSpanStart(Editable text, Object mark) {
        int start = text.getSpanStart(mark);
        while (start > -1 && start < text.length() && text.charAt(start) == '\n') {
            start++;
        }
        return start;
    }

    /**
     * Trims trailing newlines and appends one if there were none, then returns the position just
     * after a single newline. "abc" becomes "abc\n" and returns 4. "abc\n\n" is left as is and
     * also returns 4. Empty text becomes "\n" and returns 1.
     */
    private static int getSpanEnd(Editable text) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\n') {
            end--;
        }
        if (end == text.length()) {
            text.append('\n');
        }
        return end + 1;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        switch (localName) {
            case "blockquote":
                startBlock();
                return;
            case "img":
                return;
            case "li":
                startBullet();
                return;
            case "p":
                startParagraph(attributes);
                mHandler.startElement(uri, localName, qName, attributes);
                return;
            case "pre":
                startCode();
                return;
            default:
                mHandler.startElement(uri, localName, qName, attributes);
        }
    }

    private void startBlock() {
        // Calling getSpanEnd makes sure the text ends with a newline, so the quote starts on its
        // own line.
        int index = getSpanEnd(mText);
        mText.setSpan(new Block(), index, index, Spanned.SPAN_MARK_MARK);
    }

    private void startBullet() {
        int index = getSpanEnd(mText);
        mText.setSpan(new Bullet(), index, index, Spanned.SPAN_MARK_MARK);
    }

    private void startCode() {
        // Unlike quotes and bullets, code adds no newline and is marked at the current end.
        int index = mText.length();
        mText.setSpan(new Code(), index, index, Spanned.SPAN_MARK_MARK);
    }

    private void startParagraph(Attributes attributes) {
        // Only paragraphs marking a quote author are styled.
        if ("quote_author".equals(attributes.getValue("class"))) {
            int index = mText.length();
            mText.setSpan(new Paragraph(), index, index, Spanned.SPAN_MARK_MARK);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        switch (localName) {
            case "blockquote":
                endBlock();
                return;
            case "li":
                endBullet();
                return;
            case "p":
                endParagraph();
                mHandler.endElement(uri, localName, qName);
                return;
            case "pre":
                endCode();
                return;
            default:
                mHandler.endElement(uri, localName, qName);
        }
    }

    private void endBlock() {
        Block block = getLastSpan(mText, Block.class);
        if (block != null) {
            // Start after any leading newlines
            int start = getSpanStart(mText, block);
            // End after a single trailing newline
            int end = getSpanEnd(mText);
            // Setup span and remove the mark
            BlockSpan span = new BlockSpan();
            mText.removeSpan(block);
            // Set the stripped span
            mText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Replaces the bullet marker with a BulletSpan that has a 16-pixel gap, covering the item text
     * up to and including one trailing newline.
     */
    private void endBullet() {
        Bullet bullet = getLastSpan(mText, Bullet.class);
        if (bullet != null) {
            // Start after any leading newlines
            int start = getSpanStart(mText, bullet);
            // End after a single trailing newline
            int end = getSpanEnd(mText);
            // Setup span and remove the mark
            BulletSpan span = new BulletSpan(16);
            mText.removeSpan(bullet);
            // Set the stripped span
            mText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The monospace span ends at the current text end, and no newline is added or trimmed.
     */
    private void endCode() {
        Code code = getLastSpan(mText, Code.class);
        if (code != null) {
            int start = getSpanStart(mText, code);
            int end = mText.length();
            TypefaceSpan span = new TypefaceSpan("monospace");
            mText.removeSpan(code);
            mText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Makes the quote author paragraph bold, from after any leading newlines to the current end.
     */
    private void endParagraph() {
        Paragraph paragraph = getLastSpan(mText, Paragraph.class);
        if (paragraph != null) {
            int start = getSpanStart(mText, paragraph);
            int end = mText.length();
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            mText.removeSpan(paragraph);
            mText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Text inside intercepted elements is still appended by the wrapped handler, so the markers
     * bracket it.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        mHandler.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        mHandler.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        mHandler.processingInstruction(target, data);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        mHandler.setDocumentLocator(locator);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        mHandler.skippedEntity(name);
    }

    @Override
    public void startDocument() throws SAXException {
        mHandler.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        mHandler.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        mHandler.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        mHandler.endPrefixMapping(prefix);
    }

    /**
     * Empty marker types that exist only so an end tag can find its start position by class.
     */
    private static final class Block {
    }

    private static final class Bullet {
    }

    private static final class Code {
    }

    private static final class Paragraph {
    }
}
