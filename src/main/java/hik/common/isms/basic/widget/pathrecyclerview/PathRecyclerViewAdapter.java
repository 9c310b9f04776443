/*
 * Binds path names into text views whose size, colour, padding and width depend on each item's
 * distance from one current position. It also sets the owning RecyclerView's side padding so the
 * end items can sit in the centre. Changing the current position or the forbid flag refreshes
 * every item, because each item's look is computed from those shared values at bind time. Text
 * style is applied before width is measured. The RecyclerView padding is set on the first binds
 * and then frozen by a one-shot flag.
 */
package hik.common.isms.basic.widget.pathrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

import hik.common.isms.basic.R;
import hik.common.isms.basic.utils.HuiSDKUtils;

import java.util.List;

public class PathRecyclerViewAdapter extends RecyclerView.Adapter<PathRecyclerViewAdapter.CustomerViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0. A tap on the item at this position is ignored, and every style and width below
     * is relative to it.
     */
    private int mCurrentPosition;
    private List<String> contentList;
    private boolean mForbidControl;
    private final RecyclerView mRecyclerView;
    /**
     * Set once any non-zero position is bound; after that resizeTextView no longer changes the
     * RecyclerView padding.
     */
    private boolean mFinishedSetRecyclerViewPadding;

    PathRecyclerViewAdapter(@NonNull RecyclerView recyclerView, List<String> contentList) {
        mRecyclerView = recyclerView;
        this.contentList = contentList;
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomerViewHolder(LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.isms_resource_region_path_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        holder.setData(getItemData(position), position);
    }

    @Override
    public int getItemCount() {
        return contentList == null ? 0 : contentList.size();
    }

    /**
     * Returns the path name at the given position, or an empty string if there is none.
     *
     * @param adapterPosition item position
     * @return the item's text
     */
    private String getItemData(int adapterPosition) {
        // Positions past the end yield an empty string instead of an index exception.
        if (adapterPosition >= getItemCount()) {
            return "";
        }
        return contentList != null ? contentList.get(adapterPosition) : "";
    }

    void setCurrentItemPosition(int position) {
        this.mCurrentPosition = position;
        // A full refresh is needed because moving the current position changes the look of every
        // item, not only the old and new ones.
        notifyDataSetChanged();
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    void setAdapterData(List<String> strings) {
        this.contentList = strings;
    }

    public void setForbidControl(boolean forbidControl) {
        this.mForbidControl = forbidControl;
    }

    public boolean getForbidControl() {
        return mForbidControl;
    }

    class CustomerViewHolder extends RecyclerView.ViewHolder {
        private final TextView mNameTextView;

        CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            mNameTextView = itemView.findViewById(R.id.resource_window_organize_name_tv);
            mNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Taps on the item that is already current are dropped, so no scroll or
                    // selection event follows.
                    if(mOnItemClickListener != null && position != mCurrentPosition) {
                        mOnItemClickListener.onItemClickListener(position);
                    }
                }
            });
        }

        void setData(String itemData, int adapterPosition) {
            // Style goes first because measureText in resizeTextView reads the paint's text size,
            // which changeTextViewStyle has just set.
            changeTextViewStyle(mNameTextView, adapterPosition);
            resizeTextView(mNameTextView, itemData, adapterPosition);
            mNameTextView.setText(itemData);
        }

        private void resizeTextView(TextView nameTextView, String itemData, int adapterPosition) {
            float measureWith = nameTextView.getPaint().measureText(itemData);
            // textView最大宽度为 RecyclerView 测量宽度的 2/3
            float maxWidth = mRecyclerView.getMeasuredWidth() * 2f / 3f;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nameTextView.getLayoutParams();

            // <=0.667 * recyclerViewWidth
            int fianlWidth = (int) Math.min(measureWith, maxWidth);
            // >= 48dp
            fianlWidth = Math.max(SizeUtils.dp2px(48f), fianlWidth);
            // Padding is added on top of the clamped width, so the text area keeps that width.
            // With 100px of text at density 2, distance 0 or 1 gives 148px. Distance 2 gives
            // 140px, with the 8dp side facing away from the current item. Larger distances give
            // 132px.
            int distancePosition = Math.abs(mCurrentPosition - adapterPosition);
            if (distancePosition < 2) {// 距离 <2，两边12dp
                layoutParams.width = fianlWidth + 2 * SizeUtils.dp2px(12f);
                nameTextView.setPadding(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f), 0);
            } else if (distancePosition == 2) {// 间距为2的TextView，一边12dp，另外一边8dp
                layoutParams.width = SizeUtils.dp2px(8f) + fianlWidth + SizeUtils.dp2px(12f);
                // 如果时当前位置的前面的item的position，TextView的padding-left = 8dp,之后 padding-right = 12dp
                if (mCurrentPosition > adapterPosition) { // 在当前TextView之前
                    nameTextView.setPadding(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(12f), 0);
                } else { // 之后
                    nameTextView.setPadding(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(8f), 0);
                }
            } else { // 距离 >=3 ,两边8dp
                layoutParams.width = fianlWidth + 2 * SizeUtils.dp2px(8f);
                nameTextView.setPadding(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f), 0);
            }
            if (mFinishedSetRecyclerViewPadding) {
                return;
            }

            if (adapterPosition == 0) {
                // 第一个TextView居中 recyclerView 左右Padding值
                int tempNeedPadding = (mRecyclerView.getMeasuredWidth() - layoutParams.width) / 2;
                mRecyclerView.setPadding(tempNeedPadding, 0, tempNeedPadding, 0);
            } else {
                PathRecyclerViewAdapter.this.mFinishedSetRecyclerViewPadding = true;
                // 左右padding至少为 (RecyclerView宽度 - 48dp) / 2
                int tempNeedPadding = (mRecyclerView.getMeasuredWidth() - SizeUtils.dp2px(48f)) / 2;
                // 当前padding < tempNeedPadding时重新设置recyclerView的padding值
                if (mRecyclerView.getPaddingLeft() < tempNeedPadding) {
                    mRecyclerView.setPadding(tempNeedPadding, 0, tempNeedPadding, 0);
                }
            }
        }

        private void changeTextViewStyle(View view, int adapterPosition) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // Every position falls into exactly one branch, so a recycled view never keeps an
                // old size or colour. The size goes from title size for the current item, to minor
                // size for its neighbours, to help size two or more away.
                if (adapterPosition == mCurrentPosition) {
                    textView.setTextSize(HuiSDKUtils.getImportantInfoTitleSize());
                    // While forbidden, all items share Neutral5_20; otherwise items at or before
                    // the current one use Neutral2_70 and items after it use Neutral3_40.
                    textView.setTextColor(mForbidControl ? HuiSDKUtils.getNeutral5_20() : HuiSDKUtils.getNeutral2_70());
                } else if (adapterPosition == mCurrentPosition - 1) {
                    textView.setTextSize(HuiSDKUtils.getMinorTextSize());
                    textView.setTextColor(mForbidControl ? HuiSDKUtils.getNeutral5_20() : HuiSDKUtils.getNeutral2_70());
                } else if (adapterPosition <= mCurrentPosition - 2) {
                    textView.setTextSize(HuiSDKUtils.getHelpInfoTextSize());
                    textView.setTextColor(mForbidControl ? HuiSDKUtils.getNeutral5_20() : HuiSDKUtils.getNeutral2_70());
                } else if (adapterPosition == mCurrentPosition + 1) {
                    textView.setTextSize(HuiSDKUtils.getMinorTextSize());
                    textView.setTextColor(mForbidControl ? HuiSDKUtils.getNeutral5_20() : HuiSDKUtils.getNeutral3_40());
                } else if (adapterPosition >= mCurrentPosition + 2) {
                    textView.setTextSize(HuiSDKUtils.getHelpInfoTextSize());
                    textView.setTextColor(mForbidControl ? HuiSDKUtils.getNeutral5_20() : HuiSDKUtils.getNeutral3_40());
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
