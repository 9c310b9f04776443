/*
 * Overlay that animates PTZ feedback: eight direction arrows and two sets of four zoom images, all
 * frame animations inflated from one layout. showPtzActionAnimation sends a numeric command to
 * showArrowAnimation or showFocalLengthAnimation, and getCommandIdByPosition maps a gesture
 * position back to a command. closeShowInclinedDirect sets a flag that both methods check; while
 * it is set, the four diagonal commands do not animate and their positions map to -1. Every
 * image's background must be an AnimationDrawable, because each one is cast to that type.
 */
package hik.bussiness.isms.vmsphone.widget.ptzgesture;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hik.bussiness.isms.vmsphone.R;

public class PTZGestureAnimationView extends FrameLayout {

    /**
     * Direction arrows, indexed 0–7 in the order initView sets: arrow_up, arrow_down, arrow_left,
     * arrow_right, then the four diagonals.
     */
    private ImageView[] mImageViewArray;

    /**
     * Four images started together for command 11 and shown along with mArrowAddFocalLayout.
     */
    private ImageView[] mAddFocalLengthArray;

    /**
     * Four images started together, along with mArrowSubFocalLayout, for any focal command other
     * than 11, such as 12.
     */
    private ImageView[] mSubFocalLengthArray;

    private RelativeLayout mArrowAddFocalLayout;

    private RelativeLayout mArrowSubFocalLayout;

    /**
     * When true, diagonal commands 25–28 are ignored and odd positions give -1.
     */
    private boolean mCloseOtherDirect = false;

    public PTZGestureAnimationView(Context context) {
        super(context);
        // The arrays are allocated before initView because initView fills them by index.
        mImageViewArray = new ImageView[8];
        mAddFocalLengthArray = new ImageView[4];
        mSubFocalLengthArray = new ImageView[4];
        initView();
    }

