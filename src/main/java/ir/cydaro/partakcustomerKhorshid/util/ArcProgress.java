/*
 * Draws a grey track arc, then a green arc covering progress percent of it, then the percentage
 * and two text lines centred inside. Each setter stores its value and calls invalidate, so the
 * next onDraw uses it.
 */
package ir.cydaro.partakcustomerKhorshid.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An open arc filled to the percentage of credit left, with the megabytes and days left inside it. */
public class ArcProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String hajm = "";
    private String rooz = "";
    /**
     * The sweep of the full track in degrees; the gap it leaves is centred at the bottom.
     */
    private float arcAngle = 270;
    private int progress;
    private float strokeWidth = 10;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHajm(String hajm) {
        this.hajm = hajm;
        invalidate();
    }

    public void setRooz(String rooz) {
        this.rooz = rooz;
        invalidate();
    }

    public void setArcAngle(float arcAngle) {
        this.arcAngle = arcAngle;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public String getHajm() {
        return hajm;
    }

    public String getRooz() {
        return rooz;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the stroke width on every side, so the thick stroke, which is
        // centred on the oval, is not clipped at the view's edges.
        RectF oval = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        // Canvas angles run clockwise from three o'clock, so 270 points straight up. With a 270
        // degree track the arc starts at 135 and ends at 405, which leaves the bottom quarter
        // open.
        float start = 270 - arcAngle / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, start, arcAngle, false, paint);
        paint.setColor(Color.rgb(76, 175, 80));
        // Because arcAngle is a float, the sweep is not truncated: progress 37 on a 270 degree
        // track sweeps 99.9 degrees.
        canvas.drawArc(oval, start, arcAngle * progress / 100, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        paint.setTextSize(getHeight() / 6f);
        canvas.drawText(progress + "%", x, y, paint);
        paint.setTextSize(getHeight() / 12f);
        canvas.drawText(hajm, x, y + getHeight() / 8f, paint);
        canvas.drawText(rooz, x, y + getHeight() / 4.5f, paint);
    }
}
