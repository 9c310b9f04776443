/*
 * Compound number input made of an edit box between plus and minus buttons. The buttons read the
 * current text, step it by one and write it back, so the text box holds the real state; num only
 * mirrors the last button result, and getNum parses the text afresh rather than reading num. reset
 * clears both.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;

/**
 * Description 加减法单独封装的控件
 */

public class PlusSubtractNumView  extends LinearLayout{

    private Context mContext;

    // 加法
    private ImageView  tvPlus;
    // 减法
    private ImageView  tvSubtract;
    // 中间文本框
    private EditText et;
    // 当前数目
    private Integer num;

    public PlusSubtractNumView(Context context) {
        this(context,null);
    }

    public PlusSubtractNumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PlusSubtractNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     * @param context
     */
    void init(Context context){
        mContext = context;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_plus_subtract_view, this);
        tvPlus = (ImageView) inflate.findViewById(R.id.fp_fpbphone_iv_plus);
        tvSubtract = (ImageView) inflate.findViewById(R.id.fp_fpbphone_iv_subtract);
        et = (EditText) inflate.findViewById(R.id.fp_fpbphone_et);

        initClick();
    }

    /**
     * 赋值业务逻辑
     */
    private void initClick(){
        // +
        tvPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty text starts at 1; otherwise the text is parsed and incremented, so
                // non-numeric text throws NumberFormatException and Integer.MAX_VALUE wraps to
                // Integer.MIN_VALUE.
                String trim = et.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    num = 1;
                }else{
                    num = Integer.valueOf(trim);
                    num = num + 1;

                }
                et.setText(""+String.valueOf(num));

            }
        });

        // -
        tvSubtract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = et.getText().toString().trim();

                // An empty box stays empty: num is cleared and nothing is written back.
                if(TextUtils.isEmpty(trim)){
                    num = null;
                    return;
                }

                num = Integer.valueOf(trim);
                // Decrements only positive values, so the count floors at 0: 5 becomes 4, 0 stays
                // 0, and a typed negative such as -3 is written back unchanged.
                if(num>0){
                    num = num - 1;
                }

                et.setText(""+String.valueOf(num));
            }
        });
    }

    /**
     * 返回数目，如果文本框之类没有填写内容则返回null
     * @return
     */
    public Integer getNum(){
        // Returns null for blank text; any other text must parse as an int.
        String trim = et.getText().toString().trim();
        if(TextUtils.isEmpty(trim)){
            return null;
        }
        return Integer.valueOf(trim);
    }

    public EditText getEt() {
        return et;
    }

    public void reset(){
        et.setText("");
        num = null;
    }

}
