package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The privileges a resource may grant the user.
 */
@StringDef({"preview", "playback", "ptzControl", "audioRecv", "intercom"})
@Retention(RetentionPolicy.SOURCE)
public @interface ControlType {
}
