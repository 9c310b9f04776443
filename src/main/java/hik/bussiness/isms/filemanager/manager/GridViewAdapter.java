/*
 * Lays out one group's pictures as square thumbnails for a four-column grid. Each cell loads its
 * image with Glide and shows a selection mark and a video badge taken from the LocalPicture. Cells
 * are recycled through a ViewHolder, so every visual state is set again on each getView call.
 */
package hik.bussiness.isms.filemanager.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import hik.bussiness.isms.filemanager.R;
import hik.bussiness.isms.filemanager.data.bean.LocalPicture;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    /**
     * Cell width is the usable screen width divided by this count.
     */
    private static final int THUMBNAIL_COLUMNS_NUM = 4;

    private List<LocalPicture> mLocalPictureList;
    private Context mContext;

    /**
     * Keeps the given list itself, so changes made by the caller show after the next redraw.
     */
    GridViewAdapter(Context context, List<LocalPicture> pictureList) {
        this.mContext = context;
        this.mLocalPictureList = pictureList;
    }

    @Override
    public int getCount() {
        return mLocalPictureList.size();
    }

    @Override
    public Object getItem(int position) {
        return mLocalPictureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the child views only when no recycled view is available; otherwise
        // it reuses the holder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.filemanager_layout_item_thumb, parent, false);
            holder = new ViewHolder();
            holder.thumbLayout = (RelativeLayout) convertView.findViewById(R.id.images_thumbnail_item);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.img_images_thumbnail_item);
            holder.selectedView = convertView.findViewById(R.id.img_images_thumbnail_item_selected_image);
            holder.videoImage = (ImageView) convertView.findViewById(R.id.img_images_thumbnail_item_video_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Takes 6dp off the screen width before dividing: at 1080 px wide and 3x density that is
        // 18 px, so (1080 - 18) / 4 gives 265 px square cells.
        int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(6);
        int bitmapWidth = screenWidth / THUMBNAIL_COLUMNS_NUM;
        // The cast needs the cell's parent to be an AbsListView, such as a GridView; otherwise the
        // layout params are of another type.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) holder.thumbLayout.getLayoutParams();
        params.width = bitmapWidth;
        params.height = bitmapWidth;
        holder.thumbLayout.setLayoutParams(params);

        LocalPicture picture = mLocalPictureList.get(position);
        // 加载展示缩略图

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.isms_default_no_pic_black_md)
                .priority(Priority.HIGH);
        Glide.with(holder.thumbImage.getContext())
                .load(picture.getImagePath())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbImage);

        boolean picSelected = picture.isSelected();

        // Both branches set visibility, because a recycled cell may still show the previous
        // picture's mark.
        if (picSelected) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }


        if (picture.getType() == LocalPicture.ImageType.VIDEO) {
            //展示视频按钮
            holder.videoImage.setVisibility(View.VISIBLE);
        } else {
            // Non-video cells hide the badge set by any earlier use of a recycled cell.
            holder.videoImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private static class ViewHolder {
        private RelativeLayout thumbLayout;
        private ImageView thumbImage;
        private View selectedView;
        private ImageView videoImage;
    }
}
