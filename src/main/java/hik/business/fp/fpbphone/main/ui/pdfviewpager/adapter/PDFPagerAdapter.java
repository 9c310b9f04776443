/*
 * Opens a PDF once in the constructor and serves its pages to a ViewPager as ImageViews. Each page
 * is rendered on first request into a screen-wide bitmap cached by position. destroyItem recycles
 * that slot, and close() releases the remaining bitmaps, then the renderer, then the file
 * descriptor, so close() must follow the pager's last use.
 */
package hik.business.fp.fpbphone.main.ui.pdfviewpager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import hik.business.fp.fpbphone.main.ui.pdfviewpager.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * One page of a PDF per pager page, rendered to a bitmap. A path without a directory is a file in
 * the cache directory, where RemotePDFViewPager puts its downloads.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private final BitmapContainer bitmaps = new BitmapContainer() {
        private final SparseArray<Bitmap> map = new SparseArray<>();

        @Override
        public Bitmap get(int position) {
            Bitmap bitmap = map.get(position);
            if (bitmap == null && renderer != null) {
                PdfRenderer.Page page = renderer.openPage(position);
                int width = context.getResources().getDisplayMetrics().widthPixels;
                // Height keeps the page's aspect ratio at screen width: a 612x792 page on a 1080
                // px screen gives 1080*792/612 = 1397 px after integer division. Both Math.max
                // calls keep the size at least 1 and the divisor non-zero.
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The renderer paints only page content, so without the white fill the unpainted
                // areas would stay transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so the page is closed before
                // any other position can be rendered.
                page.close();
                map.put(position, bitmap);
            }
            return bitmap;
        }

        @Override
        public void remove(int position) {
            Bitmap bitmap = map.get(position);
            if (bitmap != null) {
                bitmap.recycle();
                map.remove(position);
            }
        }

        @Override
        public void clear() {
            for (int i = 0; i < map.size(); i++) {
                map.valueAt(i).recycle();
            }
            map.clear();
        }
    };

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        // A name without a separator, such as "a.pdf", resolves to the cache directory;
        // "/sdcard/a.pdf" is used as given.
        File file = pdfPath.contains(File.separator) ? new File(pdfPath) : FileUtil.cacheFile(context, pdfPath);
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setImageBitmap(bitmaps.get(position));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Recycling here bounds memory to the pages the pager keeps alive; a page shown again is
        // rendered anew.
        bitmaps.remove(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void close() {
        bitmaps.clear();
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
