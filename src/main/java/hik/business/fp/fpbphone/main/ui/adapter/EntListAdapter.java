/*
 * Binds selectable company rows, each a check box labelled with the company name, and tracks the
 * selection as a list of index codes rather than as beans. The constructor that takes a list marks
 * all of its codes as selected up front. After that, each check-box change adds or removes that
 * row's code. getEntlist turns the codes back into beans by filtering the adapter's current data,
 * so only codes that match a row in that data are returned.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.EntResponse;
import hik.business.fp.fpbphone.main.ui.widget.CustomCheckBox;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EntListAdapter extends BaseQuickAdapter<EntResponse.EntInfoListBean, BaseViewHolder> {
    /**
     * Selected index codes. Adds skip codes already present, so each code is held once unless the
     * initial list repeats one.
     */
    private List<String> mList = new ArrayList<>();

    public EntListAdapter() {
        super(R.layout.fp_fpbphone_item_entlist);
        openLoadAnimation(1);
    }

    public EntListAdapter(ArrayList<EntResponse.EntInfoListBean> entlist) {
        super(R.layout.fp_fpbphone_item_entlist);
        openLoadAnimation(1);
        initListByEnt(entlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntResponse.EntInfoListBean bean) {
        CustomCheckBox checkBox = helper.getView(R.id.fp_fpbphone_checkbox);
        checkBox.setText(bean.getName());
        // Cleared before the checked state is restored so that a listener left on a recycled view
        // by another row cannot act on this restore.
        checkBox.setOnCheckedChangeListener(null);
        if (mList.contains(bean.getIndexCode())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isBool) {
                if (isBool) {
                    if (!mList.contains(bean.getIndexCode())) {
                        mList.add(bean.getIndexCode());
                    }
                } else {
                    mList.remove(bean.getIndexCode());
                }
            }
        });
    }

    private void initListByEnt(List<EntResponse.EntInfoListBean> list) {
        if (list != null && list.size() > 0) {
            for (EntResponse.EntInfoListBean bean : list) {
                mList.add(bean.getIndexCode());
            }
        }
    }

    /**
     * 获取选中的企业列表
     */
    public ArrayList<EntResponse.EntInfoListBean> getEntlist() {
        ArrayList<EntResponse.EntInfoListBean> mEntlist = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (EntResponse.EntInfoListBean bean : getData()) {
                if (mList.contains(bean.getIndexCode())) {
                    mEntlist.add(bean);
                }
            }
        }
        LogUtil.d("entlist:" + mEntlist.size());
        return mEntlist;
    }
}
