/*
 * Binds group rows for multi-selection. Each row's check box is checked when the group's id is in
 * ids. Toggling the box adds or removes that id, then notifies the optional select-change
 * listener. The ids list is the shared selection state: callers read it through getIds and can
 * replace it with setIds, which rebinds every row.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.GroupBean;
import hik.business.fp.fpbphone.main.ui.widget.CustomCheckBox;
import hik.business.fp.fpbphone.main.ui.widget.LeftCheckBox;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends AZBaseAdapter<GroupBean> {
    /**
     * Selected group ids. The contains checks in the toggle handler keep each id in the list at
     * most once.
     */
    private List<Integer> ids = new ArrayList<>();
    private OnSelectChangeListener mOnSelectChangeListener;


    public GroupAdapter() {
        super(R.layout.fp_fpbphone_group_item);
        openLoadAnimation(1);

    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean bean) {
        LeftCheckBox checkBox = helper.getView(R.id.fp_fpbphone_pop_group_leftcheckbox);
        checkBox.setText(bean.getName());
        // Clearing the listener first keeps the setChecked calls below from reaching a listener
        // bound to this row's previous bean.
        checkBox.setOnCheckedChangeListener(null);
        //选中状态要注意
        if (ids.contains(bean.getId())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    // Checking a row whose id is already listed, e.g. ids [5] and id 5, adds
                    // nothing.
                    if (!ids.contains(bean.getId())){
                        ids.add(bean.getId());
                    }
                } else {
                    if (ids.contains(bean.getId())){
                        // The cast selects remove(Object), so the id is removed by value and is
                        // not treated as an index.
                        ids.remove((Integer) (bean.getId()));
                    }
                }
                if (null != mOnSelectChangeListener)
                    mOnSelectChangeListener.onSelectChange();
            }
        });
    }

    public List<Integer> getIds() {
        return ids;
    }

    /**
     * The given list becomes the live selection, and later toggles change it in place.
     */
    public void setIds(List<Integer> ids) {
        this.ids = ids;
        notifyDataSetChanged();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.mOnSelectChangeListener = onSelectChangeListener;
    }

    public interface OnSelectChangeListener {
        void onSelectChange();
    }
}
