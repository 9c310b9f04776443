/*
 * Touch overlay that lets the user drag out a rectangle and reports it in a 0 to 255 coordinate
 * space. zoom3D records the press point, works out an ordered rectangle on each move and
 * invalidates, and onDraw paints that rectangle in red while IsDraw is set. On release it clears
 * the rectangle, scales the press and release points by the view size and passes them to the
 * Zoom3DListener.
 */
package hik.bussiness.isms.vmsphone.widget.ptzgesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.altelor.GLog;

public class PTZ3DView extends View {
    private static final String TAG = "PTZ3DView";

    /**
     * Set on press and cleared on release; while false, onDraw draws nothing and zeroes the
     * rectangle.
     */
    private boolean IsDraw = false;

    private Context ctx;

    private Paint pen;

    private int mCurrX, mCurrY;

    /**
     * Press point in view pixels until release, when it is rescaled in place to the 0–255 range.
     */
    private float lastX, lastY;

    private Canvas cashCanvas;

    private Bitmap cashBitmap;

    /**
     * Together with top, right and bottom this forms the rectangle, kept so that left <= right and
     * top <= bottom whatever way the finger drags.
     */
    private float left;

    private float top;

    private float right;

    private float bottom;

    private Zoom3DListener mOnViewChangeListener;

    public PTZ3DView(Context context) {
        super(context);
        ctx = context;
        Init(context);
    }

    /**
     * Creates the red, 1-pixel, anti-aliased stroke once; onDraw calls this on every drawn frame.
     */
    public void init() {
        if (pen == null) {
            pen = new Paint();
            pen.setColor(Color.RED);
            pen.setStyle(Paint.Style.STROKE);
            pen.setStrokeWidth(1.0f);
            pen.setAntiAlias(true);
            pen.setDither(true);
        }
    }

    public PTZ3DView(Context context, AttributeSet attr) {
        super(context, attr);
        ctx = context;
    }

    public PTZ3DView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ctx = context;
    }

    void Init(Context context) {

    }

    public void setOnZoom3DListener(Zoom3DListener vclistener)
    {
        mOnViewChangeListener = vclistener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!IsDraw)
        {
            left = 0;
            top = 0;
            right = 0;
            bottom = 0;
            return;
        }

        init();
        int w = this.getWidth();
        int h = this.getHeight();

        // Each drawn frame gets a new view-sized ARGB_8888 bitmap; the rectangle is drawn into it,
        // the bitmap is copied to the canvas and then recycled.
        cashBitmap = null;

        if (cashBitmap == null) {
            cashBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        cashCanvas = new Canvas(cashBitmap);
        cashCanvas.drawRect(left, top, right, bottom, pen);

        canvas.drawBitmap(cashBitmap, 0, 0, pen);

        if (cashBitmap != null && !cashBitmap.isRecycled()) {
            cashBitmap.recycle();
        }

        cashBitmap = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        zoom3D(event);
        // Returning true consumes the press, so the move and release events of the same gesture
        // also come here.
        return true;
    }

    //3D定位
    public void zoom3D(MotionEvent event) {
        mCurrX = (int) event.getX();
        mCurrY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Init(ctx);
                lastX = mCurrX;
                lastY = mCurrY;
                IsDraw = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mCurrY < 0) {
                    mCurrY = 0;
                } else if (mCurrY > getHeight()) {
                    mCurrY = getHeight();
                }

                // Example: press at x=300, then move to x=100; 300-100 > 0, so left=100 and
                // right=300.
                if ((lastX - mCurrX) > 0) {
                    left = mCurrX;
                    right = lastX;
                } else {
                    left = lastX;
                    right = mCurrX;
                }

                if ((lastY - mCurrY) > 0) {
                    top = mCurrY;
                    bottom = lastY;
                } else {
                    top = lastY;
                    bottom = mCurrY;
                }
                this.invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                IsDraw = false;
                this.invalidate();
                GLog.e("send3D", "downX:" + lastX + "---downY:" + lastY + "---upX:" + mCurrX + "---upY:" + mCurrY);
                // Scales by 255/width; with a 1080-pixel width, a press at x=270 gives 63.75,
                // which is cast to 63 below. The release X uses integer math and is clamped:
                // 540*255/1080 = 127.
                lastX = lastX * (255f) / getWidth();
                mCurrX = Math.max(0, Math.min(255, mCurrX * 255 / getWidth()));

                lastY = lastY * 255f / getHeight();
                mCurrY = Math.max(0, Math.min(255, mCurrY * 255 / getHeight()));

                mOnViewChangeListener.onZoom3D((int) lastX, (int) lastY, mCurrX, mCurrY);
                break;
            }
        }
    }

    /**
     * Receives the press point as start and the release point as end, both already scaled to the
     * 0–255 range.
     */
    public interface Zoom3DListener {
        void onZoom3D(int startX, int startY, int endX, int endY);
    }
}
