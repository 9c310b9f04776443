/*
 * Fills a fire-task card with four label and value rows whose meaning depends on the item's
 * permission. With permission 1 the card shows the time span, finished over total enterprise
 * count, task state and content, and offers an edit action only for state 0. Any other permission
 * shows the time span, task state, execution state and content, and offers submit only when
 * execution is 0 and the state is 0 or 1. Taps on the action button and the task name reach the
 * base adapter's child-click listener.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.view.View;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class FireTaskListAdapter extends
    BaseQuickAdapter<FireTaskListResponse.RowsBean, BaseViewHolder> {

  public FireTaskListAdapter() {
    super(R.layout.fp_fpbphone_item_firetask);
    openLoadAnimation(1);
  }

  //implement 执行状态 0 未开始 1 已开始 2 已结束
  //state 任务状态 0 保存 1 编辑 2 提交
  @Override
  protected void convert(BaseViewHolder helper, FireTaskListResponse.RowsBean item) {
    helper.setText(R.id.fp_fpbphone_tv_firetask_name,
        item.getTaskName()
    );
    // Permission 1 layout. The time span is joined with a tilde, e.g. start "08:00" and end
    // "17:00" give "08:00~17:00", and enterprise counts 3 and 5 give "3/5".
    if (item.getPermission() == 1) {
      helper.setText(R.id.fp_fpbphone_tv_firetask_item_name1,
          mContext.getString(R.string.fp_fpbphone_firetask_task_time))
          .
              setText(R.id.fp_fpbphone_tv_firetask_item_content1,
                  String.format("%s~%s",
                      item.getTaskStartTime(),
                      item.getTaskEndTime()))
          .setText(R.id.fp_fpbphone_tv_firetask_item_name2,
              helper.itemView.getContext()
                  .getString(R.string.fp_fpbphone_firetask_unit_finish))
          .setText(R.id.fp_fpbphone_tv_firetask_item_content2,
              String.format("%s/%s",
                  item.getImpleEntNumber(),
                  item.getTotalEntNumber()))
          .setText(R.id.fp_fpbphone_tv_firetask_item_name3,
              helper.itemView.getContext()
                  .getString(R.string.fp_fpbphone_firetask_state))
          .setText(R.id.fp_fpbphone_tv_firetask_item_content3,
              DisplayUtil.getFireTaskStatus(
                  helper.itemView.getContext(),
                  item.getTaskState()))
          .setText(R.id.fp_fpbphone_tv_firetask_item_name4,
              helper.itemView.getContext()
                  .getString(R.string.fp_fpbphone_firetask_content))
          .setText(R.id.fp_fpbphone_tv_firetask_item_content4,
              item.getTaskContent());
      // The task state value is coloured by the state code through DisplayUtil.getStatusColor.
      helper.setTextColor(R.id.fp_fpbphone_tv_firetask_item_content3,
          DisplayUtil.getStatusColor(item.getTaskState()));

      //编辑
      if (item.getTaskState() == 0) {
        helper.setText(R.id.fp_fpbphone_tv_firetask_handle,
            helper.itemView.getContext()
                .getString(R.string.fp_fpbphone_firetask_edit)
        );
        helper.getView(R.id.fp_fpbphone_tv_firetask_handle)
            .setVisibility(View.VISIBLE);
      } else {
        // Visibility is set explicitly in every branch because a reused view may still show the
        // button from an earlier item.
        helper.getView(R.id.fp_fpbphone_tv_firetask_handle).setVisibility(
            View.GONE);
      }

    } else {

      // Used for any permission other than 1; the second row shows task state in place of the
      // enterprise count and the third shows execution state.
      helper.setText(R.id.fp_fpbphone_tv_firetask_item_name1,
          helper.itemView.getContext()
              .getString(R.string.fp_fpbphone_firetask_task_time))
          .
              setText(R.id.fp_fpbphone_tv_firetask_item_content1,
                  String.format("%s~%s",
                      item.getTaskStartTime(),
                      item.getTaskEndTime()))
          .setText(R.id.fp_fpbphone_tv_firetask_item_name2,
              helper.itemView.getContext()
                  .getString(R.string.fp_fpbphone_firetask_state))
          .setText(R.id.fp_fpbphone_tv_firetask_item_content2,
              DisplayUtil.getFireTaskStatus(
                  helper.itemView.getContext(),
                  item.getTaskState()))
          .setText(R.id.fp_fpbphone_tv_firetask_item_name3,
              helper.itemView.getContext()
                  .getString(R.string.fp_fpbphone_firetask_implement))
          .setText(R.id.fp_fpbphone_tv_firetask_item_content3,
              DisplayUtil.getFireTaskImpleStatus(
                  helper.itemView.getContext(),
                  item.getImplement()))
          .setText(R.id.fp_fpbphone_tv_firetask_item_name4,
              helper.itemView.getContext()
                  .getString(R.string.fp_fpbphone_firetask_content))
          .setText(R.id.fp_fpbphone_tv_firetask_item_content4,
              item.getTaskContent());
      // getStatusColor is used for both the task state and the execution state, so equal codes in
      // the two rows get the same colour.
      helper.setTextColor(R.id.fp_fpbphone_tv_firetask_item_content2,
          DisplayUtil.getStatusColor(item.getTaskState()));
      helper.setTextColor(R.id.fp_fpbphone_tv_firetask_item_content3,
          DisplayUtil.getStatusColor(item.getImplement()));
      // Submit is offered only for not-started tasks that are saved or edited, e.g. implement 0
      // with state 1 shows it, while implement 1 with state 0 or implement 0 with state 2 hides
      // it.
      if (item.getImplement() == 0
          && (item.getTaskState() == 0 || item.getTaskState() == 1)) {
        //未开始 状态为编辑或保存 展示提交
        helper.setText(R.id.fp_fpbphone_tv_firetask_handle,
            helper.itemView.getContext()
                .getString(R.string.fp_fpbphone_firetask_upload)
        );
        helper.getView(R.id.fp_fpbphone_tv_firetask_handle)
            .setVisibility(View.VISIBLE);
      } else {
        helper.getView(R.id.fp_fpbphone_tv_firetask_handle).setVisibility(
            View.GONE);
      }

    }
    // Both clicks are registered on every bind; a hidden action button receives no taps.
    helper.addOnClickListener(R.id.fp_fpbphone_tv_firetask_handle);
    helper.addOnClickListener(R.id.fp_fpbphone_tv_firetask_name);
  }

}
