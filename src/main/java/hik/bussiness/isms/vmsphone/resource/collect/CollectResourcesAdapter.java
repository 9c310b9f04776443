/*
 * Shows a list of collected LocalResource entries as two kinds of rows: a collectType of 0 (or a
 * null entry) gives a camera row, and any other value gives a region row. Clicks on either kind go
 * to OnItemClickListener with the adapter position. Camera rows read shared state at bind time:
 * isEdit swaps the check mark for the edit button, and isSelectAll or a match by index code in
 * mSelectedList marks the row checked. mSelectedList is the caller's own list, received through
 * notifyDataSetChanged(List), and setSelectAll and the edit-mode pruning in addAll clear and
 * refill it in place. The list mutators change mResourceList under mLock and then post the
 * matching RecyclerView notification.
 */
package hik.bussiness.isms.vmsphone.resource.collect;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.data.bean.LocalResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class CollectResourcesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LocalResource> mResourceList;
    /**
     * Selection list supplied by notifyDataSetChanged(List); it stays null until then, and
     * setSelectAll and deleteNotExitsSelectResource modify the same list object the caller passed
     * in.
     */
    private List<LocalResource> mSelectedList;
    private boolean isEdit = false;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Compared with "playback" in setIconViewResource to decide whether the stored online status
     * affects the camera icon.
     */
    private String mResourceType = "preview";
    /**
     * Monitor taken by the mutator methods around each change to mResourceList.
     */
    private final byte[] mLock = new byte[0];
    /**
     * While true, isSelected reports every row as selected without looking at mSelectedList.
     */
    private boolean isSelectAll = false;

    CollectResourcesAdapter() {
        mResourceList = new ArrayList<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The int argument carries the view type from getItemViewType, which is the entry's
        // collectType and not a list position: 0 inflates the camera layout and any other value
        // the region layout.
        RecyclerView.ViewHolder viewHolder;
        if (position == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vmsphone_item_resources_collect, viewGroup, false);
            // The listener is copied into each holder when it is created, so
            // setOnItemClickListener must be called before rows are built; holders created earlier
            // keep the listener they got.
            viewHolder = new CameraViewHolder(inflate);
            ((CameraViewHolder) viewHolder).mOnItemClickListener = mOnItemClickListener;
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vmsphone_item_region_collect, viewGroup, false);
            viewHolder = new RegionViewHolder(inflate);
            ((RegionViewHolder) viewHolder).mOnItemClickListener = mOnItemClickListener;
        }
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        // The entry's collectType becomes the view type; a null entry falls back to the default
        // type 0 and so gets a camera holder.
        LocalResource localResource = mResourceList.get(position);
        if (localResource != null)
            return localResource.getCollectType();

        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (mResourceList == null) return;
        // setData ignores a null entry, so a recycled holder bound to one keeps the views of its
        // previous row.
        if (viewHolder instanceof CameraViewHolder) {
            ((CameraViewHolder) viewHolder).setData(mResourceList.get(position));
        }

        if (viewHolder instanceof RegionViewHolder) {
            ((RegionViewHolder) viewHolder).setData(mResourceList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mResourceList != null ? mResourceList.size() : 0;
    }

    /**
     * Stores the caller's list by reference as the selection, without copying it, and rebinds
     * every row so the check marks follow it; later changes the caller makes to that list show on
     * the next bind.
     */
    void notifyDataSetChanged(List<LocalResource> list) {
        mSelectedList = list;
        super.notifyDataSetChanged();
    }

    /**
     * Only stores the flag; rows switch between check mark and edit button when next bound, so a
     * refresh is needed after toggling.
     */
    void setEdit(boolean edit) {
        isEdit = edit;
    }

    boolean isEdit() {
        return isEdit;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    /**
     * Switching off returns an empty immutable list and leaves mSelectedList as it was, so rows
     * fall back to what it still holds. With an empty resource list, that empty list itself is
     * returned. Otherwise mSelectedList is refilled in place with every entry whose collectType is
     * 0: entries [camera A, region R, camera B] leave it as [A, B]. A non-empty list needs
     * mSelectedList set through notifyDataSetChanged(List) first.
     */
    public List<LocalResource> setSelectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
        if (!this.isSelectAll) {
            return Collections.emptyList();
        }
        if (mResourceList.size() == 0) {
            return mResourceList;
        }
        mSelectedList.clear();
        for (LocalResource resource : mResourceList) {
            if (resource.getCollectType() == 0) {
                mSelectedList.add(resource);
            }
        }
        return mSelectedList;
    }

    public void setResourceType(String type) {
        mResourceType = type;
    }


    /**
     * Matches by index code through TextUtils.equals, so two entries with null codes count as the
     * same; the lookup is a linear scan of mSelectedList.
     */
    private boolean isSelected(LocalResource resource) {
        if (isSelectAll) {
            return true;
        }
        if (mSelectedList == null || mSelectedList.isEmpty()) {
            return false;
        }
        for (LocalResource res : mSelectedList) {
            if (TextUtils.equals(res.getIndexCode(), resource.getIndexCode())) {
                return true;
            }
        }
        return false;
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Camera row: the whole row and its edit button share one click handler that tells them apart
     * by view id, and both callbacks receive the check mark ImageView.
     */
    class CameraViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameText;
        private ImageView checkView;
        private ImageView iconView;
        private ImageView editView;
        private View cascadeTagView;
        OnItemClickListener mOnItemClickListener;

        CameraViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.resource_name_text);
            checkView = itemView.findViewById(R.id.resource_image);
            iconView = itemView.findViewById(R.id.icon_view);
            editView = itemView.findViewById(R.id.edit_view);
            cascadeTagView = itemView.findViewById(R.id.resource_cascade_tag);
            itemView.setOnClickListener(this);
            editView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition can be -1 if the row was removed before the click reached here.
            // Such a click is dropped.
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (v.getId() == R.id.edit_view) {
                    mOnItemClickListener.onEditViewClick(checkView, getAdapterPosition());
                } else {
                    mOnItemClickListener.onCameraItemClick(checkView, getAdapterPosition());
                }
            }
        }

        /**
         * Icon, check state and button visibility are set on every bind because holders are
         * recycled; in edit mode the check mark is shown and the edit button hidden, otherwise the
         * reverse.
         */
        public void setData(LocalResource resource) {
            if (resource == null) return;
            nameText.setText(resource.getName());
            setIconViewResource(resource);
            checkView.setSelected(isSelected(resource));
            if (!isEdit) {
                checkView.setVisibility(View.GONE);
                editView.setVisibility(View.VISIBLE);
            } else {
                checkView.setVisibility(View.VISIBLE);
                editView.setVisibility(View.GONE);
            }
        }

        /**
         * In playback mode, and for entries whose decode tag is "ezviz_net", the icon is always
         * drawn with status 1 (online) whatever the stored status; otherwise getOnlineStatus picks
         * the online, offline or unknown variant.
         */
        private void setIconViewResource(LocalResource resource) {
            if (resource.getIsCascade() == 1) {
                cascadeTagView.setVisibility(View.VISIBLE);
            } else {
                cascadeTagView.setVisibility(View.GONE);
            }
            if (TextUtils.equals(mResourceType, "playback")) {
                iconView.setImageResource(getResourceTypeTargetIcon(resource.getCameraType(), 1));
            } else {
                if (TextUtils.equals(resource.getDecodeTag(), "ezviz_net")) {
                    iconView.setImageResource(getResourceTypeTargetIcon(resource.getCameraType(), 1));
                } else {
                    iconView.setImageResource(getResourceTypeTargetIcon(resource.getCameraType(), resource.getOnlineStatus()));
                }
            }
        }

        // online status: 1 online, 0 offline, -1 unknown; other values keep the default icon
        private int getResourceTypeTargetIcon(String resourceType, int channelOnlineStatus) {
            // Starts from the online box camera icon, which is also the result for any status
            // other than 1, 0 or -1. Example: camera type "2" with status 0 gives the offline
            // speed dome icon, and type "7" with status -1 gives the unknown box camera icon.
            int resourceId = R.drawable.vmsphone_ic_tree_box_camera_24;
            switch (channelOnlineStatus) {
                case 1:
                    if ("1".equals(resourceType)) {
                        resourceId = R.drawable.vmsphone_ic_tree_dome_camera_24;
                    } else if ("2".equals(resourceType)) {
                        resourceId = R.drawable.vmsphone_ic_tree_speed_dome_24;
                    } else if ("3".equals(resourceType)) {
                        resourceId = R.drawable.vmsphone_ic_tree_box_camera_with_ptz_24;
                    } else {
                        resourceId = R.drawable.vmsphone_ic_tree_box_camera_24;
                    }
                    break;
                case 0:
                    if ("1".equals(resourceType)) {
                        resourceId = R.drawable.vmsphone_ic_tree_offline_24;
                    } else if ("2".equals(resourceType)) {
                        resourceId = R.drawable.vmsphone_ic_tree_speed_dome_offline_24;
                    } else if ("3".equals(resourceType)) {
                        resourceId = R.drawable.vmsphone_ic_tree_box_camera_with_ptz_offline_24;
                    } else {
                        resourceId = R.drawable.vmsphone_ic_tree_box_camera_offline_24;
                    }
                    break;
                case -1:
                    if ("1".equals(resourceType)) {
                        resourceId = R.drawable.vmsphone_ic_tree_dome_camera_unknown_24;
                    } else if ("2".equals(resourceType)) {
                        resourceId = R.drawable.vmsphone_ic_tree_speed_dome_unknown_24;
                    } else if ("3".equals(resourceType)) {
                        resourceId = R.drawable.vmsphone_ic_tree_box_camera_with_ptz_unknown_24;
                    } else {
                        resourceId = R.drawable.vmsphone_ic_tree_box_camera_unknown_24;
                    }
                    break;
                default:
                    break;
            }
            return resourceId;
        }


    }

    /**
     * Region row: shows only the name and reports clicks by position, dropping any that arrive
     * after the row has left the adapter.
     */
    class RegionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameText;

        OnItemClickListener mOnItemClickListener;

        RegionViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.region_name_text);
            itemView.setOnClickListener(this);
        }

        public void setData(LocalResource resource) {
            if (resource == null) return;
            nameText.setText(resource.getName());
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                mOnItemClickListener.onRegionClick(getAdapterPosition());
        }
    }


    /**
     * Same count as getItemCount, but without its null check on mResourceList.
     */
    public int getCount() {
        return mResourceList.size();
    }

    /**
     * Null objects are ignored; the entry is appended, so its position is the new size minus one,
     * for example 4 after the list grows from 4 to 5.
     */
    public void add(LocalResource object) {
        if (object != null) {
            synchronized (mLock) {
                mResourceList.add(object);
            }
            notifyItemInserted(getCount() - 1);
        }
    }


    /**
     * Appends the entries and, in edit mode, prunes the selection to entries still present; the
     * full refresh runs even for a null or empty collection.
     */
    public void addAll(Collection<LocalResource> collection) {
        if (collection != null && collection.size() != 0) {
            synchronized (mLock) {
                mResourceList.addAll(collection);
                if (isEdit()) {
                    deleteNotExitsSelectResource();
                }

            }
        }
        notifyDataSetChanged();
    }


    /**
     * Rebuilds mSelectedList from the entries of mResourceList whose index code matches a selected
     * entry, keeping the selection order and replacing each selected object with the list's own
     * instance. Example: a selection [X, Y] with only Y's code in the list leaves [the list's Y].
     */
    private void deleteNotExitsSelectResource() {
        List<LocalResource> tempList = new ArrayList<>();
        if (mSelectedList == null || mSelectedList.isEmpty()) {
            return;
        }
        for (LocalResource selectResource : mSelectedList) {
            for (LocalResource res : mResourceList) {
                if (TextUtils.equals(selectResource.getIndexCode(), res.getIndexCode())) {
                    tempList.add(res);
                    break;
                }
            }
        }
        mSelectedList.clear();
        mSelectedList.addAll(tempList);
    }


    /**
     * Notifies only the inserted position; index must lie between 0 and the current size or
     * ArrayList throws.
     */
    public void insert(LocalResource object, int index) {
        synchronized (mLock) {
            mResourceList.add(index, object);
        }
        notifyItemInserted(index);
    }


    /**
     * Notifies a range starting at index whose length is the size of the collection.
     */
    public void insertAll(Collection<LocalResource> collection, int index) {
        synchronized (mLock) {
            mResourceList.addAll(index, collection);
        }
        int size = collection == null ? 0 : collection.size();
        notifyItemRangeInserted(index, size);
    }


    public void update(LocalResource object, int index) {
        synchronized (mLock) {
            mResourceList.set(index, object);
        }
        notifyItemChanged(index);
    }


    /**
     * The position is looked up by equals before removal so the removed row can be notified;
     * nothing is notified when the object is absent.
     */
    public void remove(LocalResource object) {
        int position = mResourceList.indexOf(object);
        synchronized (mLock) {
            if (mResourceList.remove(object)) {
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Removes every entry equal to one in the collection, wherever it sits, then rebinds
     * everything, since the removed positions need not be next to each other.
     */
    public void removeList(Collection<LocalResource> collection) {
        synchronized (mLock) {
            mResourceList.removeAll(collection);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        synchronized (mLock) {
            mResourceList.remove(position);
        }
        notifyItemRemoved(position);
    }


    /**
     * Empties the rows and refreshes; the selection list is left as it is.
     */
    public void clear() {
        synchronized (mLock) {
            mResourceList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Every callback receives the adapter position; the camera callbacks also receive the row's
     * check mark view.
     */
    interface OnItemClickListener {
        void onCameraItemClick(ImageView imageView, int position);

        void onRegionClick(int position);

        void onEditViewClick(ImageView imageView, int position);
    }

}
