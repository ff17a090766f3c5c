// Stand-in for the StartApp ad SDK's splash settings, which are not rebuilt here.
package com.startapp.android.publish.splash;

public class SplashConfig {

    public enum Theme { BLAZE }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }
}
