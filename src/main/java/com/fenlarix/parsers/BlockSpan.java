/*
 * Draws a grey vertical bar in the leading margin of each line it covers. HtmlHandler applies it
 * to blockquote text.
 */
package com.fenlarix.parsers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * A spannable class that will create a left aligned quote line.
 */
final class BlockSpan implements LeadingMarginSpan {

    private static final int GREY_COLOR = Color.parseColor("#888888");

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int margin, int dir, int top,
                                  int baseline, int bottom, CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        // Save paint values
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        // Draw
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(GREY_COLOR);
        // The rectangle runs from margin to margin + dir * 2 and from the top to the bottom of the
        // line. This makes a bar two pixels wide that extends right for dir 1 and left for dir -1.
        canvas.drawRect(margin, top, margin + dir * 2, bottom, paint);
        // Restore paint values
        paint.setColor(color);
        paint.setStyle(style);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Each line is indented 16 pixels, which leaves room beyond the bar for every line, first
        // or not.
        return 16;
    }
}
