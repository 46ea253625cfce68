// Stand-in for the Kuaishou ad SDK's configuration (not served by any registry; named AdSdkConfig in the
// package that uses it): built by VideoAdAdapter and handed to AdSdk.init.
package unnamed;

public class AdSdkConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public AdSdkConfig build() {
            return new AdSdkConfig();
        }
    }
}
