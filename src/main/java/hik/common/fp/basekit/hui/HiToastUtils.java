/*
 * Shows a centered long toast with an icon and a message. Its custom layout is inflated from the
 * application context returned by Utils.getApp(), so no Activity is needed. showTips inflates the
 * view through getView, sizes the tips container, fills the image and text, then hands the view to
 * a new Toast.
 */
package hik.common.fp.basekit.hui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import com.blankj.utilcode.util.Utils;

import hik.common.fp.R;
import hik.common.fp.basekit.utils.DensityUtil;
import hik.common.fp.basekit.utils.ViewUtil;

public class HiToastUtils {
    /**
     * @param ico tipsIco
     * @param msg tipsMsg
     */
    public static void showTips(int ico, String msg) {

        View v = getView(R.layout.fp_basekit_toast_tips);
        LinearLayout lltips = (LinearLayout) ViewUtil.findViewById(v, R.id.fp_basekit_ll_tips);
        // The container gets a fixed square of dp2px(120) on each side through
        // RelativeLayout.LayoutParams, the same size the loading dialog uses.
        RelativeLayout.LayoutParams linearParams =
                new RelativeLayout.LayoutParams(DensityUtil.dp2px(Utils.getApp(), 120), DensityUtil.dp2px(Utils.getApp(), 120));
        lltips.setLayoutParams(linearParams);

        ImageView imgtips = v.findViewById(R.id.fp_basekit_iv_tips);
        // ico must be a drawable resource id; it is passed straight to setImageResource.
        imgtips.setImageResource(ico);

        TextView textView = (TextView) v.findViewById(R.id.fp_basekit_tv_tips);
        textView.setText(msg);

        Toast toast = new Toast(Utils.getApp());
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

    private static View getView(@LayoutRes int layoutId) {
        LayoutInflater inflater = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the root view's XML layout attributes are not turned
        // into LayoutParams.
        return inflater.inflate(layoutId, null);
    }
}
