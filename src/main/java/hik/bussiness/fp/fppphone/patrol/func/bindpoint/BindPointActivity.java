/*
 * Screen for binding a card number to a patrol point. The point arrives as a parcelable in the
 * start bundle, and its name, region, location, device list and any existing card number are
 * shown. The card number can then be replaced by scanning a code or by reading an NFC tag. Saving
 * sends the point id and the displayed card number through the presenter only when that number
 * differs from the point's stored one; otherwise the screen just closes. On success the presenter
 * calls bindPointSuccess, which returns result code 101 to the caller and finishes.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.base.BaseNfcActivity;
import hik.bussiness.fp.fppphone.common.util.QRCodeUtil;
import hik.bussiness.fp.fppphone.patrol.data.bean.WriteNFCBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolConfigResponse;
import hik.bussiness.fp.fppphone.patrol.ui.activity.ScanActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.hui.toast.HuiToast;

/**
 * 绑定巡检点
 */

public class BindPointActivity extends BaseNfcActivity<BindPointPresenter> implements IBindPointContract.IBindPointView{

    @BindView(R.id.fp_fpphone_tv_cardno)
    TextView mTvCardno;
    @BindView(R.id.fp_fppphone_tv_no_bind)
    TextView mTvNoBind;
    @BindView(R.id.fp_fpphone_tv_scan)
    TextView mTvScan;
    @BindView(R.id.fp_fpphone_tv_name)
    TextView mTvName;
    @BindView(R.id.fp_fpphone_tv_region)
    TextView mTvRegion;
    @BindView(R.id.fp_fpphone_tv_location)
    TextView mTvLocation;
    @BindView(R.id.fp_fppphone_recyclerview)
    RecyclerView mRecyclerview;
    private BindPatrolDeviceListAdapter mAdapter;
    /**
     * Point being edited; it is set only in initParms, so it stays null when no bundle is given,
     * and showData then leaves every field empty.
     */
    private PatrolConfigResponse.RowsBean mPatrolConfigResponse;
    /**
     * Bundle key under which the caller must put the PatrolConfigResponse.RowsBean parcelable.
     */
    public static final String INTENT_DATA = "intent_data";

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_patrolphone_activity_bind_point;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        // Builds the component from the app component and a module that wraps this activity as the
        // view; injection stores the presenter that the save button later calls.
        DaggerBindPointComponent.builder().appComponent(appComponent)
                .bindPointModule(new BindPointModule(this)).build().inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            mPatrolConfigResponse = parms.getParcelable(INTENT_DATA);
        }
    }

    @Override
    protected void init() {

        setToolBar(new ToolBarOption().setTitle(getString(
                R.string.fp_fppphone_bind_point_title)).setRightText(getString(
                R.string.fp_fppphone_save))
                        .setRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Comparing against the stored number avoids a server call when
                                // nothing changed. For example, a point with card 001 whose field
                                // still reads 001 just finishes, while a field reading 002
                                // triggers bindPoint.
                                if (!TextUtils.equals(mPatrolConfigResponse.getSn(), mTvCardno.getText()
                                        .toString())) {
                                    mPresenter.bindPoint(mPatrolConfigResponse.getId(), mTvCardno.getText().toString());
                                } else {
                                    finish();
                                }
                            }
                        }));
        // The adapter must exist before showData runs, because showData passes the device list to
        // it.
        initData();

        showData();

        initListener();
    }

    private void initData() {
        mAdapter = new BindPatrolDeviceListAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
    }

    private void showData() {
        if (mPatrolConfigResponse != null) {
            mTvName.setText(mPatrolConfigResponse.getPoName());
            mTvRegion.setText(mPatrolConfigResponse.getEntName());
            mTvLocation.setText(mPatrolConfigResponse.getLoc());
            mAdapter.setNewData(mPatrolConfigResponse.getDevice());
            // The card number view is made visible only when the point already has a number; scan
            // and NFC results set its text without changing its visibility.
            if (!TextUtils.isEmpty(mPatrolConfigResponse.getSn())) {
                mTvCardno.setText(mPatrolConfigResponse.getSn());
                mTvCardno.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListener() {
        mTvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpScan();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null when the result does not belong to the scanner, and
        // such results go to the base class.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // A scan that did not finish OK is passed to the base class.
            if (resultCode == RESULT_OK) {
                String qrId = scanResult.getContents();
                // Contents that QRCodeUtil does not recognise only show a toast and leave the card
                // number unchanged.
                if (QRCodeUtil.getQRCodeNo(getApplicationContext(), qrId) != null) {
                    // Recognised contents are split on single spaces, and the second token selects
                    // the code type. For type A the third token becomes the card number that is
                    // shown and later saved; any other type only shows a coming-soon toast.
                    String[] split = qrId.split(" ");
                    String s = split[1];
                    switch (s) {
                        case "A":
                            mTvCardno.setText(split[2]);
                            break;
                        default:
                            HuiToast.showToast(this, getString(R.string.fp_fppphone_scan_coming_soon));
                            break;
                    }
                } else {
                    HuiToast.showToast(this, getString(R.string.fp_fppphone_scan_undefine));
                    return;
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Starts the scanner with ScanActivity as the capture screen, accepting every barcode format,
     * with orientation locked and no beep; the result comes back through onActivityResult.
     */
    private void jumpScan() {
        //扫码Intent
        IntentIntegrator intentIntegrator = new IntentIntegrator(BindPointActivity.this);
        intentIntegrator
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt(getString(R.string.fp_fppphone_scan_tip))
                .setOrientationLocked(true)
                .setBeepEnabled(false)
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void nfcIsEnable(int state) {

    }

    /**
     * Tag payloads are parsed as JSON into WriteNFCBean, and malformed JSON is ignored. The card
     * number changes only when the parsed bean has a non-null sn; the id argument is not used.
     */
    @Override
    protected void getNfcData(String id, String data) {
        WriteNFCBean writeNFCBean;
        try {
            writeNFCBean = new Gson().fromJson(data, WriteNFCBean.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (writeNFCBean != null && writeNFCBean.getSn() != null) {
            mTvCardno.setText(writeNFCBean.getSn());
        }
    }

    @Override
    protected boolean writeNfcData(String nfcType, Intent intent) {
        // This screen performs no tag write and always reports false.
        return false;
    }

    @Override
    public void bindPointSuccess() {
        HuiToast.showToast(this, getString(R.string.fp_fppphone_bind_point_bind_success));
        // The caller receives result code 101 with no data intent.
        setResult(101);
        finish();
    }
}
