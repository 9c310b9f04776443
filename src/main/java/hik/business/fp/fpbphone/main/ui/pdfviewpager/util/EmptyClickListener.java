/*
 * Click listener whose handler does nothing, so every click is ignored.
 */
package hik.business.fp.fpbphone.main.ui.pdfviewpager.util;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

    }
}
