/*
 * Shows a paged list of judged device records, lets the user select some of them, and turns the
 * selected ones into a work order. init sets up the toolbar, adapter and pull-to-refresh, then
 * asks the presenter for page 1. queryDeviceJudgedPageSuccess replaces or extends the adapter data
 * and decides whether more pages can load, and onLoadMoreRequested advances mPageIndex. The
 * confirm button opens a description dialog and then a maintainer popup. Picking a maintainer
 * joins the selected record ids and sends them, with the maintainer id and the description, to
 * saveDeviceJudgedWorkOrder; on success the screen closes.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.CommonUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.data.bean.request.JudgeListBody;
import hik.business.fp.fpbphone.main.data.bean.request.OrderBody;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerJudgeEquipmentComponent;
import hik.business.fp.fpbphone.main.di.module.JudgeEquipmentModule;
import hik.business.fp.fpbphone.main.presenter.IJudgeEquipmentPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IJudgeEquipmentContract;
import hik.business.fp.fpbphone.main.ui.adapter.JudgeListAdapter;
import hik.business.fp.fpbphone.main.ui.view.SelectMaintainerPopup;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.hui.dialog.HuiModalDialog;
import hik.hui.toast.HuiToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备研判转单
 */
public class JudgeTurnOrderActivity extends BaseMVPDaggerActivity<IJudgeEquipmentPresenter> implements IJudgeEquipmentContract.IjudgeEquipmentView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The list of judged records, which also serves as the anchor view for the maintainer popup.
     */
    @BindView(R2.id.fl_fpbphone_judge_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R2.id.fp_fpbphone_judge_equipment_refresh)
    MaterialRefreshLayout mRefresh;
    /**
     * Confirm button that starts the dialog-then-popup flow wired in initClick.
     */
    @BindView(R2.id.fp_fpbphone_judge_tv_confirm)
    TextView tvConfirm;

    /**
     * 当前页面
     */
    private int mPageIndex = 1;

    /**
     * Built in select mode; selection and submission read this adapter's data list, not the list
     * field.
     */
    private JudgeListAdapter mAdapter;

    /**
     * Empty list handed to the adapter before the first response so the screen starts blank;
     * setNewData later replaces it.
     */
    private List<JudgeListResponse.RowsBean> list = new ArrayList<>();

    /**
     * Posts the 3-second fallback that stops the refresh spinner; it is cleared when a page
     * arrives and nulled in onDestroy.
     */
    private Handler mMyHandler;

    /**
     * Created on the first confirm and reused afterwards, so its selection listener is registered
     * only once.
     */
    private SelectMaintainerPopup popup;

    /**
     * Description typed in the dialog; the popup listener reads it at selection time, so a reused
     * popup still sends the latest text.
     */
    private String input;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_judge_turn_order;
    }

    @Override
    protected void init() {
        ToolBarOption mToolBarOption = new ToolBarOption().setNeedNavigation(true).setTitle(getString(R.string.fp_fpbphone_judge_turn_order_title))
                .setRightText(getString(R.string.fp_fpbphone_judge_all)).setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selects every loaded row; it never clears a selection, which only
                        // happens row by row through item taps.
                        List<JudgeListResponse.RowsBean> datas = mAdapter.getData();
                        if (datas != null && datas.size() > 0) {
                            for (JudgeListResponse.RowsBean data : datas) {
                                data.setSelect(true);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
        setToolBar(mToolBarOption);
        mAdapter = new JudgeListAdapter(true);
        CommonUtil.getInstance().initRcyclerview(this, mRecyclerview, mAdapter);
        mMyHandler = new Handler();
        // Paging is driven by the adapter's RequestLoadMoreListener, so the layout's own load-more
        // stays off.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                initNet(1);
                // Drops any earlier fallback before posting a new one, so only the latest
                // refresh's 3000 ms timer can stop the spinner; queryDeviceJudgedPageSuccess
                // cancels it if data arrives first.
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });
        mAdapter.setNewData(list);
        initNet(1);
        initClick();
    }

    /**
     * 接口数据
     *
     * @param page
     */
    private void initNet(int page) {
        JudgeListBody data = new JudgeListBody();
        // The page argument only matters when it is 1, which resets mPageIndex; any other value is
        // ignored and the current mPageIndex is sent, so callers must advance mPageIndex
        // themselves.
        if (1 == page) {
            mPageIndex = 1;
        }
        data.setPage(mPageIndex);
        data.setPageSize(Cons.PAGE_SIZE);
        data.setHandleStatus(2);
        mPresenter.queryDeviceJudgedPage(data);
    }


    private void initClick() {
        RxViewClicksUtil.getInstance().click(tvConfirm, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showDialog();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles a single row and redraws only that position.
                boolean isSelect = mAdapter.getData().get(position).isSelect();
                mAdapter.getData().get(position).setSelect(!isSelect);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view passed to JudgeEquipmentModule;
        // inject supplies the presenter that every network call here uses.
        DaggerJudgeEquipmentComponent.builder()
                .appComponent(appComponent)
                .judgeEquipmentModule(new JudgeEquipmentModule(this))
                .build().inject(this);
    }

    @Override
    public void queryNetworkJudgedPageSuccess(JudgeListResponse response) {

    }

    private void showDialog() {
        final HuiModalDialog huiModalDialog = new HuiModalDialog.Build(this)
                .setTitle(getString(R.string.fp_fpbphone_work_order_title)).setDialogInputVisible(true)
                .setInputHintText(getString(R.string.fp_fpbphone_work_order_description))
                .setButtonText(getString(R.string.fp_fpbphone_cancel), getString(R.string.fp_fpbphone_confirm))
                .setButtonTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_70_black),
                        getResources().getColor(R.color.fp_fpbphone_color_main))
                .build();

        // Listeners are attached after show(); the first handles cancel and the second handles
        // confirm, in the same order as the button texts.
        huiModalDialog.show();
        huiModalDialog.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huiModalDialog.dismiss();
                Log.d("test", "cancel");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huiModalDialog.dismiss();
                Log.d("test", "confirm");
                // The text is read before the popup opens so that the popup listener can attach it
                // as the handle description.
                input = huiModalDialog.getEditTextView().getText().toString();
                showMaintenancePopup();
            }
        });
    }

    /**
     * 维修负责人选择
     */
    private void showMaintenancePopup(){
        if (popup == null) {
            popup = new SelectMaintainerPopup(getApplicationContext());
            popup.setOnItemSelectedRegionener(new SelectMaintainerPopup.OnItemSelectedRegionener() {
                @Override
                public void onClick(String id) {
                    OrderBody orderBody = new OrderBody();
                    orderBody.setWorkOrderIds(id);
                    // The selection comes from the adapter's current data, which holds every page
                    // loaded so far.
                    List<JudgeListResponse.RowsBean> datas = mAdapter.getData();
                    if (datas == null || datas.size() == 0) {
                        HuiToast.showToast(JudgeTurnOrderActivity.this, getString(R.string.fp_fpbphone_please_select_workorder));
                        return;
                    }
                    // Selected ids are joined with a trailing comma. For example, selected rows a
                    // and b give "a,b,", and the substring below trims this to "a,b".
                    String mDetailIds = "";
                    for (JudgeListResponse.RowsBean data1 : datas) {
                        boolean isSelect = data1.isSelect();
                        if (isSelect) {
                            String deviceJudgedId = data1.getDeviceJudgedId();
                            String f = mDetailIds + deviceJudgedId + ",";
                            mDetailIds = f;
                        }
                    }
                    // With nothing selected the string stays empty; returning here also keeps
                    // substring from being called with an end index of -1.
                    if (mDetailIds.isEmpty()) {
                        HuiToast.showToast(JudgeTurnOrderActivity.this, getString(R.string.fp_fpbphone_please_select_workorder));
                        return;
                    }

                    String param_id = mDetailIds.substring(0,mDetailIds.length() - 1);

                    // The maintainer id comes from the popup choice and the description from the
                    // dialog input.
                    orderBody.setMaintenanceUserId(id);
                    orderBody.setWorkOrderIds(param_id);
                    orderBody.setHandleDescription(input);
                    mPresenter.saveDeviceJudgedWorkOrder(orderBody);
                }
            });
        }
        // Reshown at the bottom centre on every confirm, anchored to the list view.
        popup.showAtLocation(mRecyclerview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void queryDeviceJudgedPageSuccess(JudgeListResponse response) {
        // A page has arrived, so the 3-second spinner fallback is no longer needed.
        mMyHandler.removeCallbacksAndMessages(null);

        // On page 1 the data is replaced even when empty, which clears old rows; an empty later
        // page leaves the loaded rows untouched.
        if (response.getRows() == null || response.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            }
        } else {
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // Load-more stays on only while the current page is below the total. With 3 total pages,
        // pages 1 and 2 keep the listener, and page 3 disables load-more and shows the end state.
        if (mPageIndex < response.getTotalPage() && response.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerview);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();

    }

    /**
     * popup is non-null here, because the save is only requested from the popup's listener.
     */
    @Override
    public void aveDeviceJudgedWorkOrderSuccess() {
        HuiToast.showToast(this, getString(R.string.fp_fpbphone_turn_order_success));
        popup.dismiss();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending fallbacks so none of them runs after the screen is destroyed.
        mMyHandler.removeCallbacksAndMessages(null);
        mMyHandler = null;
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances first, because initNet ignores any argument other than 1 and sends mPageIndex.
        mPageIndex++;
        initNet(mPageIndex);
    }
}
