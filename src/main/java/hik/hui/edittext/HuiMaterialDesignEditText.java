/*
 * A fixed-height container whose inflated layout holds a HuiEditText and a separate hint label.
 * While the inner field has focus and a hint is set, the hint moves from the field into the label,
 * and when focus is lost it moves back. Touches anywhere on the container send focus to the inner
 * field. The hint setters update both the stored hint and the label.
 */
package hik.hui.edittext;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.hui.edittext.widget.HuiEditText;

/**
 * 功能描述：MaterialDesign文字输入框
 */

public class HuiMaterialDesignEditText extends HuiCommonEditTextStyle implements View.OnFocusChangeListener {

    /**
     * 文字输入框的提示文本显示控件
     */
    private TextView mTextView;

    public HuiMaterialDesignEditText(Context context) {
        this(context, null);
    }

    public HuiMaterialDesignEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HuiMaterialDesignEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        setDefaultStyle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hui_md_edittext_layout;
    }

    @NonNull
    @Override
    public HuiEditText getEditText() {
        if (mEditText == null) {
            mEditText = findViewById(R.id.hui_md_edittext);
        }
        return mEditText;
    }

    private void setDefaultStyle() {
        setGravity(Gravity.CENTER_VERTICAL);
        // Vertical padding is zero because onMeasure fixes the height and gravity centres the
        // content.
        setPadding(getDefaultPaddingLeftRight(), 0, getDefaultPaddingLeftRight(), 0);
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void initView() {
        mTextView = findViewById(R.id.hui_md_hint_text);
        mTextView.setText(mInputTextHintString);
        mTextView.setTextColor(mInputTextHintColor);

        // The label starts hidden, so the hint first appears inside the field.
        mTextView.setVisibility(GONE);
    }

    @Override
    protected void setEditTextStyle() {
        if (!TextUtils.isEmpty(mInputTextString)) {
            mEditText.setText(mInputTextString);
        }
        mEditText.setBackground(null);
        mEditText.setTextColor(mInputTextColor);
        // Registering through the inner field's custom focus hook routes its focus changes to
        // onFocusChange below.
        mEditText.setOnCustomerFocusChangeListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced with exactly 64dp, so any layout_height from XML
        // has no effect. At density 2 this is 128px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.hui_exittext_64dp), MeasureSpec.EXACTLY));
    }

    @Override
    public void setInputTextHintColor(int inputTextHintColor) {
        super.setInputTextHintColor(inputTextHintColor);
        mTextView.setTextColor(inputTextHintColor);
    }

    @Override
    public void setInputTextHintString(String inputTextHintString) {
        super.setInputTextHintString(inputTextHintString);
        mTextView.setText(inputTextHintString);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Focus is requested before the touch is handled, so taps on the padding or the label
        // still focus the field.
        this.mEditText.requestFocus();
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // With an empty hint, the label stays hidden and the field keeps showing its own hint.
            if (!TextUtils.isEmpty(mInputTextHintString)) {
                mTextView.setVisibility(VISIBLE);
                mEditText.setHint("");
            }
        } else {
            mTextView.setVisibility(GONE);
            mEditText.setHint(mInputTextHintString);
        }
    }
}
