/*
 * Stand-in for the loading animation library (no registry serves it): a() starts a looping
 * animation, a dot that grows and shrinks, redrawn on each frame while the view is shown.
 */
package com.cleveroad.androidmanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class LoadingAnimationView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean running;

	public LoadingAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
	}

	public void a() {
		running = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!running) {
			return;
		}
		float phase = (SystemClock.uptimeMillis() % 1000) / 1000f;
		float radius = Math.min(getWidth(), getHeight()) / 2f * (0.3f + 0.7f * Math.abs(1 - 2 * phase));
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
		postInvalidateOnAnimation();
	}
}
