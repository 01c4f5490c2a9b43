/*
 * Checked exception carrying a message about an unsupported file format.
 */
package ai.asleep.android_aaron.data.source.record.audio.exception;

public class FileFormatNotSupportedException extends Exception {
    public FileFormatNotSupportedException(String message) {
        super(message);
    }
}
