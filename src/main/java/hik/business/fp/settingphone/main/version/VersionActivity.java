/*
 * Shows the app version screen and lets the user check for an upgrade. init disables the check
 * button, then a background thread asks HiVersion for the latest version and posts the result to
 * the UI thread. There it is stored in mLastVersion, the button is enabled and the current app
 * version is shown. A click first needs an active, available network. It then compares the
 * installed version with mLastVersion and either offers an upgrade dialog or shows a toast saying
 * the app is current.
 */
package hik.business.fp.settingphone.main.version;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;

import hik.business.fp.settingphone.R;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.common.hi.core.function.version.HiVersion;
import hik.hui.toast.HuiToast;

public class VersionActivity extends BaseMVPDaggerActivity {

    TextView mTVVersion;
    Button mBtnCheck;

    /**
     * Latest version from the background fetch. It is written only on the UI thread and read by
     * the click handler and the upgrade dialog.
     */
    String mLastVersion;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_settingphone_activity_version;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void init() {
        updateTitle("");
        bindView();
        // Kept disabled until the fetch completes, so a click can never compare against an unset
        // mLastVersion.
        mBtnCheck.setEnabled(false);

        // 获取最新版本
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is a blocking call, which is why it runs off the main thread.
                final String latestVersion = HiVersion.getInstance().getLatestVersion();

                // Posting through the view moves the store and the view updates onto the UI
                // thread, which is the same thread the click handler reads mLastVersion on.
                mTVVersion.post(new Runnable() {
                    @Override
                    public void run() {
                        mLastVersion = latestVersion;
                        mBtnCheck.setEnabled(true);
                        mTVVersion.setText(String.format(getString(R.string.fp_settingphone_version_current),
                                AppUtils.getAppVersionName()));
                    }
                });
            }
        }).start();
    }

    private void bindView() {
        mTVVersion = (TextView) ViewUtil.findViewById(this, R.id.fp_settingphone_version_txt);
        mBtnCheck = (Button) ViewUtil.findViewById(this, R.id.fp_settingphone_version_check);
        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService
                        (Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // If there is no active network, or the network is not available, the check ends
                // with a toast before any comparison.
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    HuiToast.showToast(VersionActivity.this, getString(R.string
                            .fp_settingphone_version_check_net));
                    return;
                }

                // isNeedUpgrade takes the installed version name first and the fetched latest
                // version second.
                if (HiVersion.getInstance().isNeedUpgrade(AppUtils.getAppVersionName(),
                        mLastVersion)) {
                    showUpgrade();
                } else {
                    HuiToast.showToast(VersionActivity.this, getString(R.string
                            .fp_settingphone_version_new));
                }
            }
        });
    }

    private void showUpgrade() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.fp_settingphone_version_dialog_title)
                .setMessage(String.format(getString(R.string.fp_settingphone_version_dialog_content), mLastVersion))
                .setPositiveButton(getString(R.string.fp_settingphone_version_dialog_upgrade), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed first, then the upgrade flow is handed to
                        // HiVersion with this activity.
                        HiVersion.getInstance().upgrade(VersionActivity.this);
                    }
                })
                .setNegativeButton(getString(R.string.fp_settingphone_version_dialog_cancel), null)
                .show();
    }
}
