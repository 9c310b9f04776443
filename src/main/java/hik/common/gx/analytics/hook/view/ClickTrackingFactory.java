/*
 * Builds the default tracking setup whose click and item click callbacks turn the tapped view into
 * a ClickEvent and save it through RecordRepository. ActivityLifecycleHandler passes this builder
 * to TrackingConfig.fromBuilder when hooking each created activity.
 */
package hik.common.gx.analytics.hook.view;

import android.view.View;
import android.widget.AdapterView;

import hik.common.gx.analytics.bean.ClickEvent;
import hik.common.gx.analytics.util.RecordRepository;
import hik.common.gx.analytics.hook.listener.TrackingCallbacks;
import hik.common.gx.analytics.hook.listener.TrackingConfig;

public class ClickTrackingFactory {
    /**
     * Returns the builder rather than the built config; each call makes a new builder with fresh
     * anonymous callbacks.
     */
    public static TrackingConfig.Builder createClickTracking() {
        TrackingConfig.Builder builder = new TrackingConfig.Builder();
        builder.setClickCallback(new TrackingCallbacks.ClickCallback() {
                    @Override
                    public void onClick(View view) {
                        trackClick(view);
                    }
                })
                .setItemClickCallback(new TrackingCallbacks.ItemClickCallback() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        trackItemClick(parent, view, position, id);
                    }
                });
        return builder;
    }

    public static void trackClick(View view) {
        if (view == null) {
            return;
        }
        RecordRepository.save(ClickEvent.fromClick(view));
    }

    /**
     * Only the clicked row view is used; parent, position and id are ignored, and a null row view
     * records nothing.
     */
    public static void trackItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (view == null) {
            return;
        }
        RecordRepository.save(ClickEvent.fromItemClick(view));
    }

}
