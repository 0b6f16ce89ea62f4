package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the speedviewlib gauge (com.github.anastr:speedviewlib), which the registry does
 * not serve. It holds a range and a value, kept inside the range, and draws them plainly: a
 * 270-degree arc, a needle at the value and the value as text. It moves at once, not animated.
 */
public class SpeedView extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;

    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed = 0f;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(12f);
        track.setColor(Color.LTGRAY);
        needle.setStrokeWidth(6f);
        needle.setColor(Color.rgb(0x15, 0x65, 0xC0));
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
        invalidate();
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    /** Moves the needle to the value, held at the nearer end of the range when outside it. */
    public void speedTo(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - track.getStrokeWidth();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, START_ANGLE, SWEEP, false, track);

        float span = maxSpeed - minSpeed;
        float fraction = span > 0f ? (speed - minSpeed) / span : 0f;
        double angle = Math.toRadians(START_ANGLE + SWEEP * fraction);
        float length = radius * 0.85f;
        canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(angle)),
                cy + (float) (length * Math.sin(angle)), needle);

        text.setTextSize(size / 8f);
        canvas.drawText(String.valueOf(Math.round(speed)), cx, cy + radius * 0.6f, text);
    }
}
