/*
 * Draws a button as one icon bitmap plus a single line of text, with the text above, below, left
 * or right of the icon according to align. setup reads the icon, its size, the gap and the text
 * colour from XML attributes. onMeasure sizes the view from those values and then calls calcText,
 * which fixes the string and width to draw. onDraw asks getXY for four coordinates and paints both
 * icon and text with the shared vPaint. hasCalcText links these steps: onTextChanged clears it so
 * that the next measure pass recomputes paintText and textWidth.
 */
package hik.hui.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import hik.hui.button.base.HUIButton;

/**
 * 图标按钮。
 *
 * 定义：图标位于文本左侧或右侧或上侧或下侧。
 *
 * 使用注意事点：
 * 1.图标默认大小为dimen/img_width,dimen/img_height。
 *
 */

@SuppressLint("AppCompatCustomView")
public class HUIIconButton extends HUIButton {

    /**
     * Bitmap as decoded or passed in; getIcon builds the scaled bitmap from it on every call.
     */
    private Bitmap icon;
    /**
     * Target icon size in px; if either iconWidth or iconHeight is 0, getIcon skips scaling and
     * keeps the source size.
     */
    private int iconWidth;
    private int iconHeight;
    /**
     * Gap in px between icon and text, used both when measuring and in every align* layout.
     */
    private int marginText;
    // 文本相对图标的位置：0上 1下 2左 3右
    private int align;

    /**
     * Last text seen, so onTextChanged can ignore unchanged text and keep the cached layout.
     */
    private CharSequence text;
    /**
     * Line box height from ascent and descent; it is recomputed on each measureHeight call.
     */
    private int txtHeight;
    /**
     * Average width of one character (textWidth / length), used to estimate how many characters
     * fit before the ellipsis.
     */
    private float perTextWidth;
    private float textWidth;
    /**
     * String actually drawn, possibly cut with "..."; it stays null until calcText runs with an
     * icon and non-empty text.
     */
    private String paintText;
    /**
     * Makes calcText run once per text; onTextChanged resets it to false.
     */
    private boolean hasCalcText = false;

    /**
     * Used for both the icon and the text, so the state alpha that onDraw sets applies to both.
     */
    private Paint vPaint = new Paint();

    public HUIIconButton(Context context) {
        this(context,null);
    }

    public HUIIconButton(Context context, AttributeSet attrs) {
        // Falls back to the imageButtonStyle theme attribute for default styling.
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public HUIIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    /**
     * vPaint keeps the fill style, so the text is drawn as solid glyphs. Text size is copied into
     * vPaint once, here, and color here and by setPrimaryTextColor. onDraw draws text with vPaint,
     * so it uses these copied values.
     */
    protected void setup(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.huiiconbutton);
        int iconId = ta.getResourceId(R.styleable.huiiconbutton_btn_icon, 0);
        // A zero id means no btn_icon attribute, so icon stays null and onDraw paints neither icon
        // nor text.
        if (iconId != 0) {
            this.icon = BitmapFactory.decodeResource(getResources(), iconId);
            this.vPaint.setStyle(Paint.Style.FILL);
        }
        this.iconWidth = ta.getDimensionPixelSize(R.styleable.huiiconbutton_btn_iconWidth,
                getContext().getResources().getDimensionPixelSize(R.dimen.img_width));
        this.iconHeight = ta.getDimensionPixelSize(R.styleable.huiiconbutton_btn_iconHeight,
                getContext().getResources().getDimensionPixelSize(R.dimen.img_height));
        this.marginText = ta.getDimensionPixelSize(R.styleable.huiiconbutton_btn_marginText, 0);
        this.align = ta.getInt(R.styleable.huiiconbutton_btn_textAlign, 0);
        // Opaque grey 0xFF505050 is used when the attribute is absent; setPrimaryTextColor derives
        // the pressed and disabled colours from it.
        int primaryTextColor = ta.getColor(R.styleable.huiiconbutton_btn_primaryTextColor, 0xFF505050);
        setPrimaryTextColor(primaryTextColor);
        ta.recycle();
        // Keeps the text set during construction, so a later onTextChanged with equal text leaves
        // the cache alone.
        this.text = getText();

        vPaint.setTextSize(getTextSize());
        vPaint.setColor(getCurrentTextColor());
    }

