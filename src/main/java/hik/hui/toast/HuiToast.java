/*
 * Shows short messages in a custom toast built from hui_toast_layout, with a text line and an
 * optional icon, centred vertically with a y offset of -30. The showToast pair builds a fresh
 * Toast and view on every call, so repeated calls queue separate toasts. The showStaticToast pair
 * instead reuses the two static fields, creating them on the first call and afterwards only
 * rewriting the text, icon and duration. A null text or context makes any of the four methods
 * return without showing anything.
 */
package hik.hui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * toast样式工具类
 */
public class HuiToast {
	/**
	 * Shared by both static methods; it stays null until the first showStaticToast call, and that
	 * null check is what picks the create branch.
	 */
	public static Toast mToast = null;
	/**
	 * View set on mToast, kept so later calls can find the text and icon views without inflating
	 * the layout again.
	 */
	public static View mView = null;

	public static void showToast(Context c, String s) {
		if (s == null || c == null) {
			return;
		}
		LayoutInflater layoutInflater = LayoutInflater.from(c);
		View toastView = layoutInflater.inflate(R.layout.hui_toast_layout, null);

		// The empty text is only a placeholder; setView below replaces the standard toast view
		// with the inflated layout.
		Toast toast = Toast.makeText(c, "", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, -30);

		TextView textview = (TextView) toastView.findViewById(R.id.toast_text);
		ImageView imageView = (ImageView) toastView.findViewById(R.id.toast_icon);
		textview.setText(s);
		// The text-only variant hides the icon so no empty image space is shown.
		imageView.setVisibility(View.GONE);
		toast.setView(toastView);
		toast.show();
	}

	public static void showToast(Context c, int imageid, String s) {
		if (s == null || c == null) {
			return;
		}
		LayoutInflater layoutInflater = LayoutInflater.from(c);
		View toastView = layoutInflater.inflate(R.layout.hui_toast_layout, null);

		Toast toast = Toast.makeText(c, "", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, -30);

		TextView textview = (TextView) toastView.findViewById(R.id.toast_text);
		ImageView imageView = (ImageView) toastView.findViewById(R.id.toast_icon);
		textview.setText(s);
		// Visibility is left as the layout defines it, since each call inflates a new view.
		imageView.setImageResource(imageid);

		toast.setView(toastView);
		toast.show();
	}

	public static void showStaticToast(Context cont, String textMsg, int duration) {
		if (textMsg == null || cont == null) {
			return;
		}
		// Both static variants share one Toast and view, built from the application context of the
		// first context passed here and kept for all later calls, so a new message replaces the text
		// of the current toast instead of queuing another.
		if (mToast == null) {
			mToast = Toast.makeText(cont.getApplicationContext(), "", duration);
			LayoutInflater layoutInflater = LayoutInflater.from(cont.getApplicationContext());
			mView = layoutInflater.inflate(R.layout.hui_toast_layout, null);
			mToast.setGravity(Gravity.CENTER_VERTICAL, 0, -30);
			TextView textview = (TextView) mView.findViewById(R.id.toast_text);
			ImageView imageView = (ImageView) mView.findViewById(R.id.toast_icon);
			textview.setText(textMsg);
			imageView.setVisibility(View.GONE);
			mToast.setView(mView);
		} else {
			// The duration is updated here because the toast already exists and keeps its old
			// settings.
			mToast.setDuration(duration);
			TextView textview = (TextView) mView.findViewById(R.id.toast_text);
			textview.setText(textMsg);
			ImageView imageView = (ImageView) mView.findViewById(R.id.toast_icon);
			imageView.setVisibility(View.GONE);
		}

		mToast.show();
	}

	public static void showStaticToast(Context cont, int imageID, String textMsg) {
		if (textMsg == null || cont == null) {
			return;
		}
		if (mToast == null) {
			mToast = Toast.makeText(cont.getApplicationContext(), "", Toast.LENGTH_SHORT);
			LayoutInflater layoutInflater = LayoutInflater.from(cont.getApplicationContext());
			mView = layoutInflater.inflate(R.layout.hui_toast_layout, null);
			mToast.setGravity(Gravity.CENTER_VERTICAL, 0, -30);
			TextView textview = (TextView) mView.findViewById(R.id.toast_text);
			textview.setText(textMsg);
			ImageView imageView = (ImageView) mView.findViewById(R.id.toast_icon);
			imageView.setImageResource(imageID);
			mToast.setView(mView);
		} else {
			// This branch sets no duration, so the toast keeps whatever it last had, for example
			// LENGTH_LONG if the text-only variant was last called with it.
			TextView textview = (TextView) mView.findViewById(R.id.toast_text);
			textview.setText(textMsg);
			ImageView imageView = (ImageView) mView.findViewById(R.id.toast_icon);
			// The icon must be made visible again because the text-only static variant hides this
			// same shared icon view.
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(imageID);
		}

		mToast.show();
	}
}
