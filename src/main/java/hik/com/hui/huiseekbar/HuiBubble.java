/*
 * Draws a bubble image with a text label over it, both centred horizontally on a settable x
 * position. The constructors load the bubble image, render it to a bitmap once and build the text
 * paint. setPosition and setText store their value and call invalidate, so the next onDraw
 * repaints the bubble first and then the text on top of it. onMeasure sizes the view from the
 * image's intrinsic size, clamped to 24..208, and then adds paddingHeight to the height.
 */
package hik.com.hui.huiseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import hik.com.hui.huiseekbar.utils.LogUtil;

public class HuiBubble extends View {
    int measuredWidth, measuredHeight;
    private int mDuration =  0;
    private int lineEdges = 30;
    /**
     * Horizontal centre shared by the bubble and the text. It starts at lineEdges (30) until
     * setPosition is called.
     */
    int mTouchX = lineEdges;
    String msg = "";
    int mMinWidth = 24;
    int mMaxWidth = 208;
    int mMinHeight = 24;
    int mMaxHeight = 208;
    /**
     * Extra height added in onMeasure; the bubble is drawn half of it (5 px) below the top.
     */
    int paddingHeight = 10;

    private Context context;

    /**
     * Like the attrs constructors, this one loads the bubble image and the text paint.
     */
    public HuiBubble(Context context) {
        this(context, null);
    }

    /**
     * Every constructor ends here, so the bubble bitmap and text paint always exist before any
     * draw. The bitmap is rendered once here rather than in each onDraw.
     */
    public HuiBubble(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        mBubberDrawable = context.getResources().getDrawable(R.mipmap.hui_seek_msg);
        mBubberBitmap = drawableToBitmap(mBubberDrawable);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.hui_seek_bar_text_size);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#C0FFFFFF"));  //透明白色
    }

    /**
     * The value is the centre x for both the image and the text, not a left edge.
     */
    public void setPosition(int position){  //拖动气泡的位置
        mTouchX = position;
        invalidate();
    }
    /**
     * msg must not be null, because onDrawText calls msg.length() on it.
     */
    public void setText(String msg){
        this.msg = msg;
        invalidate();
    }

    public HuiBubble(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private Drawable mBubberDrawable;
    private Bitmap mBubberBitmap;
    private Paint textPaint;

    /**
     * Renders at the drawable's intrinsic size, and createBitmap throws if that size is 0 or
     * negative. The bitmap uses ARGB_8888 for any non-opaque drawable so transparency is kept, and
     * RGB_565 otherwise.
     */
    private static Bitmap drawableToBitmap(Drawable drawable){

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = mBubberDrawable;
        int dw = 0;
        int dh = 0;
        if (d != null) {
            // Clamps the image size into 24..208: an intrinsic width of 300 gives 208, and 10
            // gives 24.
            dw = Math.max(mMinWidth, Math.min(mMaxWidth, d.getIntrinsicWidth()));
            dh = Math.max(mMinHeight, Math.min(mMaxHeight, d.getIntrinsicHeight()));
        }
        // The parent's spec can override the desired size; an EXACTLY spec of 500 yields 500
        // whatever dw is.
        this.measuredWidth = resolveSizeAndState(dw, widthMeasureSpec, 0);
        this.measuredHeight = resolveSizeAndState(dh, heightMeasureSpec, 0);
        LogUtil.d("measuredWidth "+measuredWidth + " , widthMeasureSpec" + widthMeasureSpec);

        // The padding is added after resolving, so a resolved height of 60 becomes 70.
        this.measuredHeight += paddingHeight;
        setMeasuredDimension(measuredWidth,measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawBubble(canvas);
        onDrawText(canvas);
    }

    private void onDrawBubble(Canvas canvas){
        if (mBubberDrawable != null) {

            // Centres the image on mTouchX: with a touch at 100 and a 40 px image, the left edge
            // is 80.
            int pointX = mTouchX - mBubberDrawable.getIntrinsicWidth()/2;

            canvas.save();
            canvas.drawBitmap(mBubberBitmap, pointX, paddingHeight/2, new Paint());
            canvas.restore();
        }
    }

    private void onDrawText(Canvas canvas){

        Rect rect = new Rect();
        textPaint.getTextBounds(msg, 0, msg.length(), rect);
        int width = rect.width();
        int height = rect.height();

        // Centres the text on the same x: text 20 px wide at x 100 starts at 90. The baseline sits
        // at paddingHeight plus half the image height.
        int pointX = mTouchX - (width)/2;
        canvas.drawText(msg, pointX, paddingHeight +mBubberDrawable.getIntrinsicHeight()/2 , textPaint);
    }

}
