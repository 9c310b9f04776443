/*
 * Starts a barcode scan as soon as it is created, without a layout of its own, and finishes when
 * the result returns. QRCodeUtil turns the scanned text into a card serial. If a serial is found,
 * PatrolPointDetailActivity opens with it and fixed flag values; otherwise a toast reports an
 * unrecognized code.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.util.QRCodeUtil;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.hui.toast.HuiToast;

public class ScanEntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jumpScan();
    }

    private void jumpScan() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        // Accepts every barcode format, locks the orientation, turns off the beep and uses
        // ScanActivity as the capture screen.
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt(getString(R.string.fp_fppphone_scan_tip))
                .setOrientationLocked(true)
                .setBeepEnabled(false)
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or a result that does not belong to the scanner, goes to the
        // superclass instead.
        if (null != intentResult && resultCode == RESULT_OK) {
            String scanResult = intentResult.getContents();
            String cardsn = QRCodeUtil.getQRCodeNo(ScanEntryActivity.this, scanResult);
            if (!TextUtils.isEmpty(cardsn)) {
                Bundle bundle = new Bundle();
                bundle.putInt("patrol_param1", 1);
                bundle.putString("patrol_card_sn", cardsn);
                bundle.putInt("patrol_status", 1);
                JumpUtil.overlay(ScanEntryActivity.this, PatrolPointDetailActivity.class, bundle);
            } else {
                HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fppphone_scan_undefine));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Runs on every path, so this activity never stays on the back stack after the scan
        // returns.
        finish();
    }
}
