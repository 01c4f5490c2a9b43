// Stand-in for com.arthenica.mobileffmpeg.Level (mobile-ffmpeg isn't served by the Maven registry, and its
// native FFmpeg can't run here): the log level the app sets.
package com.arthenica.mobileffmpeg;

public enum Level {
    AV_LOG_PANIC
}