    /**
     * 设置图标icon。
     */
    public void setIcon(Bitmap icon) {
        this.icon = icon;
        // Re-measuring runs calcText, which computes only while hasCalcText is false, for example
        // when the first icon arrives after a measure pass with none.
        requestLayout();
        postInvalidate();
    }

    /**
     * 设置图标icon。
     */
    public void setIcon(int resId) {
        // BitmapFactory.decodeResource returns null for a resource it cannot decode, which leaves
        // the button without an icon.
        this.icon = BitmapFactory.decodeResource(getResources(), resId);
        requestLayout();
        postInvalidate();
    }

    /**
     * 设置图标宽高，单位是px。
     * @param width px
     * @param height px
     */
    private void setIconSize(int width, int height) {
        iconWidth = width;
        iconHeight = height;
        postInvalidate();
    }

    /**
     * 设置图标与文本间的间距。
     */
    public void setMarginText(int margin) {
        this.marginText = margin;
        postInvalidate();
    }

    /**
     * 设置文本颜色。
     */
    public void setPrimaryTextColor(@ColorInt int primaryTextColor) {
        // Splits the colour into RGB bytes; the incoming alpha is dropped for the pressed colour.
        // Example: 0xFF505050 gives 0x50 for each channel, so pressed is argb(102, 0x50, 0x50,
        // 0x50), about 40% opaque.
        int red = (primaryTextColor >> 16) & 0xFF;
        int green = (primaryTextColor >> 8) & 0xFF;
        int blue = primaryTextColor & 0xFF;

        this.mNormalTextColor = primaryTextColor;
        this.mPressedTextColor = Color.argb(102, red, green, blue);
        // Disabled text is 40% black whatever the primary colour is.
        this.mUnableTextColor = Color.argb(102, 0, 0, 0);

        setStateTextColor(mNormalTextColor, mPressedTextColor, mUnableTextColor);
        // vPaint needs the colour too, because onDraw paints the label with vPaint and not through
        // TextView's colour list.
        vPaint.setColor(primaryTextColor);
    }

    private Bitmap getIcon() {
        if (null == icon) {
            return null;
        }
        float width = icon.getWidth();
        float height = icon.getHeight();
        Matrix matrix = new Matrix();
        // Example: a 48x48 source with iconWidth 24 and iconHeight 36 scales by 0.5 and 0.75,
        // giving a 24x36 bitmap.
        if (iconHeight != 0 && iconWidth != 0) {
            float scaleWidth = (float) iconWidth / width;
            float scaleHeight = (float) iconHeight / height;
            matrix.postScale(scaleWidth, scaleHeight);
        }
        return Bitmap.createBitmap(icon, 0, 0, (int)width, (int)height, matrix, true);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Equal text keeps the cached layout; any change clears hasCalcText so that the next
        // onMeasure reruns calcText.
        if (text.equals(this.text)) {
            return;
        }
        this.text = text;
        this.hasCalcText = false;
    }

