/*
 * Feeds a horizontal list of recently viewed resources, placing the data rows between one header
 * row at position 0 and one footer row at the end, so data index = adapter position − 1. Each
 * bound row shows the resource name, a Glide-loaded thumbnail when a thumbnail path exists, and a
 * status badge. The badge shows online status, and is overridden by a playing or failed state when
 * the index-code-to-window map stored through updateRecentViewedPlayStatus holds a visible window
 * for that resource. The adapter owns its list and addAll and clear change it in place; callers
 * must notify afterwards, while updateRecentViewImage notifies each row it changes.
 */
package hik.bussiness.isms.vmsphone.resource.recent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.playback.PlaybackWindowView;
import hik.bussiness.isms.vmsphone.preview.PreviewWindowView;
import hik.bussiness.isms.vmsphone.widget.RecyclerSafeImageView;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RecentListAdapter extends RecyclerView.Adapter<RecentListAdapter.RecentHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * One header row precedes and one footer row follows the data, so getItemCount is size + 2 and
     * positions 1 to size map to data indices 0 to size-1.
     */
    private final int HEAD_COUNT = 1;
    private final int FOOT_COUNT = 1;
    private final Context mContext;
    private List<ResourceBean> mResources;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Defaults to preview; the value playback hides the online-status badge in changeStatusView.
     */
    private String mResourceType = "preview";
    /**
     * Maps resource index codes to the window playing them; it is read only at bind time, so
     * replacing it redraws nothing until the adapter is notified.
     */
    private HashMap<String, ? extends WindowItemView> mViewHashMap;

    RecentListAdapter(Context context, List<ResourceBean> resources) {
        this.mContext = context;
        this.mResources = resources;
    }


    @NonNull
    @Override
    public RecentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only data rows use the item layout; the header and footer types both fall through to the
        // head layout.
        if (viewType == TYPE_CONTENT){
            return new RecentHolder(LayoutInflater.from(mContext).inflate(R.layout.vmsphone_item_resouce_recent,null));
        }else {
            return new RecentHolder(LayoutInflater.from(mContext).inflate(R.layout.vmsphone_item_resouce_recent_head,null));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecentHolder holder, int position) {
        // Header and footer rows carry no data and get no click listener.
        if (isHead(position) || isFooter(position)) {
            return;
        }
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so rows moved
                // since binding still resolve to the right bean; an invalid position maps outside
                // the list and gives null.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getItemData(holder.getAdapterPosition()));
                }
            }
        });
        holder.setData(getItemData(position));
    }

    private boolean isFooter(int position) {
        // With a list of 3, getItemCount is 5 and only position 4 counts as footer.
        return position >= getItemCount() - FOOT_COUNT;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean isHead(int position) {
        return position < HEAD_COUNT;
    }

    private ResourceBean getItemData(int position) {
        // Example: position 1 becomes index 0; the header (0 → -1) and the footer (size+1 → size)
        // fall outside the bounds check and return null.
        position = position - HEAD_COUNT;
        return mResources != null && mResources.size() > position && position>=0 ? mResources.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, but an empty list still gives 2 rows, header and footer.
        return mResources == null ? 0 : mResources.size() + HEAD_COUNT + FOOT_COUNT;
    }

    @Override
    public int getItemViewType(int position) {

        // With an empty list, position 0 is the header and position 1 the footer.
        if (position == 0){
            return  TYPE_HEAD;
        }else if (position == getItemCount() - 1){
            return  TYPE_FOOTER;
        }
        return TYPE_CONTENT;

    }

    public void setResourceType(String resourceType) {
        this.mResourceType = resourceType;
    }

    /**
     * Contents are copied into the adapter's own list, which is cleared first, so the argument
     * must not be that same list; callers must notify afterwards.
     */
    void addAll(List<ResourceBean> resources) {
        if (mResources != null){
            mResources.clear();
            mResources.addAll(resources);
        }
    }

    public void clear() {
        if (mResources != null){
            mResources.clear();
        }
    }

    class RecentHolder extends RecyclerView.ViewHolder{

        private final TextView nameText;
        private final TextView playStatusText;
        private final ImageView defaultImage;
        private final RecyclerSafeImageView recentView;
        private final View mItemView;

        RecentHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.resource_name_text);
            playStatusText = itemView.findViewById(R.id.recent_play_status);

            defaultImage = itemView.findViewById(R.id.default_image);
            recentView = itemView.findViewById(R.id.recent_image);

            mItemView = itemView;
        }

        public void setData(ResourceBean resource) {
           if (resource==null)return;

            nameText.setText(resource.getName());

            // Visibility is reset on every bind because holders are recycled; without it a row
            // without a thumbnail could keep another row's image.
            defaultImage.setVisibility(View.VISIBLE);
            recentView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(resource.getRecentThumbPath())) {
                defaultImage.setVisibility(View.GONE);
                recentView.setVisibility(View.VISIBLE);
                // The placeholder is the drawable the view already shows and animation is off, so
                // reloading a thumbnail on rebind does not flash.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(recentView.getDrawable())
                        .dontAnimate();
                Glide.with(recentView.getContext()).load(resource.getRecentThumbPath()).apply(options).into(recentView);
            }


            changeStatusView(playStatusText, resource);


        }

        private void changeStatusView(TextView playStatusText, ResourceBean resource) {

            // In playback mode the badge starts hidden and reappears only below when a matching
            // window is playing or failed; otherwise it shows online status first.
            if (TextUtils.equals(mResourceType, "playback")) {
                playStatusText.setVisibility(View.INVISIBLE);
            } else {
                playStatusText.setVisibility(View.VISIBLE);
                setPlayStatusText(playStatusText, resource);
            }

            if (mViewHashMap == null || mViewHashMap.isEmpty()) return;

            // Lookup is by index code; a missing window, or one whose user-visible hint is false,
            // keeps the online-status badge.
            WindowItemView windowItemView = mViewHashMap.get(resource.getIndexCode());
            if (windowItemView == null || !windowItemView.getUserVisibleHint()) return;

            playStatusText.setTextColor(ContextCompat.getColor(mContext, R.color.vmsphone_recent_tip_text_color));

            // player status 2/3: playing, 4: play failed
            if (windowItemView instanceof PreviewWindowView ) {
                PreviewWindowView v = (PreviewWindowView) windowItemView;
                // Any other player status keeps the online-status text and background but with the
                // tip text colour set above.
                if (v.getPlayerStatus() == 3 || v.getPlayerStatus() == 2) {
                    playStatusText.setBackgroundResource(R.drawable.vmsphone_shape_tab_recent_playing);
                    playStatusText.setText(R.string.vmsphone_playing);
                } else if (v.getPlayerStatus() == 4) {
                    playStatusText.setBackgroundResource(R.drawable.vmsphone_shape_tab_recent_play_fail);
                    playStatusText.setText(R.string.vmsphone_play_fail);
                }
            } else if (windowItemView instanceof PlaybackWindowView ) {

                PlaybackWindowView v = (PlaybackWindowView) windowItemView;

                // Unlike the preview branch, visibility is set again here because playback mode
                // hid the badge above.
                if (v.getPlayerStatus() == 3 || v.getPlayerStatus() == 2) {
                    playStatusText.setVisibility(View.VISIBLE);
                    playStatusText.setBackgroundResource(R.drawable.vmsphone_shape_tab_recent_playing);
                    playStatusText.setText(R.string.vmsphone_playing);
                } else if (v.getPlayerStatus() == 4) {
                    playStatusText.setVisibility(View.VISIBLE);
                    playStatusText.setBackgroundResource(R.drawable.vmsphone_shape_tab_recent_play_fail);
                    playStatusText.setText(R.string.vmsphone_play_fail);
                }

            }


        }

        private void setPlayStatusText(TextView playStatusText, ResourceBean resource) {
            // A status other than 0, -1 or 1 leaves whatever text the recycled view last had,
            // while the colour and background are still reset.
            int status = resource.getOnlineStatus();
            if (status == 0) {
                playStatusText.setText(R.string.vmsphone_offline);
            } else if (status == -1) {
                playStatusText.setText(R.string.vmsphone_unknow);
            } else if (status == 1) {
                playStatusText.setText(R.string.vmsphone_online);
            }
            playStatusText.setTextColor(ContextCompat.getColor(mContext, R.color.hui_neutral_f));
            playStatusText.setBackgroundResource(R.drawable.vmsphone_shape_tab_recent_play_result);

        }
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void onItemClick(ResourceBean resourceBean);
    }

    /**
     * Only stores the map; callers must notify the adapter to redraw the badges.
     */
    void updateRecentViewedPlayStatus(HashMap<String, ? extends WindowItemView> viewHashMap) {
        this.mViewHashMap = viewHashMap;
    }

    /**
     * Fills in thumbnail paths only for beans that have none yet, matching by index code, and
     * redraws position indexOf+1 because of the header row; for example a bean at index 2 redraws
     * position 3.
     */
    void updateRecentViewImage(HashMap<String, String> hashMap) {
        if (mResources == null || mResources.isEmpty()) return;
        for (Map.Entry<String, String> map : hashMap.entrySet()) {
            for (ResourceBean bean : mResources) {
                if (TextUtils.equals(bean.getIndexCode(), map.getKey()) && TextUtils.isEmpty(bean.getRecentThumbPath())) {
                    bean.setRecentThumbPath(map.getValue());
                    notifyItemChanged(mResources.indexOf(bean)+1);
                }
            }
        }
    }
}
