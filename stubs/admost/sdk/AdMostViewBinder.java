// Stand-in for the ad SDK's native ad binder, which can't be had here: keeps the layout to show.
package admost.sdk;

public class AdMostViewBinder {

    final int layoutId;

    private AdMostViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {

        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * Every setter ignores its argument in this stub; the SDK's binder uses these ids to fill
         * the ad's views.
         */
        public Builder titleId(int id) { return this; }
        public Builder textId(int id) { return this; }
        public Builder callToActionId(int id) { return this; }
        public Builder iconImageId(int id) { return this; }
        public Builder mainImageId(int id) { return this; }
        public Builder attributionId(int id) { return this; }
        public Builder isRoundedMode(boolean roundedMode) { return this; }
        public Builder isFixed(boolean fixed) { return this; }
        public AdMostViewBinder build() {
            return new AdMostViewBinder(layoutId);
        }
    }
}
