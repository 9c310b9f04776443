/*
 * Renders one pager page: it loads the item's imagePath into a zoomable PhotoView with Glide, and
 * for videos it shows a play overlay that opens VideoPlayActivity. getInstance stores the item,
 * its index and the total count in the arguments, onCreate reads them back, and onCreateView
 * inflates the view once and then reuses it.
 */
package hik.bussiness.isms.filemanager.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import hik.bussiness.isms.filemanager.R;
import hik.bussiness.isms.filemanager.data.bean.LocalPicture;
import hik.bussiness.isms.filemanager.video.VideoPlayActivity;

public class FileImagesFragment extends Fragment {
    private static final String ARGUMENT_IMAGE_DIRECT = "isms_file_argument_image_direct";
    private static final String ARGUMENT_IMAGE_INDEX = "isms_file_argument_image_index";
    private static final String ARGUMENT_IMAGE_TOTAL_SIZE = "isms_file_argument_image_total_size";
    private LocalPicture localPicture;
    private PhotoView mImageView;
    private View mView;
    private int imagePosition;
    private int imageTotalSize;

    /**
     * Values go into the arguments bundle rather than fields, so they survive when the system
     * recreates the fragment.
     */
    public static FileImagesFragment getInstance(LocalPicture image,int index,int size) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGUMENT_IMAGE_DIRECT,image);
        bundle.putInt(ARGUMENT_IMAGE_INDEX,index);
        bundle.putInt(ARGUMENT_IMAGE_TOTAL_SIZE,size);
        FileImagesFragment imageFragment = new FileImagesFragment();
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            localPicture = getArguments().getParcelable(ARGUMENT_IMAGE_DIRECT);
            // If the arguments lack these keys, both values default to 0.
            imagePosition = getArguments().getInt(ARGUMENT_IMAGE_INDEX, 0);
            imageTotalSize = getArguments().getInt(ARGUMENT_IMAGE_TOTAL_SIZE, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The cached view is reused, but first it is detached from its old parent, because a view
        // with a parent cannot be added again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup)mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.filemanager_fragment_files_image,container,false);
        mImageView = (PhotoView)mView.findViewById(R.id.photo_view);
        // Caches the decoded resource on disk, shows the loading icon when loading fails, and
        // loads at high priority.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.isms_file_icon_files_image_loading)
                .priority(Priority.HIGH);
        // For a video, imagePath is the cover image, so the page shows the cover.
        Glide.with(mImageView.getContext())
                .load(localPicture.getImagePath())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageView);
        final View videoImage = mView.findViewById(R.id.img_video_view);
        if (localPicture.getType() == LocalPicture.ImageType.PICTURE) {
            // INVISIBLE hides the overlay but keeps its layout space.
            videoImage.setVisibility(View.INVISIBLE);
        } else {//视频
            videoImage.setVisibility(View.VISIBLE);
            // Zoom is turned off on video covers.
            mImageView.setZoomable(false);
            videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    intent.putExtra("isms_file_argument_local_image",localPicture);
                    // The title index is 1-based, so the page at index 0 sends 1.
                    intent.putExtra("isms_file_local_video_index_title", imagePosition + 1);
                    intent.putExtra("isms_file_local_file_total_size", imageTotalSize);
                    // The player scales up from the overlay's centre point.
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeScaleUpAnimation(videoImage, videoImage.getWidth() / 2,
                                    videoImage.getHeight() / 2, 0, 0);
                    startActivity(intent, options.toBundle());
                }
            });
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImageView != null) {
            // Cancels any pending Glide load and drops the drawable, so the view no longer holds
            // the bitmap.
            Glide.with(this).clear(mImageView);
            mImageView.setImageDrawable(null);
        }
    }
}
