/*
 * Reuses one Path across draws. Each onDraw rebuilds the circle from the view's current size,
 * clips the canvas to it, and only then lets ImageView draw the image.
 */
package com.welnovex.cart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image clipped to the largest centred circle.
 */
public class CircularImageView extends ImageView {

	private final Path path = new Path();

	public CircularImageView(Context context) {
		super(context);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		// The radius is half the shorter side: a 200 by 100 view gives a circle centred at (100,
		// 50) with radius 50.
		path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
