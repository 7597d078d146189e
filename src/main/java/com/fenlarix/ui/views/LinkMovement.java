/*
 * Opens a touched URLSpan through Utils.openUri when the finger lifts, and hands every other touch
 * to Touch for scrolling. A single instance is shared through a lazily loaded holder class.
 */
package com.fenlarix.ui.views;

import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fenlarix.utils.Utils;

public class LinkMovement extends LinkMovementMethod {
    private LinkMovement() {}

    public static LinkMovement getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            final URLSpan link = getSpan(widget, buffer, event);
            if (link != null) {
                Utils.openUri(widget.getContext(), null, Uri.parse(link.getURL()));
                return true;
            }
        }
        // Skips LinkMovementMethod's own touch handling, so its link selection and default click
        // are not used.
        return Touch.onTouchEvent(widget, buffer, event);
    }

    private static URLSpan getSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Shifts the touch point into layout coordinates: subtract the view's total padding, then
        // add the scroll so that scrolled text maps to the right line.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();

        final Layout layout = widget.getLayout();
        final int line = layout.getLineForVertical(y);
        final int off = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns the spans covering that offset; when several overlap, the
        // first is taken.
        final URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);
        if (links.length != 0) {
            return links[0];
        }
        return null;
    }

    private static final class Holder {
        private static final LinkMovement INSTANCE = new LinkMovement();
    }
}
