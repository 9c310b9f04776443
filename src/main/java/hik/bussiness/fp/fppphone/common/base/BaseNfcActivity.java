/*
 * Base activity that ties NFC tag reading to the activity lifecycle. onStart creates a fresh
 * NfcUtil. onResume checks NFC state and, when NFC is on, initialises NfcUtil and enables
 * foreground dispatch; onPause disables it again. Tags delivered through onNewIntent are read for
 * their id and content, handed to subclasses through getNfcData, then passed to writeNfcData.
 * Subclasses also learn the NFC state through nfcIsEnable.
 */
package hik.bussiness.fp.fppphone.common.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.framework.PatrolSharePreference;
import hik.bussiness.fp.fppphone.common.util.NfcUtil;
import hik.common.fp.basekit.utils.LogUtil;

import java.io.UnsupportedEncodingException;

public abstract class BaseNfcActivity<T extends BasePresenter> extends PatrolBaseActivity<T> {

    /**
     * Recreated on every onStart, so onResume, onPause and onNewIntent always use the instance
     * from the latest start.
     */
    private NfcUtil mNfcUtil;

    public NfcUtil getmNfcUtil() {
        return mNfcUtil;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initNfc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onStart, so mNfcUtil already exists here.
        dealNFC();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNfcUtil.disableForegroundDispatch(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that arrive while NFC is off are ignored.
        if (!mNfcUtil.isNFCEnabled()) {
            return;
        }

        LogUtil.e(intent.getAction());

        try {
            String nfcId = mNfcUtil.readNfcId(intent);
            String content = mNfcUtil.readNfcFromTag(this, intent);

            // If either read throws UnsupportedEncodingException, neither callback runs for that
            // intent.
            getNfcData(nfcId, content);

            writeNfcData(nfcId, intent);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void initNfc() {
        mNfcUtil = new NfcUtil(this);
    }

    private void dealNFC() {
        // Three outcomes are reported to nfcIsEnable: 0 when NFC is on, 1 when an adapter exists
        // but NFC is off, and -1 when there is no adapter.
        if (mNfcUtil.isNFCEnabled()) {
            mNfcUtil.nfcInit(this);
            mNfcUtil.enableForegroundDispatch(this);
            nfcIsEnable(0);

        } else if (mNfcUtil.getNfcAdapter() != null) {
            // The flag is cleared before the dialog is shown, so the prompt to open NFC settings
            // appears once rather than on every resume.
            if (PatrolSharePreference.getInstance().getFirstNFCTAG()) {
                PatrolSharePreference.getInstance().putFirstNFCTAG(false);
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.fp_fppphone_dialog_nfc_message))
                        .setPositiveButton(getString(R.string.fp_fppphone_dialog_setting), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // 转到系统设置
                                Intent setNfc = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
                                startActivity(setNfc);
                            }
                        })
                        .setNegativeButton(getString(R.string.fp_fppphone_dialog_cancel), null)
                        .show();
            }
            nfcIsEnable(1);
        } else {
            nfcIsEnable(-1);
        }
    }

    /**
     * Receives the tag id and its content, both read from the same intent.
     */
    protected abstract void getNfcData(String nfcId, String nfcContent);

    protected abstract void nfcIsEnable(int nfcIsEnable);

    protected abstract boolean writeNfcData(String nfcId, Intent intent);

}
