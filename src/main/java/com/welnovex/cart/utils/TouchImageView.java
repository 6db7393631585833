package com.welnovex.cart.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView zoomed by pinching and moved by dragging with one finger.
 */
public class TouchImageView extends ImageView {

	/**
	 * Holds every scale and pan so far; it is applied to the view after each event.
	 */
	private final Matrix matrix = new Matrix();
	private ScaleGestureDetector scaleDetector;
	private float lastX, lastY;
	private boolean dragging;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Scaling about the focus point keeps the spot between the fingers in place.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The first touch takes over the matrix of the layout's scale type.
		if (getScaleType() != ScaleType.MATRIX) {
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		scaleDetector.onTouchEvent(event);
		// Only single-finger moves pan, so a pinch does not also drag the image.
		boolean move = event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1;
		if (move && dragging) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
		}
		// After a second finger lifts, dragging restarts from the next move.
		dragging = move || event.getActionMasked() == MotionEvent.ACTION_DOWN;
		lastX = event.getX();
		lastY = event.getY();
		setImageMatrix(matrix);
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
