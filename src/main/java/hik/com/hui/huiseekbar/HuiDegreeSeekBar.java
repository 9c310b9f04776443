/*
 * Adds a row of scale marks and number labels to HuiSeekBar. Each entry of position gets a mark
 * image and the degreeText label at the same index. Entries outside minValue..maxValue are
 * skipped. The constructor replaces the inherited paddingHeight, lineEdges and mTouchX values, and
 * the overridden vertical getters add vhHeight to the base positions.
 */
package hik.com.hui.huiseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 刻度SeekBar
 */
public class HuiDegreeSeekBar extends HuiSeekBar {
    /**
     * These are parallel arrays: degreeText must be at least as long as position, or the label
     * loop indexes past its end.
     */
    public String [] degreeText = {"0","25","50","75","100"};
    public int [] position = {0,25,50,75,100};
    private Paint textPaint;
    /**
     * At 0, the three getter overrides below shift nothing.
     */
    private int vhHeight = 0;
    protected Drawable mDegreeDrawable;
    protected Bitmap mDegreeBitmap;

    public HuiDegreeSeekBar(Context context) {
        this(context, null);
    }

    public HuiDegreeSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        // 设置一些继承的变量
        paddingHeight = 100;
        lineEdges = 30;
        // Resets the start x to the new lineEdges so the thumb begins at the left end of the
        // track.
        mTouchX = lineEdges;

        mDegreeDrawable = context.getResources().getDrawable(R.mipmap.hui_seek_degress);
        mDegreeBitmap = drawableToBitmap(mDegreeDrawable);
    }

    @Override
    protected void onDrawLineBefore(Canvas canvas){
        onDrawDegreeScale(canvas);
        onDrawDegreeText(canvas);
    }

    void initPaint(){
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.hui_seek_bar_text_size);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#B3000000"));  //透明黑色
    }

    private void onDrawDegreeScale(Canvas canvas){
        Drawable d = mDegreeDrawable;
        if (d != null) {
            // Centres the mark vertically: a measured height of 100 and a 20 px image give a top
            // of 40.
            int scaleT = (measuredHeight - d.getIntrinsicHeight())/2;

            canvas.save();
            for(int i = 0 ; i < position.length; i++){
                // Maps a value to x with integer arithmetic: min 0, max 100, barWidth 400 gives
                // 25*400/100+30 = 130. Needs maxValue != minValue, and as with the labels,
                // out-of-range values are skipped.
                if(position[i] < minValue || position[i] > maxValue)
                    continue;
                int drawX = (position[i]-minValue)*barWidth/(maxValue - minValue) + lineEdges;
                int scaleX = drawX - d.getIntrinsicWidth()/2;
                canvas.drawBitmap(mDegreeBitmap, scaleX, scaleT, new Paint());
            }
            canvas.restore();
        }
    }

    private void onDrawDegreeText(Canvas canvas){
        // Label baselines are 10 px below the label's text height from the top.
        float startY = 10.0F;
        // Computed locally from the measured width, e.g. 460 - 2*30 = 400.
        int barWidth = this.measuredWidth - lineEdges * 2;
        Rect rect = new Rect();
        for(int i = 0 ; i < position.length; i++){
            if(position[i] < minValue || position[i] > maxValue  )
                continue;
            // Integer division happens before the float conversion: (25-0)*400/100 = 100, plus 30
            // gives 130. This needs maxValue != minValue.
            float drawX = (position[i] - minValue) * barWidth / (maxValue - minValue) + lineEdges;
            textPaint.getTextBounds(degreeText[i], 0, degreeText[i].length(), rect);
            int width = rect.width();
            int height = rect.height();
            // The first label is left-aligned at its mark, the last right-aligned to end at it,
            // and the others centred, so the end labels stay inside the view.
            if(i == 0)
                canvas.drawText(degreeText[i], drawX, height + startY, textPaint);
            else if((position.length - 1) == i)
                canvas.drawText(degreeText[i], drawX - width, height + startY, textPaint);
            else
                canvas.drawText(degreeText[i], drawX - width / 2, height + startY, textPaint);
        }
    }

    protected int getLineBottom() {
        return super.getLineBottom()+vhHeight;
    }

    protected int getLineTop(){
        return super.getLineTop()+vhHeight;
    }

    protected int getPointTop(){
        return super.getPointTop()+vhHeight;
    }
}