    public PTZGestureAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageViewArray = new ImageView[8];
        mAddFocalLengthArray = new ImageView[4];
        mSubFocalLengthArray = new ImageView[4];
        initView();
    }

    public PTZGestureAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mImageViewArray = new ImageView[8];
        mAddFocalLengthArray = new ImageView[4];
        mSubFocalLengthArray = new ImageView[4];
        initView();
    }

    private void initView() {
        // Inflates the layout with this view as parent, so the ids below are found among its new
        // children.
        inflate(getContext(), R.layout.vmsphone_player_view_ptz_gesture, this);

        mArrowAddFocalLayout = findViewById(R.id.arrow_enlargement_layout);
        mArrowSubFocalLayout = findViewById(R.id.arrow_shrink_layout);
        mImageViewArray[0] = findViewById(R.id.arrow_up);
        mImageViewArray[1] = findViewById(R.id.arrow_down);
        mImageViewArray[2] = findViewById(R.id.arrow_left);
        mImageViewArray[3] = findViewById(R.id.arrow_right);
        mImageViewArray[4] = findViewById(R.id.arrow_left_up);
        mImageViewArray[5] = findViewById(R.id.arrow_left_down);
        mImageViewArray[6] = findViewById(R.id.arrow_right_up);
        mImageViewArray[7] = findViewById(R.id.arrow_right_down);
        mAddFocalLengthArray[0] = findViewById(R.id.arrow_add_left_down);
        mAddFocalLengthArray[1] = findViewById(R.id.arrow_add_left_up);
        mAddFocalLengthArray[2] = findViewById(R.id.arrow_add_right_down);
        mAddFocalLengthArray[3] = findViewById(R.id.arrow_add_right_up);
        mSubFocalLengthArray[0] = findViewById(R.id.arrow_sub_left_down);
        mSubFocalLengthArray[1] = findViewById(R.id.arrow_sub_left_up);
        mSubFocalLengthArray[2] = findViewById(R.id.arrow_sub_right_down);
        mSubFocalLengthArray[3] = findViewById(R.id.arrow_sub_right_up);
    }

    public void closeShowInclinedDirect(boolean close) {
        mCloseOtherDirect = close;
    }

    public void showPtzActionAnimation(int commandId, boolean stopFlag) {
        switch (commandId) {
            // Arrow positions are 1-based, so 21–24 show positions 1–4 (indices 0–3). The
            // diagonals are not in numeric order: 26 shows position 7 (arrow_right_up) and 27
            // shows position 6 (arrow_left_down).
            case 21:
                showArrowAnimation(stopFlag, 1);
                break;
            case 22:
                showArrowAnimation(stopFlag, 2);
                break;
            case 23:
                showArrowAnimation(stopFlag, 3);
                break;
            case 24:
                showArrowAnimation(stopFlag, 4);
                break;
            case 25:
                // With the diagonal flag set, start and stop calls are both dropped here, so any
                // diagonal arrow already shown keeps its current state.
                if (!mCloseOtherDirect) {
                    showArrowAnimation(stopFlag, 5);
                }
                break;
            case 26:
                if (!mCloseOtherDirect) {
                    showArrowAnimation(stopFlag, 7);
                }
                break;
            case 27:
                if (!mCloseOtherDirect) {
                    showArrowAnimation(stopFlag, 6);
                }
                break;
            case 28:
                if (!mCloseOtherDirect) {
                    showArrowAnimation(stopFlag, 8);
                }
                break;
            // Command 11 falls through to 12, so both reach showFocalLengthAnimation with their
            // own id; any other id does nothing.
            case 11:

            case 12:
                showFocalLengthAnimation(stopFlag, commandId);
                break;
            default:
                break;
        }
    }

    /**
     * Maps positions 0–7 round the arrows in a fixed order: 0→24 (arrow_right), 1→28
     * (arrow_right_down), 2→22 (arrow_down), 3→27, 4→23, 5→25, 6→21 (arrow_up), 7→26
     * (arrow_right_up). Even positions are the four straight directions and odd ones the
     * diagonals. Any position outside 0–7, or an odd one while the diagonal flag is set, gives -1.
     */
    public int getCommandIdByPosition(int position) {
        int commandId;
        switch (position) {
            case 0:
                commandId = 24;
                break;
            case 1:
                if (mCloseOtherDirect) {
                    commandId = -1;
                } else {
                    commandId = 28;
                }
                break;
            case 2:
                commandId = 22;
                break;
            case 3:
                if (mCloseOtherDirect) {
                    commandId = -1;
                } else {
                    commandId = 27;
                }
                break;
            case 4:
                commandId = 23;
                break;
            case 5:
                if (mCloseOtherDirect) {
                    commandId = -1;
                } else {
                    commandId = 25;
                }
                break;
            case 6:
                commandId = 21;
                break;
            case 7:
                if (mCloseOtherDirect) {
                    commandId = -1;
                } else {
                    commandId = 26;
                }
                break;
            default:
                commandId = -1;
                break;
        }
        return commandId;
    }

    /**
     * 展示方向箭头动画
     *
     * @param stopFlag 是否是停止
     * @param position 箭头位置，1~8
     */
    private void showArrowAnimation(boolean stopFlag, int position) {
        // When starting, only index position-1 is shown and started; the other seven are reset to
        // frame 0, stopped and hidden, so this call leaves at most one arrow running. Example:
        // position 5 starts index 4, arrow_left_up. A position outside 1–8 matches no index and
        // hides all eight.
        if (!stopFlag) {
            for (int i = 0; i <= 7; i++) {
                if (i == position - 1) {
                    mImageViewArray[i].setVisibility(VISIBLE);
                    AnimationDrawable animation = (AnimationDrawable) mImageViewArray[i].getBackground();
                    animation.start();
                } else {
                    AnimationDrawable animation = (AnimationDrawable) mImageViewArray[i].getBackground();
                    animation.selectDrawable(0);
                    animation.stop();
                    mImageViewArray[i].setVisibility(INVISIBLE);
                }
            }
        } else {
            // Stopping ignores the position and resets every arrow to its first frame, hidden.
            for (int i = 0; i <= 7; i++) {
                AnimationDrawable animation = (AnimationDrawable) mImageViewArray[i].getBackground();
                animation.selectDrawable(0);
                animation.stop();
                mImageViewArray[i].setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 显示变焦状态，停止时对应的变焦图片停止播放动画
     *
     * @param stopFlag 是否停止变焦动画
     * @param commandId 当前执行的变焦命令
     */
    public void showFocalLengthAnimation(boolean stopFlag, int commandId) {
        // When starting with command 11, the sub images and their layout are reset and hidden,
        // then the add images are shown and started; any other id does the reverse.
        if (!stopFlag) {
            if (11 == commandId) {
                for (ImageView aMSubFocalLengthArray : mSubFocalLengthArray) {
                    AnimationDrawable animation = (AnimationDrawable) aMSubFocalLengthArray.getBackground();
                    animation.selectDrawable(0);
                    animation.stop();
                    aMSubFocalLengthArray.setVisibility(INVISIBLE);
                }
                mArrowSubFocalLayout.setVisibility(INVISIBLE);
                mArrowAddFocalLayout.setVisibility(VISIBLE);
                for (ImageView anMAddFocalLengthArray : mAddFocalLengthArray) {
                    anMAddFocalLengthArray.setVisibility(VISIBLE);
                    AnimationDrawable animation = (AnimationDrawable) anMAddFocalLengthArray.getBackground();
                    animation.start();
                }
            } else {
                for (ImageView anMAddFocalLengthArray : mAddFocalLengthArray) {
                    AnimationDrawable animation = (AnimationDrawable) anMAddFocalLengthArray.getBackground();
                    animation.selectDrawable(0);
                    animation.stop();
                    anMAddFocalLengthArray.setVisibility(INVISIBLE);
                }
                mArrowAddFocalLayout.setVisibility(INVISIBLE);
                mArrowSubFocalLayout.setVisibility(VISIBLE);
                for (ImageView aMSubFocalLengthArray : mSubFocalLengthArray) {
                    aMSubFocalLengthArray.setVisibility(VISIBLE);
                    AnimationDrawable animation = (AnimationDrawable) aMSubFocalLengthArray.getBackground();
                    animation.start();
                }
            }
        } else {
            // When stopping with 11, only the add set and its layout are reset and hidden; any
            // other id clears only the sub set, so the other set keeps whatever state it had.
            if (11 == commandId) {
                for (ImageView anMAddFocalLengthArray : mAddFocalLengthArray) {
                    AnimationDrawable animation = (AnimationDrawable) anMAddFocalLengthArray.getBackground();
                    animation.selectDrawable(0);
                    animation.stop();
                    anMAddFocalLengthArray.setVisibility(INVISIBLE);
                }
                mArrowAddFocalLayout.setVisibility(INVISIBLE);
            } else {
                for (ImageView aMSubFocalLengthArray : mSubFocalLengthArray) {
                    AnimationDrawable animation = (AnimationDrawable) aMSubFocalLengthArray.getBackground();
                    animation.selectDrawable(0);
                    animation.stop();
                    aMSubFocalLengthArray.setVisibility(INVISIBLE);
                }
                mArrowSubFocalLayout.setVisibility(INVISIBLE);
            }
        }
    }
}
