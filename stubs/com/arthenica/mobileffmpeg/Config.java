// Stand-in for com.arthenica.mobileffmpeg.Config (mobile-ffmpeg isn't served by the Maven registry):
// keeps the log level the app sets; FFmpeg here only logs failures, and only above panic level.
package com.arthenica.mobileffmpeg;

public class Config {
    private static Level logLevel = Level.AV_LOG_PANIC;

    public static void setLogLevel(Level level) {
        logLevel = level;
    }

    public static Level getLogLevel() {
        return logLevel;
    }
}
