/*
 * Lets the user pick hard or soft decoding, kept as the boolean isDecode in the shared
 * VMSInfoCache singleton. onCreate marks the stored choice. A tap on either radio button writes
 * the new value and closes the screen, and VideoSetActivity reads it again in onResume.
 */
package hik.bussiness.isms.vmsphone.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.common.isms.basic.base.BaseActivity;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;

public class DecodeSetActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vmsphone_activity_decode_set);
        IsmsCommonTitleBar toolBarLayout = $(R.id.toolbar_layout);
        toolBarLayout.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RadioButton hardDecodeBtn = findViewById(R.id.rb_hard_decode);
        hardDecodeBtn.setOnClickListener(this);
        RadioButton softDecodeBtn = findViewById(R.id.rb_soft_decode);
        softDecodeBtn.setOnClickListener(this);
        // The current choice is marked by a radio drawable at the right end of the matching
        // button, not by its checked state; true marks hard decode and false marks soft.
        if (VMSInfoCache.getIns().isDecode()){
            hardDecodeBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.isms_ic_radio_24_skin,0);
        } else {
            softDecodeBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.isms_ic_radio_24_skin,0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rb_hard_decode) {
            VMSInfoCache.getIns().setDecode(true);
            // Finishing right after the write returns to the screen that opened this one, which
            // picks up the new value from the cache.
            finish();
        } else if (v.getId() == R.id.rb_soft_decode) {
            VMSInfoCache.getIns().setDecode(false);
            finish();
        }
    }
}
