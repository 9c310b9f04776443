/*
 * Shows a dialog that cannot be canceled, holding the user agreement text, in which two phrases
 * become tappable links that open the terms screen. onCreate inflates the layout, looks up the
 * three text views, makes the window background transparent, then builds the link text and wires
 * both buttons. Each link span is placed by searching the message string for its phrase, and
 * either button only closes the dialog.
 */
package hik.fp.baseline.port.module.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.fp.settingphone.main.term.TermsActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.fp.baseline.port.R;

/**
 *   用户隐私协议
 */
public class PoctocolDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private TextView mTvNegative;
    private TextView mTvPositive;
    private TextView mTvMsg;

    public PoctocolDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(mContext).inflate(R.layout.fp_cloud_baseline_dialog_protocol, null);
        mTvNegative = v.findViewById(R.id.tv_cloud_dialog_protocol_not_agree);
        mTvPositive = v.findViewById(R.id.tv_cloud_dialog_protocol_agree);
        mTvMsg = v.findViewById(R.id.tv_cloud_dialog_protocol_content);
        setContentView(v);
        // With cancelation off, back presses and outside touches do not close the dialog, so
        // inside it only the two buttons close it.
        setCancelable(false);
        // The transparent window background lets the layout's own background and shape show in
        // place of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // initView has to run after the views are looked up, because initProtocol writes into
        // mTvMsg.
        initView();
        initListener();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);

        initProtocol();
    }

    private void initProtocol() {
        // The resource text must contain both phrases below, since indexOf gives -1 for a missing
        // phrase and a span starting at -1 is rejected by SpannableStringBuilder.
        String protocolLogin = mContext.getString(R.string.fp_cloud_login_dialog_protocol_text);
        String userProtocol = "用户协议";
        String privacyPolicy = "隐私协议";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(protocolLogin);
        // The span covers only the first match of the phrase; if it starts at index 10, the range
        // is 10 to 14 with the end excluded, because the phrase has four characters.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the terms screen with no extras.
                JumpUtil.overlay(mContext, TermsActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState without calling super replaces the default link look,
                // so only the color is set and no underline is drawn.
                ds.setColor(mContext.getResources().getColor(R.color.fp_baseline_color_2196F3));
            }
        }, protocolLogin.indexOf(userProtocol), protocolLogin.indexOf(userProtocol) + userProtocol.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                // This extra with value 1 is all that tells this launch apart from the first
                // link's, which passes no bundle.
                bundle.putInt("intent_type", 1);
                JumpUtil.overlay(mContext, TermsActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.fp_cloud_color_information));
            }
        }, protocolLogin.indexOf(privacyPolicy), protocolLogin.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the spans would still be drawn, but taps on them would not
        // reach onClick.
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        mTvMsg.setText(spannableStringBuilder);
    }


    private void initListener() {
        mTvPositive.setOnClickListener(this);
        mTvNegative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Agree and disagree share this handler, so either one only dismisses and no choice is
        // recorded here.
        dismiss();
    }
}
