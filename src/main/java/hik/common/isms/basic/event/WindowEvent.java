package hik.common.isms.basic.event;

/**
 * Posted on the event bus when a video screen changes how the host should look: whether the
 * host's own bars show (portal), and whether a bar of the host shows, with its colour and icon
 * names.
 */
public class WindowEvent {
    private final int mWhat;
    private boolean mPortal;
    private boolean mVisibility;
    private String mColorName;
    private String mImageName;

    public WindowEvent(int what) {
        mWhat = what;
    }

    public void setPortal(boolean portal) {
        mPortal = portal;
    }

    public void setVisibility(boolean visibility) {
        mVisibility = visibility;
    }

    public void setColorName(String colorName) {
        mColorName = colorName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }
}
