package com.mivorio.dev337735.app676850;

/**
 * The app's configuration, made once when the application starts.
 */
final class AppConfig {
    static final class Holder {
        static final AppConfig INSTANCE = new AppConfig();
    }
}
