/*
 * Draws a ring fitted to a centered square as two concentric strokes of one color: an opaque band
 * and a half-width band at reduced alpha. The ring's geometry is recomputed whenever the view is
 * resized.
 */
package com.fenlarix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fenlarix.R;

public class BorderView extends View {
    private final Paint mPrimaryPaint;
    private final Paint mSecondaryPaint;
    private final RectF mPrimaryRectF;
    private final RectF mSecondaryRectF;

    /**
     * Stays 0 when no attributes are given, since only the styled-attribute branch assigns it.
     */
    private float mStrokeWidth;

    public BorderView(Context context) {
        this(context, null);
    }

    public BorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("all")
    public BorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The pimiento resource color is the default; the border_color attribute overrides it.
        int color = ContextCompat.getColor(context, R.color.pimiento);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BorderView, defStyle, 0);
            mStrokeWidth = a.getDimension(R.styleable.BorderView_border_width, 10f);
            color = a.getColor(R.styleable.BorderView_border_color, color);
            a.recycle();
        }

        mPrimaryPaint = new Paint();
        mPrimaryPaint.setAntiAlias(true);
        mPrimaryPaint.setStrokeWidth(mStrokeWidth);
        mPrimaryPaint.setStyle(Paint.Style.STROKE);

        mSecondaryPaint = new Paint();
        mSecondaryPaint.setAntiAlias(true);
        mSecondaryPaint.setStrokeWidth(mStrokeWidth / 2);
        mSecondaryPaint.setStyle(Paint.Style.STROKE);

        mPrimaryRectF = new RectF();
        mSecondaryRectF = new RectF();

        setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The secondary band is drawn first, so the primary paints over it wherever they overlap.
        canvas.drawArc(mSecondaryRectF, 0, 360, false, mSecondaryPaint);
        canvas.drawArc(mPrimaryRectF, 0, 360, false, mPrimaryPaint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        final int h = height - getPaddingTop() - getPaddingBottom();
        final int w = width - getPaddingLeft() - getPaddingRight();
        // Insets by half the stroke because a stroke is centered on its path. With stroke 10, the
        // primary band spans 0–10 px in from the square's edge, and the secondary band (5 wide,
        // inset 7.5) spans 5–10 px.
        final float primaryInset = mStrokeWidth / 2;
        final float secondaryInset = (mStrokeWidth / 4) * 3;
        // These margins center a square in the padded area: w 200 and h 100 give marginX 50 and
        // marginY 0. The int is halved before it widens to float, so an odd difference such as 101
        // yields 50.
        final float marginX = Math.max(w - h, 0) / 2;
        final float marginY = Math.max(h - w, 0) / 2;
        mPrimaryRectF.set(getPaddingLeft() + marginX + primaryInset,
                getPaddingTop() + marginY + primaryInset,
                width - getPaddingRight() - marginX - primaryInset,
                height - getPaddingBottom() - marginY - primaryInset);
        mSecondaryRectF.set(getPaddingLeft() + marginX + secondaryInset,
                getPaddingTop() + marginY + secondaryInset,
                width - getPaddingRight() - marginX - secondaryInset,
                height - getPaddingBottom() - marginY - secondaryInset);
        invalidate();
    }

    public void setColor(@ColorInt int color) {
        mPrimaryPaint.setColor(color);
        mSecondaryPaint.setColor(color);
        // Must follow setColor, which also sets alpha from the color; 51 of 255 leaves the
        // secondary band at about 20% opacity.
        mSecondaryPaint.setAlpha(51);
        invalidate();
    }
}