    private void calcText(CharSequence text, int measureWidth) {
        Bitmap bitmap = getIcon();
        // Without an icon nothing is cached and hasCalcText stays false, so a later measure pass
        // that has an icon still computes.
        if  (bitmap == null || hasCalcText) {
            return;
        }
        hasCalcText = true;
        // Empty text zeroes both widths.
        if (TextUtils.isEmpty(text)) {
            textWidth = 0;
            perTextWidth = 0;
            return;
        }
        switch (align) {
            case 0:
            case 1: {
                // 水平居中且单个字进行tail
                textWidth = vPaint.measureText(text.toString());
                perTextWidth = textWidth/text.length();
                // Cuts only when the text is wider than the view by more than one average
                // character. Example: 10 chars measuring 200px give perTextWidth 20; with
                // measureWidth 150, 200 > 170, so cntTxt is 7, then 6, and paintText is the first
                // 6 chars plus "...".
                if (textWidth > measureWidth+ perTextWidth) {
                    int cntTxt = (int) (measureWidth / perTextWidth);
                    // Drops one more character to make room for the ellipsis, unless at most one
                    // fits.
                    if (cntTxt > 1) {
                        cntTxt--;
                    }
                    paintText = text.subSequence(0, cntTxt) + "...";
                } else {
                    paintText = text.toString();
                }
                // Remeasures the final string, so alignTop and alignBottom centre the shortened
                // width.
                textWidth = vPaint.measureText(paintText);
                break;
            }
            case 2:
            // Side-by-side layouts never cut the text; the full string is drawn.
            case 3:{
                textWidth = vPaint.measureText(text.toString());
                perTextWidth = textWidth/text.length();
                paintText = text.toString();
                break;
            }
            // Any other align value computes nothing, leaving paintText as it was.
            default:break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // TextView measures first; the sizes computed below then replace its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int suggestWidth = getSuggestedMinimumWidth();
        int suggestHeight = getSuggestedMinimumHeight();
        int measureWidth = measureWidth(suggestWidth, widthMeasureSpec);
        int measureHeight = measureHeight(suggestHeight, heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
        // calcText gets the final width so it can decide whether the text must be cut.
        calcText(text, measureWidth);
    }

    private int measureWidth(int defaultWidth, int measureSpec) {
        int width = defaultWidth;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST: {
                // For AT_MOST the content width is used. Example: iconWidth 48, text 100px,
                // padding 8+8, marginText 4: left/right gives 48+100+16+4 = 168, top/bottom gives
                // max(48,100)+16 = 116. This first value applies only to other align values.
                int matchWidth = (int) Math.max(iconWidth, vPaint.measureText(text.toString())) + getPaddingLeft() + getPaddingRight();
                switch (align) {
                    case 2:
                    case 3: {
                        // Measures the full text, not the cut paintText.
                        matchWidth = (int) (iconWidth + vPaint.measureText(text.toString())) + getPaddingLeft() + getPaddingRight() + marginText;
                        break;
                    }
                    case 0:
                    case 1: {
                        matchWidth = (int) Math.max(iconWidth,vPaint.measureText(text.toString())) + getPaddingLeft() + getPaddingRight();
                        break;
                    }
                    default:break;
                }
                width = matchWidth;
                break;
            }
            case MeasureSpec.EXACTLY: {
                width = size;
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                // UNSPECIFIED takes the larger of the suggested minimum and the spec size.
                width = Math.max(width, size);
                break;
            }
            default:break;
        }
        return width;
    }

    private int measureHeight(int defaultHeight, int measureSpec) {
        int height = defaultHeight;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // txtHeight is set in every mode; alignLeft/alignRight use it for vertical centering.
        txtHeight = (int) (-vPaint.ascent() + vPaint.descent());
        switch (mode) {
            case MeasureSpec.AT_MOST: {
                // Example: iconHeight 48, txtHeight 20, padding 8+8, marginText 4: top/bottom
                // gives 20+16+48+4 = 88, left/right gives max(48,20)+16 = 64. This first value
                // applies only to other align values.
                int matchHeight = Math.max(iconHeight, txtHeight) + getPaddingTop() + getPaddingBottom() + iconHeight;
                switch (align) {
                    case 2:
                    case 3:{
                        matchHeight = Math.max(iconHeight, txtHeight) + getPaddingTop() + getPaddingBottom();
                        break;
                    }
                    case 0:
                    case 1:{
                        matchHeight = txtHeight + getPaddingTop() + getPaddingBottom() + iconHeight + marginText;
                        break;
                    }
                    default:break;
                }
                height = matchHeight;
                break;
            }
            case MeasureSpec.EXACTLY: {
                height = size;
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                height = Math.max(height, size);
                break;
            }
            default:break;
        }
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so TextView's own text is never painted; the label comes
        // only from paintText.
        int saveCount = canvas.getSaveCount();
        canvas.save();

        Bitmap bitmap = getIcon();
        if (bitmap != null) {
            int[] pos = getXY(bitmap);
            // Disabled and pressed both set the shared paint to alpha 102 (40%) and normal sets
            // 255; the text drawn next uses that alpha too.
            if (!isEnabled()) {
                vPaint.setAlpha(102);
            } else if (isEnabled() && isPressed()) {
                vPaint.setAlpha(102);
            } else if (isEnabled() && !isPressed()) {
                vPaint.setAlpha(255);
            }
            canvas.drawBitmap(bitmap, pos[0], pos[1], vPaint);
            if (!TextUtils.isEmpty(paintText)) {
                canvas.drawText(paintText, pos[2], pos[3], vPaint);
            }
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Returns {iconX, iconY, textX, textBaselineY}, or all zeros when there is no icon.
     */
    private int[] getXY(Bitmap icon) {
        int[] position = new int[4];
        if (icon == null) {
            return position;
        }
        // Empty text centres the icon alone; the text coordinates stay 0.
        if (TextUtils.isEmpty(text)) {
            position[0] = (getMeasuredWidth() - iconWidth) / 2;
            position[1] = (getMeasuredHeight() - iconHeight) / 2;
            return position;
        }
        switch (align) {
            case 0:
                position = alignTop();
                break;
            case 1:
                position = alignBottom();
                break;
            case 2:
                position = alignLeft();
                break;
            case 3:
                position = alignRight();
                break;
            // Any other align value leaves all four coordinates at 0.
            default: break;
        }
        return position;
    }

    //文本在上，图标在下
    private int[] alignTop() {
        // Icon rests on the bottom padding, the text baseline sits marginText above the icon top,
        // and both are centred horizontally. Example: a 120x88 view, 48px icon, bottom padding 8,
        // textWidth 60 and margin 4 put the icon at (36,32) and the text at (30,28).
        int measureWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();
        int bitmapX = (measureWidth - iconWidth) / 2;
        int bitmapY = measureHeight - iconHeight - getPaddingBottom();
        int txtX = (int)(measureWidth - textWidth) / 2 ;
        int txtY = bitmapY - marginText;
        return new int[]{bitmapX, bitmapY, txtX, txtY};
    }

    //文本在下，图标在上
    private int[] alignBottom() {
        // Icon top is at getPaddingBottom(); the baseline is icon top + margin + iconHeight + text
        // size. Example: 8 + 4 + 48 + 16 = 76.
        int measureWidth = getMeasuredWidth();

        int bitmapX = (measureWidth - iconWidth) / 2;
        int bitmapY = getPaddingBottom();
        int txtX = (int)(measureWidth - textWidth) / 2;
        int txtY = bitmapY + marginText + iconHeight + (int)getTextSize();
        return new int[]{bitmapX, bitmapY, txtX, txtY};
    }

    //文本在左，图标在右
    private int[] alignLeft() {
        int measureHeight = getMeasuredHeight();
        // Icon follows the text: left padding, then textWidth, then the margin.
        int bitmapX = getPaddingLeft() + marginText + (int)(textWidth);
        int bitmapY = (measureHeight - iconHeight) / 2;
        int txtX = getPaddingLeft();
        // Centres the line box and then moves to the baseline by subtracting the negative ascent.
        // Example: height 64, ascent -15, descent 5 give txtHeight 20 and baseline 22 + 15 = 37.
        int txtY = (int)((measureHeight - txtHeight) / 2 - vPaint.ascent());
        return new int[]{bitmapX, bitmapY, txtX, txtY};
    }

    //文本在右，图标在左
    private int[] alignRight() {
        int measureHeight = getMeasuredHeight();

        int bitmapX = getPaddingLeft();
        int bitmapY = (measureHeight - iconHeight) / 2;
        // Text starts after the icon and the margin; vertical centring works as in alignLeft.
        int txtX = bitmapX + marginText + iconWidth;
        int txtY = (int)((measureHeight - txtHeight) / 2 - vPaint.ascent());
        return new int[]{bitmapX, bitmapY, txtX, txtY};
    }

}
