/*
 * Lists the points returned by the presenter and lets the user pick one; the pick is kept in
 * mSelectedPoint and shown highlighted. When the base NFC activity hands over a tag through
 * writeNfcData, the chosen point's serial, name, location and devices are copied into a
 * WriteNFCBean, turned into JSON with Gson and written to the tag. The flow runs in order: init
 * requests the list, and the presenter answers through getAllPointListSuccess or getPointListFail.
 * A write goes ahead only once a row has been picked.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.base.BaseNfcActivity;
import hik.bussiness.fp.fppphone.patrol.data.bean.WriteNFCBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PointListResponse;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerNFCWriteCardComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.NFCWriteCardModule;
import hik.bussiness.fp.fppphone.patrol.presenter.NFCWriteCardPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INFCWriteCardContract;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.hui.toast.HuiToast;

import java.util.List;

/**
 * 写NFC卡：选中一个巡更点，再把卡片贴近手机，点位信息(WriteNFCBean的JSON)写入卡片
 */
public class NFCWriteCardActivity extends BaseNfcActivity<NFCWriteCardPresenter> implements INFCWriteCardContract.INFCWriteCardView {

    private RecyclerView mRvList;
    private TextView mTvTip;
    private PointAdapter mAdapter;
    //选中的点位
    private PointListResponse mSelectedPoint;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_nfc_write_card;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerNFCWriteCardComponent.builder()
                .appComponent(appComponent)
                .nFCWriteCardModule(new NFCWriteCardModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fppphone_nfc_write_card_title)));
        mRvList = findViewById(R.id.rv_fp_fppphone_nfc_write_card_list);
        mTvTip = findViewById(R.id.tv_fp_fppphone_nfc_write_card_tip);
        mAdapter = new PointAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Keeps the list object itself, and convert compares by reference, so a new list
                // holding equal but different objects loses the highlight.
                mSelectedPoint = mAdapter.getItem(position);
                // A full refresh redraws both the old and the new selection colours.
                mAdapter.notifyDataSetChanged();
                mTvTip.setText(getString(R.string.fp_fppphone_nfc_write_card_tip_touch, mSelectedPoint.getPoName()));
            }
        });
        // Requested after the adapter is attached, because the result is put straight into it.
        mPresenter.getPointList();
    }

    @Override
    public void getAllPointListSuccess(List<PointListResponse> allPointList) {
        // Replaces the whole list but leaves mSelectedPoint alone, so the old object stays the
        // write target until another row is clicked.
        mAdapter.setNewData(allPointList);
    }

    @Override
    public void getPointListFail(String msg) {
        HuiToast.showToast(this, msg);
    }

    /**
     * Content read from a tag is ignored on this screen.
     */
    @Override
    protected void getNfcData(String nfcId, String nfcContent) {
    }

    @Override
    protected void nfcIsEnable(int nfcIsEnable) {
        // 0 leaves the tip as it is; any other value replaces it with the NFC message.
        if (nfcIsEnable != 0) {
            mTvTip.setText(getString(R.string.fp_fppphone_dialog_nfc_message));
        }
    }

    @Override
    protected boolean writeNfcData(String nfcId, Intent intent) {
        // Without a selection nothing is written, and false tells the base activity the write did
        // not happen.
        if (mSelectedPoint == null) {
            HuiToast.showToast(this, getString(R.string.fp_fppphone_nfc_write_card_select_point));
            return false;
        }
        WriteNFCBean bean = new WriteNFCBean();
        bean.setSn(mSelectedPoint.getSn());
        bean.setPoName(mSelectedPoint.getPoName());
        bean.setLoc(mSelectedPoint.getLoc());
        bean.setDevice(mSelectedPoint.getDevice());
        // Gson leaves out null fields by default, so any of the four values that is null is simply
        // absent from the written text.
        boolean success = getmNfcUtil().writeNfcToTag(new Gson().toJson(bean), intent);
        // The toast shows the same result that is returned to the base activity.
        HuiToast.showToast(this, getString(success ? R.string.fp_fppphone_nfc_write_card_success : R.string.fp_fppphone_nfc_write_card_fail));
        return success;
    }

    /**
     * 点位列表，选中的点位用主色显示
     */
    private class PointAdapter extends BaseQuickAdapter<PointListResponse, BaseViewHolder> {
        PointAdapter() {
            super(R.layout.fp_fppphone_item_patrol_bind);
        }

        @Override
        protected void convert(BaseViewHolder helper, PointListResponse item) {
            helper.setText(R.id.fp_fppphone_tv_name, item.getPoName())
                    .setText(R.id.fp_fppphone_tv_location, item.getLoc())
                    .setTextColor(R.id.fp_fppphone_tv_name, getResources().getColor(item == mSelectedPoint
                            ? R.color.fp_fppphone_color_main : R.color.fp_fppphone_color_alpha_90_black));
            // Clicks register on the item frame as a child view, which is why init listens with
            // setOnItemChildClickListener.
            helper.addOnClickListener(R.id.fp_fppphone_fl_item);
        }
    }
}
