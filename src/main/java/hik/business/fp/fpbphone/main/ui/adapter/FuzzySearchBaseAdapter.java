/*
 * Keeps a private copy of the full list together with a filter that is built on first use. The
 * filter runs the rule over that copy and shows its matches through the base class's setNewData.
 * This route goes around this class's own override, so the copy stays untouched. Example: a copy
 * of [A, B, C] where only B matches shows [B]; a later null constraint shows all three again.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import hik.business.fp.fpbphone.main.data.covert.DefaultFuzzySearchRule;
import hik.business.fp.fpbphone.main.interfaces.IFuzzySearchItem;
import hik.business.fp.fpbphone.main.interfaces.IFuzzySearchRule;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that filters its items with a fuzzy search rule, by each item's source text and
 * pinyin. A null rule means DefaultFuzzySearchRule. The filter searches the list last given to
 * setNewData; showing a result leaves that list as it is.
 */
public abstract class FuzzySearchBaseAdapter<T extends IFuzzySearchItem> extends BaseQuickAdapter<T, BaseViewHolder> implements Filterable {
    private final IFuzzySearchRule mFuzzySearchRule;
    /**
     * Starts empty, so filtering before any data is set yields no rows.
     */
    private List<T> mSourceList = new ArrayList<>();
    private Filter mFilter;

    public FuzzySearchBaseAdapter(IFuzzySearchRule rule, int layoutResId) {
        super(layoutResId);
        mFuzzySearchRule = rule == null ? new DefaultFuzzySearchRule() : rule;
    }

    @Override
    public void setNewData(List<T> data) {
        // Copied, so later changes to the caller's list do not alter what the filter searches. A
        // null list gives an empty copy, while the base class still receives null.
        mSourceList = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        super.setNewData(data);
    }

    @Override
    public Filter getFilter() {
        // Built once and reused, so every call returns the same Filter object.
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> result = new ArrayList<>();
                    for (T item : mSourceList) {
                        if (constraint == null || mFuzzySearchRule.accept(constraint, item.getSourceKey(), item.getFuzzyKey())) {
                            result.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    FuzzySearchBaseAdapter.super.setNewData((List<T>) results.values);
                }
            };
        }
        return mFilter;
    }
}
