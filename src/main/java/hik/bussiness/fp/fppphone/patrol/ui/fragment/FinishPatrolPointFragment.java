/*
 * Shows the finished patrol points of one task and merges server results into the local cache that
 * DBManager keeps. init reads the task id, attaches the list adapter and asks the presenter for
 * the points, whose answer arrives in getPatrolPointListSuccess. When the task has no cached point
 * data, the server list is shown directly. Otherwise the server results are written into the
 * cache, and loadData redraws the list from cached points with status 1. loadData also runs on
 * lazyLoad and on every onResume, so changes made on the detail screen appear when the user comes
 * back.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment;
import hik.bussiness.fp.fppphone.patrol.data.DBManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.TaskPointItemLitePalBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.TaskPointLitePalBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointListResponse;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerFinishPatrolPointComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.FinishPatrolPointModule;
import hik.bussiness.fp.fppphone.patrol.presenter.FinishPatrolPointPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFinishPatrolPointContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolPointDetailActivity;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.PatrolPointListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.StringUtil;
import hik.hui.toast.HuiToast;

import java.util.LinkedList;
import java.util.List;

public class FinishPatrolPointFragment extends PatrolBaseFragment<FinishPatrolPointPresenter>
    implements IFinishPatrolPointContract.IFinishPatrolPointView {

  @BindView(R2.id.rv_fp_fppphone_finish_patrol_point_list)
  RecyclerView mRvRecyclerView;

  /**
   * Read from the patrol_task_id argument in init. It stays null when there are no arguments, and
   * it is passed on unchanged to the presenter and to DBManager.
   */
  private String mTaskId;
  private PatrolPointListAdapter mAdapter;
  /**
   * Created lazily in loadData, and on later reloads it is cleared and refilled rather than
   * replaced.
   */
  private List<PatrolPointListResponse> mData;

  public static FinishPatrolPointFragment newInstance() {
    return new FinishPatrolPointFragment();
  }

  @Override
  protected void lazyLoad() {
    loadData();
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.fp_fppphone_fragment_finish_patrol_point;
  }

  @Override
  protected void init(View view) {
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      mTaskId = bundle.getString("patrol_task_id");
    }
    mAdapter = new PatrolPointListAdapter(1);
    mRvRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    mRvRecyclerView.setAdapter(mAdapter);
    // The request is sent only after mAdapter is created and attached, because the success
    // callback writes into mAdapter.
    refreshList();
    initListener();
  }

  @Override
  protected void setupActivityComponent(AppComponent patrolAppComponent) {
    DaggerFinishPatrolPointComponent
        .builder()
        .appComponent(patrolAppComponent)
        .finishPatrolPointModule(new FinishPatrolPointModule(this))
        .build()
        .inject(this);
  }

  private void initListener() {
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        PatrolPointListResponse data = mAdapter.getItem(i);
        int id = view.getId();
        // Only a tap on the row layout opens the detail screen. The bundle carries the task id,
        // the point id and the card number, plus the fixed values 3 under patrol_param1 and 1
        // under patrol_status.
        if (id == R.id.ll_fp_fppphone_item_patrol_point_list) {
          Bundle bundle = new Bundle();
          bundle.putInt("patrol_param1", 3);
          bundle.putInt("patrol_status", 1);
          bundle.putString("patrol_task_id", mTaskId);
          bundle.putString("patrol_point_id", data.getPointId());
          bundle.putString("patrol_card_sn", data.getCardNo());
          JumpUtil.overlay(getActivity(), PatrolPointDetailActivity.class, bundle);
        }

      }
    });
  }

  private void refreshList() {
    mPresenter.getFinishPatrolPointList(mTaskId);
  }

  @Override
  public void onResume() {
    super.onResume();
    loadData();
  }

  /**
   * Does nothing when DBManager holds no point data for this task, so the adapter keeps whatever
   * the server callback last gave it.
   */
  private void loadData() {
    if (DBManager.getInstance().isTaskPointDataExist(mTaskId)) {
      if (mData != null) {
        mData.clear();
      } else {
        mData = new LinkedList<>();
      }
      getCacheData();
      // An empty cache result switches the layout to state 3. A non-empty result switches it to
      // state 4 and hands the rows to the adapter.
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

  @Override
  public void getPatrolPointListSuccess(List<PatrolPointListResponse> response) {
    // With no cached data the server list is the only source, and a null or empty list selects the
    // empty state 3.
    if (!DBManager.getInstance().isTaskPointDataExist(mTaskId)) {
      if (response == null || response.size() == 0) {
        showEmptyLayout(3);
      } else {
        showEmptyLayout(4);
        mAdapter.setNewData(response);
        mAdapter.notifyDataSetChanged();
      }
    } else {
      TaskPointLitePalBean cacheTask = DBManager.getInstance().findTaskById(mTaskId);
      if (cacheTask != null) {
        // For each server point this looks for a cached point with the same id and cached status
        // 2. A match that has a card number gets its stored status set to 1, with the server's
        // result. A server point with no such match is saved as a new cached row that keeps the
        // server's status. For example, server point P1 cached as status 2 with card C1 becomes
        // status 1, while a server point P2 with no status-2 copy in the cache is inserted.
        List<TaskPointItemLitePalBean> localPoints = cacheTask.getPoints(2);
        for (PatrolPointListResponse item : response) {
          boolean isExist = false;
          for (TaskPointItemLitePalBean local : localPoints) {
            if (local.getPointId().equals(item.getPointId()) && local.getStatus() == 2) {
              isExist = true;
              if (!StringUtil.isEmpty(local.getCardsn())) {
                //同步后台增加结果
                DBManager.getInstance()
                    .updatePointStatus(local.getTaskId(), local.getCardsn(), 1, item.getResult());
              }
            }
          }
          if (!isExist) {
            TaskPointItemLitePalBean temp = new TaskPointItemLitePalBean();
            temp.setTaskId(mTaskId);
            temp.setPointId(item.getPointId());
            temp.setStatus(item.getStatus());
            temp.setPointName(item.getPointName());
            temp.setLocation(item.getRegionIndexName());
            temp.setResult(item.getResult());
            temp.setCardsn(item.getCardNo());
            DBManager.getInstance().savePatrolItemPoint(temp);
          }
        }
        // The list is redrawn from the cache, so the merged statuses decide what is shown. When
        // findTaskById returns null, nothing is merged or redrawn.
        loadData();
      }
    }
  }

  /**
   * Appends to mData, so the caller must create or clear mData first. Only cached points with
   * status 1 become rows, with location copied into regionIndexName and cardsn copied into cardNo.
   */
  private void getCacheData() {
    TaskPointLitePalBean cacheTask = DBManager.getInstance().findTaskById(mTaskId);
    if (cacheTask != null) {
      for (TaskPointItemLitePalBean item : cacheTask.getPoints(2)) {
        if (item.getStatus() == 1) {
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
