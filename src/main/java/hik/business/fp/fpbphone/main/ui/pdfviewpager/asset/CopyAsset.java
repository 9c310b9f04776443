/*
 * Declares copying a named asset to a destination path, with success and failure callbacks.
 */
package hik.business.fp.fpbphone.main.ui.pdfviewpager.asset;

public interface CopyAsset {

    void copy(String assetName, String destinationPath);

    interface Listener {

        void success(String fileName, String absolutePath);

        void failure(Exception e);
    }

}
