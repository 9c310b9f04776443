/*
 * Turns HuiSeekBar into a bar that snaps to five fixed nodes labelled 0, 25, 50, 75 and 100.
 * onMeasure recomputes the node centres once the width is known. A touch selects the nearest node,
 * and release moves mTouchX onto that node's centre. When enabled, nodes before the selected one
 * use the current-node image and later ones the far-node image; the selected node shows the far
 * image until the touch reaches its centre. When disabled, only the selected node uses the current
 * image and the rest use the disable image.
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

import hik.com.hui.huiseekbar.utils.LogUtil;

/**
 * 离散SeekBar
 */
public class HuiDiscreteSeekBar extends HuiSeekBar {
    private String [] degreeText = {"0","25","50","75","100"};
    private int [] position = {0,25,50,75,100};
    /**
     * Filled in onMeasure; the touch handlers read it, so they need a measure pass first.
     */
    private int [] centerPointX;  //记录各节点中心X坐标

    /**
     * An index into position, not a value: 2 means the node labelled 50.
     */
    private int curPosition = 0;  // 1，2，3， 默认是0
    private Paint textPaint;
    /**
     * Moves the line, its bottom and the points 20 px lower than the base class places them.
     */
    private int vhHeight = 20;

    Drawable currentNodeDrawable;
    Bitmap currentNodeBitmap;
    Drawable farNodeDrawable;
    Bitmap farNodeBitmap;
    public HuiDiscreteSeekBar(Context context) {
        this(context, null);
        // No progressDrawable attribute here, so passed and current nodes use the current node image.
        mProgressDrawable = currentNodeDrawable;
        mCurrentBitmap = currentNodeBitmap;
    }

    public HuiDiscreteSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        // 设置一些继承的变量
        paddingHeight = 80;  //间距

        currentNodeDrawable = context.getResources().getDrawable(R.mipmap.hui_seek_current_node);
        currentNodeBitmap = drawableToBitmap(currentNodeDrawable);

        farNodeDrawable = context.getResources().getDrawable(R.mipmap.hui_seek_point_disable);
        farNodeBitmap = drawableToBitmap(farNodeDrawable);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super so that measuredWidth holds the new width.
        calcCenterPointX();
    }

    //--------------------------------------------- 画断点区域--------------------------------------------------//
    protected void onDrawDisablePointBefore(Canvas canvas){
        canvas.save();

        int barWidth = this.measuredWidth - lineEdges * 2;
        for(int i = 0 ; i < position.length; i++){
            if(position[i] < minValue || position[i] > maxValue  )
                continue;
            float drawX = (position[i] - minValue) * barWidth / (maxValue - minValue) + lineEdges;
            // The disable image's width centres every image drawn here, including the current-node
            // one.
            int width = mDrawableDisable.getIntrinsicWidth();

            if(i == curPosition)
                canvas.drawBitmap(mCurrentBitmap,drawX - width/2,  getPointTop(), new Paint());  //绘制当前选择按钮
            else
                canvas.drawBitmap(mDisableBitmap,drawX - width/2,  getPointTop(), new Paint());  //绘制disable按钮

        }
        canvas.restore();
    }

    @Override
    protected void onDrawPointBefore(Canvas canvas){
        if(!isEnabled())
            onDrawDisablePointBefore(canvas);
        else
            onDrawDiscretePoint(canvas);
    }

    //---------------------------------------------画圆形图标区域--------------------------------------------------//
    private void onDrawDiscretePoint(Canvas canvas){
        canvas.save();
        int barWidth = this.measuredWidth - lineEdges * 2;
        for(int i = 0 ; i < position.length; i++){
            if(position[i] < minValue || position[i] > maxValue )
                continue;
            float drawX = (position[i] - minValue) * barWidth / (maxValue - minValue) + lineEdges;
            int width = farNodeDrawable.getIntrinsicWidth();

            // With curPosition 2, nodes 0 and 1 draw the current image. Node 2 draws the far image
            // while mTouchX is left of its centre, e.g. touch 220 against centre 230.
            if(i < curPosition)
                canvas.drawBitmap(mCurrentBitmap,drawX - width/2,  getPointTop(), new Paint());  //绘制已选择按钮
            else if(i == curPosition){
                if(mTouchX < centerPointX[i])
                    canvas.drawBitmap(farNodeBitmap, drawX - width/2,  getPointTop(), new Paint());
                else
                    canvas.drawBitmap(mCurrentBitmap,drawX - width/2,  getPointTop(), new Paint());  //绘制当前用户点中的按钮
            }
            else
                canvas.drawBitmap(farNodeBitmap,drawX - width/2,  getPointTop(), new Paint());  //绘制连续的非选择按钮
        }
        canvas.restore();
    }


    //---------------------------------------------画刻度区域--------------------------------------------------//
    @Override
    protected void onDrawLineBefore(Canvas canvas){
        onDrawDegreeText(canvas);
    }

    void initPaint(){
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.hui_seek_bar_text_size);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#B3000000"));  //透明黑色
    }

    private void onDrawDegreeText(Canvas canvas){
        // Labels here sit on a fixed baseline of 50, above the line, which vhHeight and
        // paddingHeight move down.
        float startY = 50.0F;
        int barWidth = this.measuredWidth - lineEdges * 2;
        Rect rect = new Rect();
        for(int i = 0 ; i < position.length; i++){
            if(position[i] < minValue || position[i] > maxValue  )
                continue;
            float drawX = (position[i] - minValue) * barWidth / (maxValue - minValue) + lineEdges;
            textPaint.getTextBounds(degreeText[i], 0, degreeText[i].length(), rect);
            int width = rect.width();
            // Same alignment as the scale bar: the first label is left-aligned, the last
            // right-aligned, and the others centred.
            if(i == 0)
                canvas.drawText(degreeText[i], drawX, startY, textPaint);
            else if((position.length - 1) == i)
                canvas.drawText(degreeText[i], drawX - width, startY, textPaint);
            else
                canvas.drawText(degreeText[i], drawX - width / 2, startY, textPaint);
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

    //---------------------------------------------触摸事件--------------------------------------------------//
    private void calcCenterPointX(){
        centerPointX = new int[position.length];
        int barWidth = this.measuredWidth - lineEdges * 2;
        for(int i = 0 ; i < position.length; i++)
            centerPointX[i] = (position[i] - minValue) * barWidth / (maxValue - minValue) + lineEdges;
    }

    private int getRecentPositionIndex(int x){
        int dis = Integer.MAX_VALUE; // 最小距离
        int index = 0;
        for(int i = 0 ; i < position.length; i++){
            // The strict comparison keeps the lower index on a tie: x = 80 lies 50 from both 30
            // and 130, so the result is 0.
            if( dis > Math.abs(x - centerPointX[i])){
                dis = Math.abs(x - centerPointX[i]);
                index = i;
            }
        }
        return index;
    }

    protected void onTouchEventDeal(int x){
        // The base handling runs first; the nearest node is then recorded for drawing and for the
        // snap on release.
        super.onTouchEventDeal(x);
        curPosition = getRecentPositionIndex(x);
        LogUtil.d("curPosition "+curPosition);
    }

    protected void onTouchActionUp(){
        // Snaps the thumb onto the selected node's centre before the base release handling runs.
        mTouchX = centerPointX[curPosition];
        invalidate();
        super.onTouchActionUp();
    }
}
