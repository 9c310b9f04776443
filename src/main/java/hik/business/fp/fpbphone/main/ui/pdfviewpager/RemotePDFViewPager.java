package hik.business.fp.fpbphone.main.ui.pdfviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import hik.business.fp.fpbphone.main.ui.pdfviewpager.remote.DownloadFile;
import hik.business.fp.fpbphone.main.ui.pdfviewpager.remote.DownloadFileUrlConnectionImpl;
import hik.business.fp.fpbphone.main.ui.pdfviewpager.util.FileUtil;

/**
 * A pager for a PDF at a URL: it downloads the file into the cache directory under the URL's file
 * name and tells the listener, which then sets a PDFPagerAdapter for that name.
 */
public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        String destination = FileUtil.cacheFile(context, FileUtil.extractFileNameFromURL(pdfUrl)).getAbsolutePath();
        new DownloadFileUrlConnectionImpl(new Handler(Looper.getMainLooper()), listener).download(pdfUrl, destination);
    }
}
