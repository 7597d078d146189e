/*
 * Draws a horizontal bar: a rounded rectangle filled in proportion to points over range, with a
 * translucent full-width track drawn on top. Both rectangles are computed in onSizeChanged, so the
 * points and range setters rerun that method with the current size.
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

public class LineView extends View {
    private final Paint mPrimaryPaint;
    private final Paint mSecondaryPaint;
    private final RectF mPrimaryRectF;
    private final RectF mSecondaryRectF;

    /**
     * Corner radius from line_radius; without attributes, this, mPoints and mRange all stay 0.
     */
    private float mRadius;
    private int mPoints;
    private int mRange;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("all")
    public LineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int color = ContextCompat.getColor(context, R.color.pimiento);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineView, defStyle, 0);
            mPoints = a.getInt(R.styleable.LineView_line_points, 0);
            mRadius = a.getDimension(R.styleable.LineView_line_radius, 0f);
            mRange = a.getInt(R.styleable.LineView_line_range, 100);
            color = a.getColor(R.styleable.LineView_line_tint, color);
            a.recycle();
        }

        mPrimaryPaint = new Paint();
        mPrimaryPaint.setAntiAlias(true);
        mPrimaryPaint.setStyle(Paint.Style.FILL);

        mSecondaryPaint = new Paint();
        mSecondaryPaint.setAntiAlias(true);
        mSecondaryPaint.setStyle(Paint.Style.FILL);

        mPrimaryRectF = new RectF();
        mSecondaryRectF = new RectF();

        setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mPrimaryRectF, mRadius, mRadius, mPrimaryPaint);
        // The track is drawn after the fill, so the fill shows through the track's reduced alpha.
        canvas.drawRoundRect(mSecondaryRectF, mRadius, mRadius, mSecondaryPaint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        final int w = width - getPaddingLeft() - getPaddingRight();
        final float percent = (float) mPoints / mRange;
        // Clamps the fill to the content width: with w 200, points 30 and range 100 it is 60 px,
        // while points above the range stop at 200 and negative points stop at 0.
        final float value = Math.min(Math.max(percent * w, 0), w);
        // Fill and track share their left, top and bottom edges; only the right edge differs.
        mPrimaryRectF.set(getPaddingLeft(), getPaddingTop(), value + getPaddingLeft(), height - getPaddingBottom());
        mSecondaryRectF.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        invalidate();
    }

    public void setColor(@ColorInt int color) {
        mPrimaryPaint.setColor(color);
        mSecondaryPaint.setColor(color);
        // Must follow setColor, which also sets alpha from the color; 51 of 255 is about 20%
        // opacity.
        mSecondaryPaint.setAlpha(51);
        invalidate();
    }

    public void setPoints(int points) {
        mPoints = points;
        // Before layout, getWidth() and getHeight() return 0, so the rects collapse; the stored
        // points still apply when the real onSizeChanged runs.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    public void setRange(int range) {
        mRange = range;
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
