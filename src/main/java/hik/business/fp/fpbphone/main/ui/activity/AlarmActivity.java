/*
 * Shows an alarm dashboard with one grid tile per alarm system and an "all" tile. The tiles are
 * bound in init, and the presenter fetches fresh counts on each resume. The presenter answers
 * through getAlarmCountSuccess, which routes each count to its tile by system code and sums them
 * into the "all" tile. Tapping any tile opens AlarmListActivity, with the chosen Dict.SystemId
 * passed in the bundle under "system_id".
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.view.View;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmMsgResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerAlarmComponent;
import hik.business.fp.fpbphone.main.di.module.AlarmModule;
import hik.business.fp.fpbphone.main.presenter.AlarmPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmContract;
import hik.business.fp.fpbphone.main.ui.view.AlarmGridItem;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.List;

public class AlarmActivity extends BaseMVPDaggerActivity<AlarmPresenter>
    implements IAlarmContract.IAlarmView, View.OnClickListener {

  /**
   * One tile per Dict.SystemId value, with ALL as the total tile. Every field is null until
   * bindView runs, so getAlarmCountSuccess and onClick depend on it having run.
   */
  private AlarmGridItem mGriditemAll;
  private AlarmGridItem mGriditemFire;
  private AlarmGridItem mGriditemElectic;
  private AlarmGridItem mGriditemGas;
  private AlarmGridItem mGriditemWater;
  private AlarmGridItem mGriditemCharging;
  private AlarmGridItem mGriditemSmoke;
  private AlarmGridItem mGriditemVideo;

  @Override
  protected int getLayoutResID() {
    return R.layout.fp_fpbphone_activity_alarm;
  }


  /**
   * Builds the Dagger component from the app component and an AlarmModule bound to this view, then
   * injects the presenter. mPresenter is used in onResume, so this injection has to happen first.
   */
  @Override protected void setupActivityComponent(AppComponent appComponent) {
    DaggerAlarmComponent.builder().appComponent(appComponent)
        .alarmModule(new AlarmModule(this)).build().inject(this);
  }

  @Override protected void init() {
    updateTitle(getString(R.string.fp_fpbphone_alarm_title));

    bindView();
  }

  @Override protected void onResume() {
    super.onResume();
    // 每次进入都需要刷新告警数量
    mPresenter.getAlarmCount();
  }

  /**
   * Looks up all eight tiles and registers this activity as their shared click listener, so
   * onClick tells them apart by view id.
   */
  private void bindView() {
    mGriditemAll = (AlarmGridItem) ViewUtil.findViewById(this, R.id.fp_fpbphone_griditem_all);
    mGriditemFire = (AlarmGridItem) ViewUtil.findViewById(this, R.id.fp_fpbphone_griditem_fire);
    mGriditemElectic =
        (AlarmGridItem) ViewUtil.findViewById(this, R.id.fp_fpbphone_griditem_electic);
    mGriditemGas = (AlarmGridItem) ViewUtil.findViewById(this, R.id.fp_fpbphone_griditem_gas);
    mGriditemWater = (AlarmGridItem) ViewUtil.findViewById(this, R.id.fp_fpbphone_griditem_water);
    mGriditemCharging =
        (AlarmGridItem) ViewUtil.findViewById(this, R.id.fp_fpbphone_griditem_charging);
    mGriditemSmoke = (AlarmGridItem) ViewUtil.findViewById(this, R.id.fp_fpbphone_griditem_smoke);
    mGriditemVideo = (AlarmGridItem) ViewUtil.findViewById(this, R.id.fp_fpbphone_griditem_video);

    mGriditemAll.setOnClickListener(this);
    mGriditemFire.setOnClickListener(this);
    mGriditemElectic.setOnClickListener(this);
    mGriditemGas.setOnClickListener(this);
    mGriditemWater.setOnClickListener(this);
    mGriditemCharging.setOnClickListener(this);
    mGriditemSmoke.setOnClickListener(this);
    mGriditemVideo.setOnClickListener(this);

  }

  /**
   * Receives one entry per alarm system. Each entry carries a code that matches a Dict.SystemId
   * value and a count for that system.
   */
  @Override public void getAlarmCountSuccess(List<AlarmMsgResponse> response) {

    // A null or empty result returns without touching any tile, so the numbers from the previous
    // refresh stay on screen.
    if (null == response || response.size() == 0) {
      return;
    }

    // The total counts only entries whose code matches one of the seven systems below. For
    // example, FIRE 3, GAS 2 and one unmatched code with 5 make the all tile show 5. Unmatched
    // codes and the ALL code are skipped.
    int total = 0;

    for (AlarmMsgResponse alarmMsgResponse : response) {

      if (alarmMsgResponse.getCode() == Dict.SystemId.FIRE.getValue()) {
        mGriditemFire.setNum(alarmMsgResponse.getCount());

        total += alarmMsgResponse.getCount();

      } else if (alarmMsgResponse.getCode() == Dict.SystemId.ELECTIC.getValue()) {

        mGriditemElectic.setNum(alarmMsgResponse.getCount());

        total += alarmMsgResponse.getCount();

      } else if (alarmMsgResponse.getCode() == Dict.SystemId.GAS.getValue()) {

        mGriditemGas.setNum(alarmMsgResponse.getCount());

        total += alarmMsgResponse.getCount();

      } else if (alarmMsgResponse.getCode() == Dict.SystemId.WATER.getValue()) {
        mGriditemWater.setNum(alarmMsgResponse.getCount());

        total += alarmMsgResponse.getCount();

      } else if (alarmMsgResponse.getCode() == Dict.SystemId.SMOKE.getValue()) {
        mGriditemSmoke.setNum(alarmMsgResponse.getCount());

        total += alarmMsgResponse.getCount();

      } else if (alarmMsgResponse.getCode() == Dict.SystemId.VIDEO.getValue()) {
        mGriditemVideo.setNum(alarmMsgResponse.getCount());

        total += alarmMsgResponse.getCount();

      } else if (alarmMsgResponse.getCode() == Dict.SystemId.CHARGING.getValue()) {
        mGriditemCharging.setNum(alarmMsgResponse.getCount());

        total += alarmMsgResponse.getCount();

      }

    }

    // The all tile is updated only after the loop has seen every entry.
    mGriditemAll.setNum(total);

  }

  /**
   * The tapped tile's id selects the SystemId that the list screen uses as its filter. The ALL
   * tile passes Dict.SystemId.ALL rather than leaving the key unset.
   */
  @Override public void onClick(View v) {

    int viewId = v.getId();

    Bundle bundle = new Bundle();
    if (viewId == R.id.fp_fpbphone_griditem_all) {
      bundle.putSerializable("system_id", Dict.SystemId.ALL);
    } else if (viewId == R.id.fp_fpbphone_griditem_fire) {
      bundle.putSerializable("system_id", Dict.SystemId.FIRE);
    } else if (viewId == R.id.fp_fpbphone_griditem_electic) {
      bundle.putSerializable("system_id", Dict.SystemId.ELECTIC);
    } else if (viewId == R.id.fp_fpbphone_griditem_gas) {
      bundle.putSerializable("system_id", Dict.SystemId.GAS);
    } else if (viewId == R.id.fp_fpbphone_griditem_water) {
      bundle.putSerializable("system_id", Dict.SystemId.WATER);
    } else if (viewId == R.id.fp_fpbphone_griditem_charging) {
      bundle.putSerializable("system_id", Dict.SystemId.CHARGING);
    } else if (viewId == R.id.fp_fpbphone_griditem_smoke) {
      bundle.putSerializable("system_id", Dict.SystemId.SMOKE);
    } else if (viewId == R.id.fp_fpbphone_griditem_video) {
      bundle.putSerializable("system_id", Dict.SystemId.VIDEO);
    }

    // 跳转到告警列表界面
    JumpUtil.overlay(AlarmActivity.this, AlarmListActivity.class, bundle);
  }

}
