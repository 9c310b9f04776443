/*
 * Paints a filled rounded rectangle and, when the text is not empty, white text centred on it. The
 * constructor builds the shape from one corner radius and sets the fill colour on the
 * ShapeDrawable's paint. draw paints the shape first and then the text over it, sizing the text
 * from the current bounds on every call.
 */
package hik.bussiness.isms.elsphone.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

/**
 * A filled round rectangle with a text centred on it (e.g. a colour swatch, with an empty text).
 * Made with builder().buildRoundRect(text, color, radius).
 */
public class TextDrawable extends ShapeDrawable {

    private final String mText;
    private final Paint mTextPaint;

    private TextDrawable(String text, int color, int radius) {
        super(roundRect(radius));
        // Null becomes empty, so draw can call isEmpty safely; an empty text draws only the shape.
        mText = text == null ? "" : text;
        getPaint().setColor(color);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private static RoundRectShape roundRect(int radius) {
        // RoundRectShape wants eight values, an x and a y radius for each of the four corners;
        // filling all of them gives four equal round corners, and the null inner rectangle makes
        // the shape solid.
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        return new RoundRectShape(radii, null, null);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mText.isEmpty()) {
            return;
        }
        Rect bounds = getBounds();
        // Half the shorter side, e.g. bounds of 40 by 24 give a text size of 12.
        mTextPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically; e.g. ascent -11 and descent 3 put the baseline 4 px below the centre.
        float y = bounds.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, bounds.centerX(), y, mTextPaint);
    }

    public static class Builder {
        public TextDrawable buildRoundRect(String text, int color, int radius) {
            return new TextDrawable(text, color, radius);
        }
    }
}
