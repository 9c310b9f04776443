/*
 * Adapter for the index strip: it keeps its own copy of the BaseIndexModel rows plus one selected
 * position, and binds each row as text or as a recoloured icon. Row and text sizes are read from
 * HuiAzIndexView's static fields when holders are created and bound, so those fields must hold
 * their final values first, which HuiAzIndexView arranges before notifying. Colors come from the
 * HuiCommonSDK color object. Each ViewHolder gets its state-list colors once, and the selected row
 * is drawn by disabling its content view and choosing the selected icon color.
 */
package com.dalsabex.hui.zaindex.list;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsabex.hui.azindex.R;
import com.dalsabex.hui.zaindex.HuiAzIndexView;
import com.dalsabex.hui.zaindex.model.BaseIndexModel;
import com.dalsabex.hui.zaindex.model.CollectionIndexModel;
import com.dalsabex.hui.zaindex.model.HotIndexModel;
import com.dalsabex.hui.zaindex.model.IntegerIndexModel;
import com.dalsabex.hui.zaindex.model.LocationIndexModel;
import com.dalsabex.hui.zaindex.model.SearchIndexModel;
import com.dalsabex.hui.zaindex.model.StringIndexModel;
import com.dalsabex.hui.zaindex.utils.HuiCommonResUtil;
import com.dalsabex.hui.zaindex.utils.Util;
import com.dalsabex.huicommon.HuiCommonSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */
public class SideListAdapter extends RecyclerView.Adapter<SideListAdapter.ViewHolder> {
    /**
     * Owned copy filled by notifyData; positions in it are the ones passed to setSelect.
     */
    private List<BaseIndexModel> mList = new ArrayList<>();
    /**
     * -1 means no row is selected.
     */
    private int mSelectIndex = -1;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.hui_az_index_item_layout, viewGroup, false);
        //判断dp值来重置参数
        int viewHeight = (int) Util.dp2px(viewGroup.getContext(), HuiAzIndexView.mItemHeight);
        int viewWidth = (int) Util.dp2px(viewGroup.getContext(), HuiAzIndexView.mItemHeight);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        //在18dp宽度内居中
        lp.leftMargin = (int) ((Util.dp2px(viewGroup.getContext(), 18) - viewWidth) / 2);
        itemView.setLayoutParams(lp);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Text size is overridden only once HuiAzIndexView has shrunk the rows; at the default
        // height the layout's own text size stays.
        if (HuiAzIndexView.DEFAULT_ITEM_HEIGHT != HuiAzIndexView.mItemHeight) {
            //重置字体大小。
            viewHolder.itemText.setTextSize(HuiAzIndexView.mItemTextSize);
        }
        BaseIndexModel indexModel = mList.get(i);

        // Image rows draw getResId, text rows show getContent. A row of any other model type keeps
        // whatever its recycled holder last showed.
        if (indexModel instanceof SearchIndexModel) {
            viewHolder.itemText.setVisibility(View.GONE);
            viewHolder.itemImage.setVisibility(View.VISIBLE);
            setImageViewSelectorBg(viewHolder.itemImage, indexModel.getResId(),
                    mSelectIndex == i);
        }
        if (indexModel instanceof LocationIndexModel) {
            viewHolder.itemText.setVisibility(View.GONE);
            viewHolder.itemImage.setVisibility(View.VISIBLE);
            setImageViewSelectorBg(viewHolder.itemImage, indexModel.getResId(),
                    mSelectIndex == i);
        } else if (indexModel instanceof CollectionIndexModel) {
            viewHolder.itemText.setVisibility(View.GONE);
            viewHolder.itemImage.setVisibility(View.VISIBLE);
            setImageViewSelectorBg(viewHolder.itemImage, indexModel.getResId(),
                    mSelectIndex == i);
        } else if (indexModel instanceof HotIndexModel) {
            viewHolder.itemText.setVisibility(View.GONE);
            viewHolder.itemImage.setVisibility(View.VISIBLE);
            setImageViewSelectorBg(viewHolder.itemImage, indexModel.getResId(),
                    mSelectIndex == i);
        } else if (indexModel instanceof IntegerIndexModel) {
            viewHolder.itemText.setVisibility(View.GONE);
            viewHolder.itemImage.setVisibility(View.VISIBLE);
            setImageViewSelectorBg(viewHolder.itemImage, indexModel.getResId(),
                    mSelectIndex == i);
        } else if (indexModel instanceof StringIndexModel) {
            // A text row's color comes from the state list set on the holder, which reacts to the
            // enabled state set below, not from mSelectIndex directly.
            viewHolder.itemText.setVisibility(View.VISIBLE);
            viewHolder.itemText.setText(indexModel.getContent());
            viewHolder.itemImage.setVisibility(View.GONE);
        }

        //是否响应触件
        if (mSelectIndex >= 0 && mSelectIndex == i) {
            // Disabling the selected row's content view switches its text and background to the
            // entries supplied for the disabled state in the ViewHolder. Every other row is
            // re-enabled, because holders are recycled and may carry a previous row's disabled
            // state.
            viewHolder.contentView.setEnabled(false);
        } else {
            viewHolder.contentView.setEnabled(true);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order rather than content.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 执行更新操作
     *
     * @param list model列表
     */
    public void notifyData(List<BaseIndexModel> list) {
        // Copies the list so later changes to the caller's list do not reach the adapter.
        // mSelectIndex is kept, so the same position stays selected in the new data.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 选中
     *
     * @param position 选中的位置
     */
    public void setSelect(int position) {
        // Both the old and the new position are refreshed so only one row looks selected. The
        // payload is ignored, since the payload overload of onBindViewHolder is not overridden, so
        // each refresh is a full rebind.
        int orige = mSelectIndex;
        mSelectIndex = position;
        // 重置选中
        notifyItemChanged(orige, 0);
        // 设置选中
        notifyItemChanged(position, 0);
    }

    //设置文本颜色
    private void setTextSelectorColor(TextView tvContent) {
        //各个状态下的颜色值
        int normalColor = Color.parseColor(HuiCommonSDK.getInstance().
                getColorObject(tvContent.getContext()).getNeutral2());
        // Normal text is neutral2; pressed, focused and disabled all use neutralf, so the disabled
        // selected row reads like a pressed one.
        int pressedColor = Color.parseColor(HuiCommonSDK.getInstance().
                getColorObject(tvContent.getContext()).getNeutralf());
        int unabledColor = Color.parseColor(HuiCommonSDK.getInstance().
                getColorObject(tvContent.getContext()).getNeutralf());
        int focusedColor = Color.parseColor(HuiCommonSDK.getInstance().
                getColorObject(tvContent.getContext()).getNeutralf());
        ColorStateList colorStateList = HuiCommonResUtil.createColorStateList(normalColor, pressedColor,
                focusedColor, unabledColor);
        tvContent.setTextColor(colorStateList);
    }

    //设置条目背景颜色
    private void setTextSelectorBg(View view) {
        //各个状态下的颜色值
        int pressedSolidColor = Color.parseColor(HuiCommonSDK.getInstance().
                getColorObject(view.getContext()).getNeutral2());

        // The pressed background is a neutral2 fill with square corners; its neutralf stroke has
        // width 0.
        int pressedStrokeColor = Color.parseColor(HuiCommonSDK.getInstance().
                getColorObject(view.getContext()).getNeutralf());
        int pressedStrokeWidth = 0;
        float pressedRadius = 0f;

        GradientDrawable pressedGradientDrawable = HuiCommonResUtil.createGradientDrawable(pressedSolidColor,
                pressedStrokeColor, pressedStrokeWidth, pressedRadius, 1);

        // The normal state is fully transparent, so unselected, untouched rows show the strip's
        // background.
        int normalSolidColor = Color.parseColor("#00000000");
        int normalStrokeColor = Color.parseColor("#00000000");
        int normalStrokeWidth = 0;
        float normalRadius = 0f;

        GradientDrawable normalGradientDrawable = HuiCommonResUtil.createGradientDrawable(normalSolidColor, normalStrokeColor
                , normalStrokeWidth,
                normalRadius, 0);

        //设置状态选择器
        //各失效也使用选中状态
        StateListDrawable stateListDrawable = HuiCommonResUtil.createStateListDrawable(normalGradientDrawable
                , pressedGradientDrawable, pressedGradientDrawable, pressedGradientDrawable);
        //设置按钮状态
        view.setBackground(stateListDrawable);
    }

    //设置图片按钮状态选择器
    private void setImageViewSelectorBg(View view, int resId, boolean enable) {

        // enable means the row is selected: the selected icon uses neutralf and the others
        // neutral2, matching the text colors. The icon is set as the background, so it fills the
        // square row's bounds.
        if (enable) {
            Drawable enableDrawable = HuiCommonResUtil.changeDrawableColor(view.getContext(),
                    resId, Color.parseColor(HuiCommonSDK.getInstance().
                            getColorObject(view.getContext()).getNeutralf()));
            view.setBackground(enableDrawable);
        } else {
            Drawable normalDrawable = HuiCommonResUtil.changeDrawableColor(view.getContext(),
                    resId, Color.parseColor(HuiCommonSDK.getInstance().
                            getColorObject(view.getContext()).getNeutral2()));
            view.setBackground(normalDrawable);
        }
    }

    /**
     * The type View holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Item text.
         */
        TextView itemText;
        /**
         * 主界面
         */
        RelativeLayout contentView;
        ImageView itemImage;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Colors are set once per holder rather than on each bind, because they are state
            // lists that follow the enabled state that onBindViewHolder toggles.
            contentView = itemView.findViewById(R.id.content_view);
            //设置文字颜色
            itemText = itemView.findViewById(R.id.item_text);
            setTextSelectorColor(itemText);
            //设置选择器背景
            setTextSelectorBg(contentView);
            //设置图片view
            itemImage = itemView.findViewById(R.id.item_image);

        }
    }
}
