/*
 * Shows one 24dp image centred in a RelativeLayout, using the checked or unchecked drawable
 * according to mChecked. The state and both drawables come from XML attributes, with bundled
 * defaults. After construction they change only through setChecked and setResId, and each of those
 * reapplies the image at once. onLayout reapplies it too. No touch handling is defined here, so
 * callers must change the state.
 */
package hik.hui.radiobox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hik.hui.radiobox.R;
import hik.hui.radiobox.util.DeviceUtils;

public class HuiRadioIcon extends RelativeLayout {
    private final String TAG = "HuiRadioIcon-->";
    private Context mContext;
    private ImageView img;
    private boolean mChecked;
    private int resId = R.mipmap.hui_radiobox_icon_nomal_selected;
    private int unSelectResId = R.mipmap.hui_radiobox_icon_nomal_unselected;

    public HuiRadioIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.hui_radioicon);
        mChecked = attributes.getBoolean(R.styleable.hui_radioicon_huiChecked,false);
        // Missing resource attributes fall back to the bundled selected and unselected images.
        resId = attributes.getResourceId(R.styleable.hui_radioicon_huiCheckedResId, R.mipmap.hui_radiobox_icon_nomal_selected);
        unSelectResId = attributes.getResourceId(R.styleable.hui_radioicon_huiUnCheckedResId,  R.mipmap.hui_radiobox_icon_nomal_unselected);
        attributes.recycle();
        init();
    }

    public HuiRadioIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuiRadioIcon(Context context) {
        this(context, null);
    }

    private void init() {

		// The image starts with the checked drawable; updateUI replaces it according to mChecked
		// on layout or on a setter call.
		img = new ImageView(mContext);
		img.setImageResource(resId);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				DeviceUtils.dip2px(mContext, (float) (24)),
				DeviceUtils.dip2px(mContext, (float) (24)));
		params.addRule(CENTER_IN_PARENT);
		img.setLayoutParams(params);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(img);
	}

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Replaces both specs with DeviceUtils.dip2px(mContext, 24), matching the image size,
		// whatever the parent offers.
		super.onMeasure(DeviceUtils.dip2px(mContext, (float) (24)), DeviceUtils.dip2px(mContext, (float) (24)));

	}

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
		updateUI();
    }

	private void updateUI() {
		// Guards against calls made before init has created the image.
		if (img == null){
			return;
		}

		if (mChecked) {
			img.setVisibility(View.VISIBLE);
			img.setImageResource(resId);
		} else {
			// The unchecked image is assigned and shown in the same space.
			img.setVisibility(View.VISIBLE);
			img.setImageResource(unSelectResId);
		}
	}


	public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
		updateUI();
    }

    /**
     * Both drawables are replaced together and applied at once to the current state.
     */
    public void setResId(int resId, int unSelectResId) {
        this.resId = resId;
        this.unSelectResId = unSelectResId;
		updateUI();
	}

}
