/*
 * Shows group search results as check boxes and keeps the selected group ids in one list shared by
 * all rows, so a selection stays when rows are rebound or scrolled. convert re-syncs each box from
 * the list, and a toggle adds or removes the bean's id and then notifies an optional listener.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.GroupBean;
import hik.business.fp.fpbphone.main.ui.widget.CustomCheckBox;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FuzzySearchAdapter extends FuzzySearchBaseAdapter<GroupBean> {

  /**
   * Holds each selected id at most once, because adds are guarded by contains.
   */
  private List<Integer> ids = new ArrayList<>();
  private OnSelectChangeListener mOnSelectChangeListener;


  public FuzzySearchAdapter() {
    super(null, R.layout.fp_fpbphone_group_search_item);
  }


  @Override
  protected void convert(BaseViewHolder helper, final GroupBean bean) {
    CustomCheckBox customCheckBox = (CustomCheckBox) helper
        .getView(R.id.fp_fpbphone_pop_group_customcheckbox);
    customCheckBox.setText(bean.getName());
    // The old listener is cleared before setChecked, so restoring a reused box's state cannot fire
    // the previous row's listener and change ids.
    customCheckBox.setOnCheckedChangeListener(null);

    if (ids.contains(bean.getId())) {
      customCheckBox.setChecked(true);
    } else {
      customCheckBox.setChecked(false);
    }

    customCheckBox
        .setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(boolean isChecked) {
            if (isChecked) {
              if (!ids.contains(bean.getId())) {
                ids.add(bean.getId());
              }
            } else {
              if (ids.contains(bean.getId())) {
                // The cast makes remove work by value rather than by index, e.g. id 5 removes the
                // value 5 instead of the element at position 5.
                ids.remove((Integer) bean.getId());
              }
            }
            // The select-change listener is optional; with none set, only ids is updated.
            if (mOnSelectChangeListener != null) {
              mOnSelectChangeListener.onSelectChange();
            }
          }
        });


  }

  public List<Integer> getIds() {
    return ids;
  }

  /**
   * The given list becomes the live selection without a copy, so later toggles change the caller's
   * list, and the refresh redraws every box from it.
   */
  public void setIds(List<Integer> ids) {
    this.ids = ids;
    notifyDataSetChanged();
  }

  public void setOnSelectChangeListener(
      OnSelectChangeListener onSelectChangeListener) {
    mOnSelectChangeListener = onSelectChangeListener;
  }

  public interface OnSelectChangeListener {

    void onSelectChange();
  }

}
