/*
 * Dismisses the HuiModalDialog it was built with whenever the attached view is clicked.
 */
package hik.bussiness.isms.elsphone.detail

import android.view.View
import hik.hui.dialog.HuiModalDialog

internal class HandleHintDialogClickListener(private val huiModalDialog: HuiModalDialog) : View.OnClickListener {

  override fun onClick(v: View?) {
    huiModalDialog.dismiss()
  }
}
