/*
 * Lists the unvisited points of a patrol task and caches the server list in the local database
 * through DBManager. It opens the point detail screen from an NFC payload or a scanned QR code.
 * init reads the task id, task status, finished count and user names from the arguments, then asks
 * the presenter for the list. getPatrolPointListSuccess shows that list and, depending on whether
 * a cache exists, saves it or refreshes the cache. loadData redraws from cached points with status
 * 2 on lazyLoad, on onResume and after a cache refresh.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment;
import hik.bussiness.fp.fppphone.common.util.QRCodeUtil;
import hik.bussiness.fp.fppphone.patrol.data.DBManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.TaskPointItemLitePalBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.TaskPointLitePalBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.WriteNFCBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointListResponse;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerNotPatrolPointComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.NotPatrolPointModule;
import hik.bussiness.fp.fppphone.patrol.presenter.NotPatrolPointPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INotPatrolPointContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolPointDetailActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.ScanActivity;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.PatrolPointListAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.hui.toast.HuiToast;

import java.util.LinkedList;
import java.util.List;

/**
 * 描述：未巡点列表
 */
public class NotPatrolPointFragment extends PatrolBaseFragment<NotPatrolPointPresenter> implements
    INotPatrolPointContract.INotPatrolPointView {

  @BindView(R2.id.rv_fp_fppphone_not_patrol_point_list)
  RecyclerView mRvRecyclerView;
  @BindView(R2.id.fl_fp_fppphone_not_patrol_point_scan)
  FrameLayout mFlScan;

  private PatrolPointListAdapter mAdapter;
  private int mTaskStatus;//任务状态
  /**
   * This count is copied into the cached task record by saveCacheData.
   */
  private int mFinishNum = 0;//已巡点个数
  private String mTaskId;
  /**
   * Holds either the server response itself, set in getPatrolPointListSuccess, or a list that
   * loadData builds from the cache. Because loadData clears this list in place, it also empties
   * the response list when that is what it holds.
   */
  private List<PatrolPointListResponse> mData;
  private String mPatrolUserName;
  private String mPatrolRealName;

  public static NotPatrolPointFragment newInstance() {
    return new NotPatrolPointFragment();
  }

  @Override
  protected void lazyLoad() {
    loadData();
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.fp_fppphone_fragment_not_patrol_point;
  }

  @Override
  protected void init(View view) {
    initData();
    initView();
  }

  private void initData() {
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      mTaskStatus = bundle.getInt("patrol_task_status");
      mTaskId = bundle.getString("patrol_task_id");
      mFinishNum = bundle.getInt("patrol_param1", 0);
      // Each name defaults to an empty string when its key is absent. Only writeNFCData forwards
      // them to the detail screen.
      mPatrolUserName = bundle.getString("patrol_username", "");
      mPatrolRealName = bundle.getString("patrol_realname", "");
    }
  }

  private void initView() {
    //任务状态不为3时不显示扫码按钮
    if (mTaskStatus != 3) {
      mFlScan.setVisibility(View.GONE);
    }
    mAdapter = new PatrolPointListAdapter(2);
    mRvRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    mRvRecyclerView.setAdapter(mAdapter);
    refreshList();
  }

  @Override
  protected void setupActivityComponent(AppComponent patrolAppComponent) {
    DaggerNotPatrolPointComponent
        .builder()
        .appComponent(patrolAppComponent)
        .notPatrolPointModule(new NotPatrolPointModule(this))
        .build()
        .inject(this);
  }

  /**
   * Bound to the scan frame, which initView hides unless the task status is 3.
   */
  @OnClick(R2.id.fl_fp_fppphone_not_patrol_point_scan)
  public void click(View view) {
    jumpScan();
  }

  private void refreshList() {
    mPresenter.getNotPatrolPointList(mTaskId);
  }

  @Override
  public void onResume() {
    super.onResume();
    loadData();
  }

  private void loadData() {
    // Without cached point data for the task this does nothing, and the adapter keeps the server
    // list. With cached data it rebuilds mData from the cache.
    if (DBManager.getInstance().isTaskPointDataExist(mTaskId)) {
      if (mData != null) {
        mData.clear();
      } else {
        mData = new LinkedList<>();
      }
      getCacheData();
      if (mData.size() == 0) {
        showEmptyLayout(3);
      } else {
        showEmptyLayout(4);
        mAdapter.setNewData(mData);
        mAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  //-----------------------------------------------------------------------------------
  //概述:  接口回调
  //-----------------------------------------------------------------------------------

  /**
   * 显示错误信息.
   */
  @Override
  public void showError(String msg) {
    if (msg != null) {
      HuiToast.showToast(this.getContext(), msg);
    }
  }

  /**
   * nfc写入.
   */
  public void writeNFCData(String nfcData) {
    LogUtil.e("writeNFCData nfcData = " + nfcData);
    try {
      Gson gson = new Gson();
      WriteNFCBean nfcBean = gson.fromJson(nfcData, WriteNFCBean.class);
      // A null bean and a bean with an empty sn are rejected with the same toast used for
      // malformed JSON.
      if (nfcBean == null || TextUtils.isEmpty(nfcBean.getSn())) {
        HuiToast.showToast(this.getContext(),
            this.getString(R.string.fp_fppphone_nfc_util_nfc_type_err));
      } else {
        Bundle bundle = new Bundle();
        bundle.putInt("patrol_type", 2);
        bundle.putString("patrol_param2", nfcData);
        bundle.putString("patrol_username", mPatrolUserName);
        bundle.putString("patrol_realname", mPatrolRealName);
        bundle.putInt("patrol_param1", 2);
        bundle.putString("patrol_task_id", mTaskId);
        bundle.putString("patrol_card_sn", nfcBean.getSn());
        // The card serial is looked up in this task's cache. A known card supplies its cached
        // status and point id. An unknown card gets status 2 and no point id.
        TaskPointItemLitePalBean temp = DBManager.getInstance()
            .findPointByCardsn(nfcBean.getSn(), mTaskId);
        if (temp != null) {
          bundle.putInt("patrol_status", temp.getStatus());
          bundle.putString("patrol_point_id", temp.getPointId());
        } else {
          bundle.putInt("patrol_status", 2);
        }
        JumpUtil.overlay(this.getContext(), PatrolPointDetailActivity.class, bundle);
      }
    } catch (JsonSyntaxException jsonSynex) {
      HuiToast.showToast(this.getContext(),
          this.getString(R.string.fp_fppphone_nfc_util_nfc_type_err));
    } catch (JsonParseException jsonSynex) {
      HuiToast.showToast(this.getContext(),
          this.getString(R.string.fp_fppphone_nfc_util_nfc_type_err));
    }
  }

  @Override
  public void getPatrolPointListSuccess(List<PatrolPointListResponse> response) {
    // A null or empty server list only switches the layout and leaves the cache untouched.
    if (response == null || response.size() == 0) {
      showEmptyLayout(3);
    } else {
      showEmptyLayout(4);
      mData = response;
      mAdapter.setNewData(mData);
      // When no cache exists, the list is cached only while the task status is 3. When a cache
      // exists, stale rows may be wiped before the new list is written and redrawn.
      if (!DBManager.getInstance().isTaskPointDataExist(mTaskId)) {
        if (mTaskStatus == 3) {
          saveCacheData(response);
        }
      } else {
        delDirtyData(response);
        saveCacheData(response);
        // loadData clears mData, which at this point is the response list itself. So this call has
        // to stay after delDirtyData and saveCacheData have finished reading the response.
        loadData();
      }
      mAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Wipes the task's cached points and point-handling records as soon as one server point is
   * missing from the cached points, then returns. For example, cache {A, B} and server {A, C}
   * triggers the wipe at C. If every server point is found, nothing changes, even when the cache
   * holds extra points.
   */
  private void delDirtyData(List<PatrolPointListResponse> response) {
    TaskPointLitePalBean cacheTask = DBManager.getInstance().findTaskById(mTaskId);
    if (cacheTask != null) {
      for (PatrolPointListResponse responItem : response) {
        boolean isExist = false;
        for (TaskPointItemLitePalBean item : cacheTask.getPoints(2)) {
          if (item.getPointId().equals(responItem.getPointId())) {
            isExist = true;
            break;
          }
        }
        if (!isExist) {
          DBManager.getInstance().deleteAllPatrolPointHandleByTaskId(mTaskId);
          DBManager.getInstance().deleteTaskPointByTaskId(mTaskId);
          return;
        }
      }
    }
  }

  /**
   * Builds a new cached task holding the finished count and converts the server points in order.
   * It stops at the first point that the rule below matches, so that point and every later point
   * are left out of the saved list. For example, server [A status 2, B status 2] with A cached as
   * status 1 saves an empty point list.
   */
  private void saveCacheData(List<PatrolPointListResponse> response) {
    TaskPointLitePalBean cacheTaskPointData = new TaskPointLitePalBean();
    cacheTaskPointData.setTaskId(mTaskId);
    cacheTaskPointData.setTaskFinish(mFinishNum);
    List<TaskPointItemLitePalBean> list = new LinkedList<>();
    for (PatrolPointListResponse item : response) {
      TaskPointItemLitePalBean dbTemp = DBManager.getInstance()
          .findPointByTask(item.getPointId(), mTaskId);
      //接口返回未巡点数据，而且本地已有该点巡点完成数据，则不再处理后续点
      if (dbTemp != null && item.getStatus() == 2 && dbTemp.getStatus() == 1) {
        break;
      } else {
        TaskPointItemLitePalBean temp = new TaskPointItemLitePalBean();
        temp.setTaskId(mTaskId);
        temp.setPointId(item.getPointId());
        temp.setStatus(item.getStatus());
        temp.setPointName(item.getPointName());
        temp.setLocation(item.getRegionIndexName());
        temp.setResult(item.getResult());
        temp.setCardsn(item.getCardNo());
        list.add(temp);
      }
    }
    cacheTaskPointData.setPoints(list);
    DBManager.getInstance().saveTaskPointData(cacheTaskPointData);
  }

  private void jumpScan() {
    // The scan is started for this fragment, so its result comes back through this fragment's
    // onActivityResult.
    IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(NotPatrolPointFragment.this);
    intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
        .setPrompt(this.getString(R.string.fp_fppphone_scan_tip)) //设置提示语
        .setOrientationLocked(
            true) //是否锁定方向
        .setBeepEnabled(false) //是否启动扫描成功后的beep声
        .setCaptureActivity(ScanActivity.class)//自定义扫描界面
        .initiateScan();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
    // Cancelled scans and results not from the scanner go to super.
    if (intentResult == null || resultCode != Activity.RESULT_OK) {
      super.onActivityResult(requestCode, resultCode, data);
    } else {
      String scanResult = intentResult.getContents();
      // QRCodeUtil turns the raw scan text into a card serial. An empty serial shows a toast
      // instead of opening the detail screen.
      String cardsn = QRCodeUtil.getQRCodeNo(this.getContext(), scanResult);
      if (!TextUtils.isEmpty(cardsn)) {
        // The bundle matches the one in writeNFCData, except that it has no type, no raw payload
        // and no user names.
        Bundle bundle = new Bundle();
        bundle.putInt("patrol_param1", 2);
        bundle.putString("patrol_task_id", mTaskId);
        bundle.putString("patrol_card_sn", cardsn);
        TaskPointItemLitePalBean temp = DBManager.getInstance().findPointByCardsn(cardsn, mTaskId);
        if (temp != null) {
          bundle.putInt("patrol_status", temp.getStatus());
          bundle.putString("patrol_point_id", temp.getPointId());
        } else {
          bundle.putInt("patrol_status", 2);
        }
        JumpUtil.overlay(this.getContext(), PatrolPointDetailActivity.class, bundle);
      } else {
        HuiToast.showToast(this.getContext(), this.getString(R.string.fp_fppphone_scan_undefine));
      }
    }
  }

  /**
   * Appends cached points with status 2 to mData, mapping location to regionIndexName and cardsn
   * to cardNo. loadData must create or clear mData before calling this.
   */
  private void getCacheData() {
    TaskPointLitePalBean cacheTask = DBManager.getInstance().findTaskById(mTaskId);
    if (cacheTask != null) {
      for (TaskPointItemLitePalBean item : cacheTask.getPoints(2)) {
        if (item.getStatus() == 2) {
          PatrolPointListResponse temp = new PatrolPointListResponse();
          temp.setPointId(item.getPointId());
          temp.setStatus(item.getStatus());
          temp.setPointName(item.getPointName());
          temp.setRegionIndexName(item.getLocation());
          temp.setResult(item.getResult());
          temp.setCardNo(item.getCardsn());
          mData.add(temp);
        }
      }
    }
  }
}
