/*
 * Wraps a counted list of PTZ presets from JSON and exposes the total key as a preset count. The
 * count is stored on its own and is never checked against the list size.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class PtzPresets {
    @SerializedName("total")
    private int total;
    @SerializedName("list")
    private List<PtzPreset> list;

    public PtzPresets() {
    }

    public int getPresetCount() {
        return total;
    }

    public void setPresetCount(int presetCount) {
        this.total = presetCount;
    }

    public List<PtzPreset> getPresets() {
        return list;
    }

    public void setPresets(List<PtzPreset> presets) {
        this.list = presets;
    }

    @Override
    public String toString() {
        return "PtzPresets{" +
                "presetCount=" + total +
                ", presets=" + list +
                '}';
    }
}
