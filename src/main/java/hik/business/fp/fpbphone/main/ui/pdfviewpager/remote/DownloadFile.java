/*
 * Declares downloading a URL to a destination path, reporting progress, success or failure to a
 * listener.
 */
package hik.business.fp.fpbphone.main.ui.pdfviewpager.remote;

public interface DownloadFile {

    void download(String url, String destinationPath);

    interface Listener {

        void onProgressUpdate(int progress, int total);

        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);
    }

}
