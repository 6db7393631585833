/*
 * A SeekBar that writes its current progress number in bold red text near the top-left corner,
 * then draws the normal bar over it.
 */
package com.welnovex.cart.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class RadiusCustomSeekbar extends SeekBar {

    private int viewWidth;
    private int barHeight;

    public RadiusCustomSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setViewProperties(context);
    }

    public RadiusCustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewProperties(context);
    }
    public RadiusCustomSeekbar(Context context) {
        super(context);
        setViewProperties(context);
    }

    //intiate view properties
    private void setViewProperties(Context c) {
        // Padding is left 5, top 20, right 10, bottom 5 pixels; the 20-pixel top leaves room for
        // the label, whose baseline onDraw puts at y=15.
        setPadding(5, 20, 10, 5);
    }

    /** Set the dimensions of the view when resized or laid out. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // use the system-provided measures:
        viewWidth = getMeasuredWidth();
        barHeight = getMeasuredHeight();
        // Passes back exactly the sizes that super computed, after saving them in the two fields.
        setMeasuredDimension(viewWidth, barHeight);
    }

    /* DRAWING */
    /* Paint and draw to the canvas. */
    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint = new Paint();

        final int percent = getProgress();
        // Integer division, so any progress below 100 gives x=0 and progress 250 gives x=2.
        int x = getProgress() / 100;
        /* set up the paint object */
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        paint.setTextAlign(Align.LEFT);
        paint.setStrokeWidth(30);
        paint.setTextSize(15);
        canvas.drawText("" + percent, x, 15, paint);
        // Drawn after the text, so the track and thumb cover the label wherever they overlap.
        super.onDraw(canvas);

    }

}
