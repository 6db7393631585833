/*
 * Draws a two-thumb range bar and moves whichever thumb is nearer the finger. Both selections are
 * fractions of the track from 0 to 1. toX maps a fraction to pixels between ends inset by the
 * thumb radius, and the touch handler maps pixels back. The listener is called only when the
 * finger lifts, with both fractions turned by toValue into the type of the given minimum.
 */
package com.welnovex.cart.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range bar with two thumbs between an absolute minimum and maximum. Selected values are kept
 * normalized (0 to 1) and converted back to T when the listener is called.
 */
public class AgeCustomSeekbar<T extends Number> extends View {

	private final T absoluteMin;
	private final double min, max;
	private final float radius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private double selectedMin = 0, selectedMax = 1;
	private boolean draggingMax;
	private OnRangeSeekBarChangeListener<T> listener;

	public interface OnRangeSeekBarChangeListener<T> {

		void onRangeSeekBarValuesChanged(AgeCustomSeekbar<?> bar, T minValue, T maxValue);
	}

	public AgeCustomSeekbar(T absoluteMin, T absoluteMax, Context context) {
		super(context);
		this.absoluteMin = absoluteMin;
		min = absoluteMin.doubleValue();
		max = absoluteMax.doubleValue();
		radius = OpenCartUtils.convertDpToPixel(12, context);
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The default width is 16 radii, and the height is fixed at 3 radii so that a thumb's
		// 2-radius diameter fits.
		setMeasuredDimension(getDefaultSize((int) (radius * 16), widthMeasureSpec), (int) (radius * 3));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		paint.setStrokeWidth(radius / 3);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(radius, y, getWidth() - radius, y, paint);
		paint.setColor(0xFF33B5E5);
		canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, paint);
		canvas.drawCircle(toX(selectedMin), y, radius, paint);
		canvas.drawCircle(toX(selectedMax), y, radius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The thumb nearer the touch is dragged.
			draggingMax = x > (toX(selectedMin) + toX(selectedMax)) / 2;
			getParent().requestDisallowInterceptTouchEvent(true);
		// There is no break above, so a down event also moves the chosen thumb to the finger.
		case MotionEvent.ACTION_MOVE:
			// This is the track fraction under the finger, clamped to 0..1; e.g. width 400 and
			// radius 20 give (210 - 20) / 360 ≈ 0.53 at x = 210.
			double value = Math.min(1, Math.max(0, (x - radius) / (getWidth() - 2 * radius)));
			if (draggingMax) {
				// The thumbs cannot cross: the max stays at or above selectedMin, and the min
				// stays at or below selectedMax.
				selectedMax = Math.max(value, selectedMin);
			} else {
				selectedMin = Math.min(value, selectedMax);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			listener.onRangeSeekBarValuesChanged(this, toValue(selectedMin), toValue(selectedMax));
			break;
		}
		return true;
	}

	private float toX(double normalized) {
		return (float) (radius + normalized * (getWidth() - 2 * radius));
	}

	@SuppressWarnings("unchecked")
	private T toValue(double normalized) {
		// Linear interpolation; e.g. bounds 18 and 65 at fraction 0.5 give 41.5, which is returned
		// as 42 for an Integer bar.
		double value = min + normalized * (max - min);
		if (absoluteMin instanceof Double) {
			return (T) Double.valueOf(value);
		} else if (absoluteMin instanceof Float) {
			return (T) Float.valueOf((float) value);
		} else if (absoluteMin instanceof Long) {
			return (T) Long.valueOf(Math.round(value));
		}
		return (T) Integer.valueOf((int) Math.round(value));
	}
}
