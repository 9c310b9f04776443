package hik.common.isms.vmslogic.player;

import hik.common.isms.vmslogic.data.bean.RecordParam;

/**
 * Gets the recordings found for a playback window, or null when none were found.
 */
public interface OnRecordParamListener {
    void onChange(RecordParam recordParam);
}
