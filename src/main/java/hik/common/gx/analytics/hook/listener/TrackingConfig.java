/*
 * Carries the click and item click callbacks that ViewListenerHook hands to its proxies, filled
 * through a fluent Builder.
 */
package hik.common.gx.analytics.hook.listener;

public class TrackingConfig {

    public TrackingCallbacks.ClickCallback clickCallback;
    public TrackingCallbacks.ItemClickCallback itemClickCallback;

    private TrackingConfig() {
    }

    /**
     * A null builder yields null, which hookActivity and hookViewWithBuilder treat as nothing to
     * hook.
     */
    public static TrackingConfig fromBuilder(Builder builder) {
        if(builder == null) {
            return null;
        }
        return builder.build();
    }

    public static class Builder {
        /**
         * Each builder holds a single config and build returns that same object, so setters called
         * after build change configs already handed out.
         */
        private TrackingConfig config = new TrackingConfig();
        public Builder setClickCallback(TrackingCallbacks.ClickCallback callback) {
            config.clickCallback = callback;
            return this;
        }

        public Builder setItemClickCallback(TrackingCallbacks.ItemClickCallback callback) {
            config.itemClickCallback = callback;
            return this;
        }

        public TrackingConfig build() {
            return config;
        }
    }

}
