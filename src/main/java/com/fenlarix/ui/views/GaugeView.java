/*
 * Draws a circular gauge: a faint full ring as the track and an opaque arc for points over range
 * that ends at 12 o'clock, with round dots at both ends. onSizeChanged fixes the bounds and
 * radius, onDraw derives the arc from the current points and range, and the setters store a value
 * and redraw.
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

public class GaugeView extends View {
    private final Paint mPrimaryPaint;
    private final Paint mSecondaryPaint;
    private final RectF mRectF;

    private int mRange = 100;
    private int mPoints;
    private float mStrokeWidth = 10f;

    /**
     * Radius of the stroke's centerline, used to place the round caps; set in onSizeChanged.
     */
    private float mRadius;

    public GaugeView(Context context) {
        this(context, null);
    }

    public GaugeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("all")
    public GaugeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int color = ContextCompat.getColor(context, R.color.pimiento);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GaugeView, defStyle, 0);
            // With no attrs the range and stroke keep the same defaults as here.
            mRange = a.getInt(R.styleable.GaugeView_gauge_range, 100);
            mPoints = a.getInt(R.styleable.GaugeView_gauge_points, 0);
            mStrokeWidth = a.getDimension(R.styleable.GaugeView_gauge_stroke_width, 10f);
            color = a.getColor(R.styleable.GaugeView_gauge_stroke_color, color);
            a.recycle();
        }

        // No style is set here because onDraw switches this paint between stroke and fill on every
        // pass.
        mPrimaryPaint = new Paint();
        mPrimaryPaint.setAntiAlias(true);
        mPrimaryPaint.setStrokeWidth(mStrokeWidth);

        mSecondaryPaint = new Paint();
        mSecondaryPaint.setAntiAlias(true);
        mSecondaryPaint.setStrokeWidth(mStrokeWidth / 2);
        mSecondaryPaint.setStyle(Paint.Style.STROKE);

        mRectF = new RectF();

        setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(mRectF, 0, 360, false, mSecondaryPaint);

        // Canvas angles start at 3 o'clock and grow clockwise, so 270 is 12 o'clock and 630 is 270
        // plus 360. With points 25 and range 100, value is 90 and start is 540 % 360 = 180, so the
        // arc runs clockwise from 9 o'clock to 12.
        final float value = ((float) mPoints / mRange) * 360;
        final float start = (630 - value) % 360;

        // Reset to stroke because the caps below leave the paint on fill from the previous draw.
        mPrimaryPaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(mRectF, start, value, false, mPrimaryPaint);

        // Rounded cap at the 12 o'clock end of the arc.
        final float capX = mRectF.centerX();
        final float capY = mRectF.centerY() - mRadius;
        mPrimaryPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(capX, capY, mStrokeWidth / 2, mPrimaryPaint);

        // The second cap sits at the start angle, the arc's counter-clockwise end; with start 180
        // it lands at the ring's leftmost point.
        final float endX = mRectF.centerX() + mRadius * (float) Math.cos(Math.toRadians(start));
        final float endY = mRectF.centerY() + mRadius * (float) Math.sin(Math.toRadians(start));
        canvas.drawCircle(endX, endY, mStrokeWidth / 2, mPrimaryPaint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        final int h = height - getPaddingTop() - getPaddingBottom();
        final int w = width - getPaddingLeft() - getPaddingRight();
        // With w and h of 100 and stroke 10, the rect is inset 5 per side and is 90 across, and
        // the radius below comes to 45, the stroke's centerline.
        final float margin = mStrokeWidth / 2;
        final float diffX = Math.max(w - h, 0) / 2;
        final float diffY = Math.max(h - w, 0) / 2;
        mRectF.set(getPaddingLeft() + diffX + margin,
                getPaddingTop() + diffY + margin,
                width - getPaddingRight() - diffX - margin,
                height - getPaddingBottom() - diffY - margin);
        // The ring fits the smaller side, so the caps use that side too.
        mRadius = (Math.min(w, h) - mStrokeWidth) / 2;
        invalidate();
    }

    /**
     * For example, 50 points with range 100 gives 60000 / 100 = 600 ms.
     */
    public long getDuration(int points) {
        // Scales duration so a full range takes 1200 ms; integer division truncates before
        // rounding.
        return Math.round((points * 1200) / mRange);
    }

    /**
     * Only redraws, since the arc is computed in onDraw and no bounds need recalculating.
     */
    public void setPoints(int points) {
        mPoints = points;
        invalidate();
    }

    public void setColor(@ColorInt int color) {
        mPrimaryPaint.setColor(color);
        mSecondaryPaint.setColor(color);
        mSecondaryPaint.setAlpha(51);
        invalidate();
    }

    public void setRange(int range) {
        mRange = range;
        invalidate();
    }
}
