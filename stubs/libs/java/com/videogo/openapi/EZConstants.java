// Stand-in for the cloud video SDK: its constants.
package com.videogo.openapi;

/**
 * Stand-in for the cloud video SDK's constants: PTZ actions and commands, and picture levels.
 */
public class EZConstants {

    public enum EZPTZAction {
        EZPTZActionSTART,
        EZPTZActionSTOP
    }

    public enum EZPTZCommand {
        EZPTZCommandLeft,
        EZPTZCommandRight,
        EZPTZCommandUp,
        EZPTZCommandDown,
        EZPTZCommandZoomIn,
        EZPTZCommandZoomOut
    }

    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0),
        VIDEO_LEVEL_BALANCED(1),
        VIDEO_LEVEL_HD(2),
        VIDEO_LEVEL_SUPERCLEAR(3);

        private final int mLevel;

        EZVideoLevel(int level) {
            mLevel = level;
        }

        public int getVideoLevel() {
            return mLevel;
        }
    }
}
