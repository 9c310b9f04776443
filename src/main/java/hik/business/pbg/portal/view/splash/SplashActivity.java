/*
 * Entry screen that at once starts another splash activity and finishes itself, so it does not
 * stay on the back stack.
 */
package hik.business.pbg.portal.view.splash;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;

public class SplashActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent(this, hik.fp.baseline.port.module.splash.SplashActivity.class);
        startActivity(intent);
        finish();
    }

}
