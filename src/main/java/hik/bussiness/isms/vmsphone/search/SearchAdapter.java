/*
 * Fills a RecyclerView with search results followed by one footer row. Each result row shows a
 * ResourceBean's name with the current keyword highlighted, its region path, and a camera icon
 * chosen from camera type and online status. The last row is either a load-more footer, whose
 * binding asks the listener for the next page, or a no-more footer. addAll, clear, stopMore and
 * resumeMore set the two flags that pick the footer and allow paging, and each one refreshes the
 * whole list. The presenter is only read for its resource type when icons are chosen.
 */
package hik.bussiness.isms.vmsphone.search;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.bussiness.isms.vmsphone.R;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.ArrayList;
import java.util.List;

class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: result rows, and the two footer kinds that can fill the final position.
     */
    private static final int NORMAL_ITEM = 1;
    private static final int FOOT_LOADMORE = 2;
    private static final int FOOT_NOMORE = 3;

    private List<ResourceBean> mResourceList;
    private SearchContract.Presenter mPresenter;

    private OnItemClickListener mOnItemClickListener;

    /**
     * A layout id of zero or less means the default footer layout is used when the footer is first
     * inflated.
     */
    private int mLoadMoreLayoutId;
    private int mNoMoreLayoutId;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnNoMoreListener mOnNoMoreListener;

    /**
     * mIsStopLoadMore selects the no-more footer, and mHaveData allows onLoadMore calls; every
     * method that changes them sets them to opposite values.
     */
    private boolean mIsStopLoadMore;
    private boolean mHaveData;

    /**
     * Starts empty so setData can lowercase it before setKeyWord is ever called.
     */
    private String keyWord = "";

    SearchAdapter(SearchContract.Presenter presenter) {
        mPresenter = presenter;
        mResourceList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == FOOT_LOADMORE) {

            if (mLoadMoreLayoutId <= 0) {

                mLoadMoreLayoutId = R.layout.isms_item_load_more;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(mLoadMoreLayoutId, parent, false);
            return new FootViewHolder(view);
        } else if (type == FOOT_NOMORE) {
            View view;
            // When no custom layout is set, the default id is stored and this footer view is
            // collapsed to zero height and hidden.
            if (mNoMoreLayoutId <= 0) {
                mNoMoreLayoutId = R.layout.isms_item_load_no_more;
                view = LayoutInflater.from(parent.getContext()).inflate(mNoMoreLayoutId, parent, false);
                view.getLayoutParams().height = 0;
                view.setVisibility(View.GONE);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(mNoMoreLayoutId, parent, false);
            }
            return new FootViewHolder(view);
        }

        return new NormalItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vmsphone_item_resource_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalItemHolder) {
            NormalItemHolder itemHolder = (NormalItemHolder) holder;
            itemHolder.setData(getItemData(position));
        } else {
            // With an empty result list the footer is the only row, and binding it requests
            // nothing.
            if (getRealItemCount() <= 0) {
                return;
            }

            // Binding the load-more footer means it has scrolled into view, so the next page is
            // requested here. After a page comes back empty, mHaveData is false and paging stops.
            if (mHaveData && mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, so 20 results give 21 rows: positions 0 to 19 are results
        // and position 20 is the footer.
        return mResourceList == null ? 0 : mResourceList.size() + 1;
    }

    int getRealItemCount() {
        return mResourceList == null ? 0 : mResourceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position at the result count is the footer slot; the flag decides which footer kind
        // fills it.
        if (position < getRealItemCount()) {
            return NORMAL_ITEM;
        } else {
            if (mIsStopLoadMore) {
                return FOOT_NOMORE;
            }

            return FOOT_LOADMORE;
        }
    }

    /**
     * Returns null for the footer position or an out-of-range position, and setData ignores null.
     */
    ResourceBean getItemData(int position) {
        if (mResourceList != null && position < mResourceList.size()) {
            return mResourceList.get(position);
        }

        return null;
    }

    void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Empties the list and re-enables paging, so the first footer bound for a new search can
     * request its first page.
     */
    public void clear() {
        this.mResourceList.clear();

        mIsStopLoadMore = false;
        mHaveData = true;
        notifyDataSetChanged();
    }

    void addAll(List<ResourceBean> list) {
        // A null or empty page marks the end of results: the footer switches to no-more, no more
        // pages are requested, and rows already shown stay.
        if (list == null || list.isEmpty()) {
            mIsStopLoadMore = true;
            mHaveData = false;
            notifyDataSetChanged();
            return;
        }

        this.mResourceList.addAll(list);

        mIsStopLoadMore = false;
        mHaveData = true;
        notifyDataSetChanged();
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    class NormalItemHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView nameRegionView;
        private final View cascadeTagView;

        NormalItemHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon_view);
            nameView = itemView.findViewById(R.id.resource_name_text);
            nameRegionView = itemView.findViewById(R.id.resource_region_name_text);
            cascadeTagView = itemView.findViewById(R.id.item_resource_cascade_tag);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the row is
                        // clicked while it is being removed; that click is dropped above.
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        public void setData(ResourceBean bean) {

            if (bean == null) {
                return;
            }

            // Matching ignores case, but the substrings come from the original name, so the name
            // keeps its own case. For example, "Gate Cam" with keyword "cam" matches at index 5
            // with length 3 and shows "Gate " followed by a colored "Cam". An empty keyword
            // matches at index 0 with length 0, so nothing is colored.
            String name = bean.getName();
            String nocaseKey = keyWord;
            Spanned temp = null;
            if (null != name && name.toLowerCase().contains(nocaseKey.toLowerCase())) {
                String tempName = name.toLowerCase();
                int index = tempName.indexOf(nocaseKey.toLowerCase());
                int len = nocaseKey.length();
                // The color int is ARGB. With a nonzero alpha, toHexString gives eight digits, and
                // substring(2, 8) drops the alpha pair, so "ff1e88e5" becomes "1e88e5".
                String brandColor = "#" + Integer.toHexString(nameView.getResources().getColor(R.color.hui_brand)).substring(2, 8);
                // Each piece is HTML-encoded so that characters such as < or & in a name are shown
                // as text and not read as markup.
                temp = Html.fromHtml(TextUtils.htmlEncode(name.substring(0, index)) + "<font color=" + brandColor + ">"
                        + TextUtils.htmlEncode(name.substring(index, index + len)) + "</font>"
                        + TextUtils.htmlEncode(name.substring(index + len)));
            }
            // With no match or a null name, the plain name is shown.
            nameView.setText(TextUtils.isEmpty(temp) ? name : temp);
            nameView.setSelected(true);

            // Comma-separated path segments are shown joined by slashes, so "Site,Floor 1" becomes
            // "Site/Floor 1".
            String regionName = TextUtils.isEmpty(bean.getPathName()) ? "" : bean.getPathName().replace(",", "/");
            nameRegionView.setText(regionName);

            setIconViewResource(bean);
        }

        private void setIconViewResource(ResourceBean bean) {
            // The cascade tag is shown only when getIsCascade() is exactly 1.
            if (bean.getIsCascade() == 1) {
                cascadeTagView.setVisibility(View.VISIBLE);
            } else {
                cascadeTagView.setVisibility(View.GONE);
            }

            // Playback resources always use the online icon set
            if (TextUtils.equals(mPresenter.getResourceType(), "playback")) {
                iconView.setImageResource(getResourceTypeTargetIcon(bean.getCameraType(), 1));
            } else {
                iconView.setImageResource(getResourceTypeTargetIcon(bean.getCameraType(), bean.getOnlineStatus()));
            }
        }

        // cameraOnline: 1 online, 0 offline, -1 unknown; cameraType: "1" dome, "2" speed dome, "3" box with PTZ
        private int getResourceTypeTargetIcon(String cameraType, int cameraOnline) {
            // This box-camera icon is kept when the online status is not 1, 0 or -1.
            int iconId = R.drawable.vmsphone_ic_tree_box_camera_24;
            switch (cameraOnline) {
                case 1:
                    // Comparing against the constant string means a null cameraType falls through
                    // to the box-camera variant without throwing.
                    if (String.valueOf(1).equals(cameraType)) {
                        iconId = R.drawable.vmsphone_ic_tree_dome_camera_24;
                    } else if (String.valueOf(2).equals(cameraType)) {
                        iconId = R.drawable.vmsphone_ic_tree_speed_dome_24;
                    } else if (String.valueOf(3).equals(cameraType)) {
                        iconId = R.drawable.vmsphone_ic_tree_box_camera_with_ptz_24;
                    } else {
                        iconId = R.drawable.vmsphone_ic_tree_box_camera_24;
                    }
                    break;

                case 0:
                    if (String.valueOf(1).equals(cameraType)) {
                        iconId = R.drawable.vmsphone_ic_tree_offline_24;
                    } else if (String.valueOf(2).equals(cameraType)) {
                        iconId = R.drawable.vmsphone_ic_tree_speed_dome_offline_24;
                    } else if (String.valueOf(3).equals(cameraType)) {
                        iconId = R.drawable.vmsphone_ic_tree_box_camera_with_ptz_offline_24;
                    } else {
                        iconId = R.drawable.vmsphone_ic_tree_box_camera_offline_24;
                    }
                    break;

                case -1:
                    if (String.valueOf(1).equals(cameraType)) {
                        iconId = R.drawable.vmsphone_ic_tree_dome_camera_unknown_24;
                    } else if (String.valueOf(2).equals(cameraType)) {
                        iconId = R.drawable.vmsphone_ic_tree_speed_dome_unknown_24;
                    } else if (String.valueOf(3).equals(cameraType)) {
                        iconId = R.drawable.vmsphone_ic_tree_box_camera_with_ptz_unknown_24;
                    } else {
                        iconId = R.drawable.vmsphone_ic_tree_box_camera_unknown_24;
                    }
                    break;
            }
            return iconId;
        }
    }

    interface OnLoadMoreListener {
        void onLoadMore();
    }


    /**
     * Passing an id of zero or less keeps the default load-more layout.
     */
    void setMore(int id, OnLoadMoreListener listener) {
        mLoadMoreLayoutId = id;
        mOnLoadMoreListener = listener;
    }

    /**
     * Passing an id of zero or less keeps the default no-more layout, which is inflated collapsed.
     */
    void setNoMore(int id, OnNoMoreListener listener) {
        mNoMoreLayoutId = id;
        mOnNoMoreListener = listener;
    }

    class FootViewHolder extends RecyclerView.ViewHolder {

        FootViewHolder(View itemView) {
            super(itemView);

            // Footers of both kinds report clicks as onNoMoreClick.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnNoMoreListener != null) {
                        mOnNoMoreListener.onNoMoreClick();
                    }
                }
            });
        }
    }

    interface OnNoMoreListener {
        void onNoMoreClick();
    }

    /**
     * Shows the load-more footer again and lets its next binding request a page.
     */
    void resumeMore() {
        mHaveData = true;
        mIsStopLoadMore = false;
        notifyDataSetChanged();
    }

    /**
     * Switches to the no-more footer and blocks further onLoadMore calls until clear, resumeMore
     * or a non-empty addAll.
     */
    void stopMore() {
        mHaveData = false;
        mIsStopLoadMore = true;
        notifyDataSetChanged();
    }
}
