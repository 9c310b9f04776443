/*
 * Draws a vertical letter index of A–Z plus "#" and reports the letter under the finger. onMeasure
 * divides the height, less 10 pixels, into 27 equal rows. onDraw paints each letter and highlights
 * the touched row with a filled circle. Touch down and move events map the y position to a row,
 * store it, notify the listener and redraw.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import hik.business.fp.fpbphone.R;

public class SideBarView extends View {
    /**
     * 27 entries, matching the divisor used in onMeasure.
     */
    private String[] words = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    //A-Z每一项的高度
    private int mItemHeight;
    //A-Z外控件宽度
    private int mItemWidth;
    //画A-Z的笔
    private Paint mWordsPaint;
    //背景的笔，选中时出现
    private Paint mBgPaint;
    //接口
    private OnLetterChangeListener mOnLetterChangeListener;

    //标记点击的位置
    private int mTouchIndex = 0;


    public SideBarView(Context context) {
        super(context);
        init(context);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        mWordsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWordsPaint.setStyle(Paint.Style.FILL);
        // Paint text size is in pixels, so 12 is not scaled for screen density.
        mWordsPaint.setTextSize(12);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(context.getResources().getColor(R.color.fp_fpbphone_color_main));
    }


    /**
     * 测量控件
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a measured height of 550 gives (550 - 10) / 27 = 20 pixels per row; integer
        // division drops any remainder.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        //获取宽度
        mItemWidth = getMeasuredWidth();
        //获取高度
        int mHeight = getMeasuredHeight() - 10;
        //A-Z中每一项的高度
        mItemHeight = mHeight / 27;


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // "A" is highlighted before any touch because mTouchIndex starts at 0; an index outside
        // 0–26 highlights nothing.
        for (int i = 0; i < words.length; i++) {
            //判断是否按下
            if (mTouchIndex == i) {
                //画圆
                canvas.drawCircle(mItemWidth / 2, mItemHeight * i + mItemHeight / 2, 23, mBgPaint);
                //重置文字颜色
                mWordsPaint.setColor(Color.WHITE);
            } else {
                //重置点击以外的文字颜色
                mWordsPaint.setColor(Color.GRAY);
            }
            //画A-Z
            Rect rect = new Rect();
            //传入A-Z字符串和画笔，然后获取画笔的范围，存在Rect里面
            mWordsPaint.getTextBounds(words[i], 0, 1, rect);
            //获取上面文字的宽度
            int width = rect.width();
            //文字X=mItemWudth/2-width/2
            //文字Y=mItemWidth/2+mItemHeight*i
            float x = mItemWidth / 2 - width / 2;
            // Example with width 40 and row height 20, row 2: the circle is centred at (20, 50)
            // with radius 23, the text baseline sits at 20 + 40 = 60, and x is 20 minus half the
            // glyph width.
            float y = mItemWidth / 2 + mItemHeight * i;
            canvas.drawText(words[i], x, y, mWordsPaint);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        //获取触摸动作
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //点击Y
                float y = event.getY();
                //获取点击了A-Z哪一个
                int tempIndex = (int) (y / mItemHeight);
                // Example with 20-pixel rows: y = 95 gives index 4 ("E"), while y = 545 gives 27,
                // which is stored but lies past the last letter, so no callback fires and no row
                // is highlighted.
                if (tempIndex != mTouchIndex) {
                    //如果点击位置发生了改变
                    mTouchIndex = tempIndex;
                }
                //设置回调，仅在位置处于0到words.length-1之间时传值
                if (mOnLetterChangeListener != null && mTouchIndex >= 0 && mTouchIndex <= words.length - 1) {
                    // Fires on every down and move event, so the same letter may be reported many
                    // times while the finger stays in one row.
                    mOnLetterChangeListener.onLetterChange(words[mTouchIndex]);
                }
                //刷新,调用onDraw方法
                invalidate();
                break;
        }

        // Returning true consumes every event, including up and cancel, which leave the last
        // touched row highlighted.
        return true;
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.mOnLetterChangeListener = onLetterChangeListener;
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
