/*
 * Builds its view in code: a single ImageView, scaled to fit the centre, filled by Glide from the
 * "imageId" argument.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * 大图浏览的一页：显示参数 imageId 指向的图片(路径或地址)
 */
public class ImageDetailFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Missing arguments give a null source, which Glide treats as a failed load.
        String imageId = getArguments() == null ? null : getArguments().getString("imageId");
        // Binding Glide to the fragment ties the load to its lifecycle, so it stops when the
        // fragment stops.
        Glide.with(this).load(imageId).into(imageView);
        return imageView;
    }
}
