/*
 * Binds a mixed list of RegionBean and ResourceBean items into a RecyclerView. getViewType sorts
 * each item by its class, OnCreateViewHolder builds the matching holder, and each holder's setData
 * fills in the name, the cascade tag and, for resources, a status icon. Both holders pass clicks
 * to the single OnMyItemClickListener as an adapter position, and the listener's owner looks up
 * the item. The resource type string is shared state that is read at bind time, so
 * notifyDataSetChanged(type, isMultiResource) stores it before every visible row is rebound.
 */
package hik.bussiness.isms.vmsphone.resource.regionres;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import hik.bussiness.isms.vmsphone.R;
import hik.common.isms.vmslogic.data.bean.RegionBean;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

/**
 * 组织资源adapter
 *
 */
class RegionResListAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * Receives clicks from both holder kinds. It is null until setOnMyItemClickListener is called,
     * and until then clicks are ignored.
     */
    private OnMyItemClickListener mListener;
    private boolean mIsMultiResource = false;
    /**
     * Read by ResourceHolder on every bind. The value "playback" forces the online icon set, and
     * any other value uses the item's own online status.
     */
    private String mResourceType = "preview";

    RegionResListAdapter(Context context, String type, boolean isMultiResource) {
        super(context);
        mResourceType = type;
        mIsMultiResource = isMultiResource;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the enum ordinal. TYPE_Region (0) gets the region layout, and any other
        // value, including TYPE_RESOURCE (1), gets the resource layout.
        return viewType == ITEM_TYPE.TYPE_Region.ordinal() ? new RegionHolder(parent) : new ResourceHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        Object object = getItem(position);
        // Only RegionBean counts as a region. Every other item, whatever its class, is bound by
        // ResourceHolder as a ResourceBean.
        ITEM_TYPE type = object instanceof RegionBean ? ITEM_TYPE.TYPE_Region : ITEM_TYPE.TYPE_RESOURCE;
        return type.ordinal();
    }

    /**
     * Stores the new settings first, so the full rebind started by super.notifyDataSetChanged
     * already sees them.
     */
    void notifyDataSetChanged(String type, boolean isMultiResource) {
        mResourceType = type;
        mIsMultiResource = isMultiResource;
        super.notifyDataSetChanged();
    }

    /**
     * 设置列表点击监听
     */
    void setOnMyItemClickListener(OnMyItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 列表点击监听接口
     */
    interface OnMyItemClickListener {
        void onItemClick(int position);
    }

    public enum ITEM_TYPE {
        TYPE_Region, TYPE_RESOURCE
    }

    private class RegionHolder extends BaseViewHolder<Object> {
        private TextView nameView;
        private final View cascadeTagView;

        private RegionHolder(ViewGroup parent) {
            super(parent, R.layout.vmsphone_item_resource_region);
            nameView = $(R.id.item_name_view);
            cascadeTagView = $(R.id.item_region_cascade_tag);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is
                    // being removed or before layout. Such clicks are dropped instead of passing
                    // an invalid index.
                    if (mListener != null && getAdapterPosition() >= 0) {
                        mListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            RegionBean regionBean = (RegionBean) data;
            nameView.setText(regionBean.getName());
            // Only the exact value 1 shows the cascade tag. Any other value hides it, which also
            // resets a recycled row that showed it before.
            if (regionBean.getIsCascade() == 1) {
                cascadeTagView.setVisibility(View.VISIBLE);
            } else {
                cascadeTagView.setVisibility(View.GONE);
            }
        }
    }

    private class ResourceHolder extends BaseViewHolder<ResourceBean> {
        private TextView nameView;
        private final View cascadeTagView;
        private ImageView iconView;

        private ResourceHolder(ViewGroup parent) {
            super(parent, R.layout.vmsphone_item_resources);
            nameView = $(R.id.resource_name_text);
            cascadeTagView = $(R.id.item_resource_cascade_tag);
            iconView = $(R.id.icon_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as the region row: a click on a row without a valid position is
                    // not forwarded.
                    if (mListener != null && getAdapterPosition() >= 0) {
                        mListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void setData(ResourceBean data) {
            super.setData(data);
            nameView.setText(data.getName());
            setIconViewResource(data);
        }

        /**
         * 设置显示状态
         */
        private void setIconViewResource(ResourceBean data) {
            if (data.getIsCascade() == 1) {
                cascadeTagView.setVisibility(View.VISIBLE);
            } else {
                cascadeTagView.setVisibility(View.GONE);
            }
            // In playback mode the item's online status is ignored and 1 is passed. For example,
            // an offline item of type "2" still gets vmsphone_ic_tree_speed_dome_24.
            if (TextUtils.equals(mResourceType, "playback")) {
                iconView.setImageResource(getResourceTypeTargetIcon(data.getCameraType(), 1));
            } else {
                iconView.setImageResource(getResourceTypeTargetIcon(data.getCameraType(), data.getOnlineStatus()));
            }
        }

        /**
         * Two-level lookup. cameraOnline picks the row (-1, 0 or 1), and cameraType picks the
         * column by string comparison with "1", "2" and "3". A null or any other type falls to the
         * last column. A status outside -1..1 skips the switch and keeps the initial
         * vmsphone_ic_tree_box_camera_24. Example: status 0 with type "3" gives
         * vmsphone_ic_tree_box_camera_with_ptz_offline_24.
         */
        private int getResourceTypeTargetIcon(String cameraType, int cameraOnline) {
            int resId = R.drawable.vmsphone_ic_tree_box_camera_24;
            switch (cameraOnline) {
                case -1:
                    if (String.valueOf(1).equals(cameraType)) {
                        resId = R.drawable.vmsphone_ic_tree_dome_camera_unknown_24;
                    } else if (String.valueOf(2).equals(cameraType)) {
                        resId = R.drawable.vmsphone_ic_tree_speed_dome_unknown_24;
                    } else if (String.valueOf(3).equals(cameraType)) {
                        resId = R.drawable.vmsphone_ic_tree_box_camera_with_ptz_unknown_24;
                    } else {
                        resId = R.drawable.vmsphone_ic_tree_box_camera_unknown_24;
                    }
                    break;
                case 0:
                    if (String.valueOf(1).equals(cameraType)) {
                        resId = R.drawable.vmsphone_ic_tree_offline_24;
                    } else if (String.valueOf(2).equals(cameraType)) {
                        resId = R.drawable.vmsphone_ic_tree_speed_dome_offline_24;
                    } else if (String.valueOf(3).equals(cameraType)) {
                        resId = R.drawable.vmsphone_ic_tree_box_camera_with_ptz_offline_24;
                    } else {
                        resId = R.drawable.vmsphone_ic_tree_box_camera_offline_24;
                    }
                    break;
                case 1:
                    if (String.valueOf(1).equals(cameraType)) {
                        resId = R.drawable.vmsphone_ic_tree_dome_camera_24;
                    } else if (String.valueOf(2).equals(cameraType)) {
                        resId = R.drawable.vmsphone_ic_tree_speed_dome_24;
                    } else if (String.valueOf(3).equals(cameraType)) {
                        resId = R.drawable.vmsphone_ic_tree_box_camera_with_ptz_24;
                    } else {
                        resId = R.drawable.vmsphone_ic_tree_box_camera_24;
                    }
                    break;
                default:
                    break;
            }
            return resId;
        }
    }
}
