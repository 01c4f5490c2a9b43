/*
 * Turns an in-memory array of audio samples, either float or short, into a WAV file, and can then
 * convert a WAV file to MP3 with mobile-ffmpeg. createWavFile opens the output, writes a 44-byte
 * header sized from the sample count, then streams the samples one second at a time, and closes
 * the stream on every exit once it is open. Samples are written little-endian through
 * float2ByteArray or short2ByteArray, chosen by the array's runtime type. The beforeTime and
 * afterTime fields are shared by both public methods for timing logs, and wavDataWriteFailed
 * carries the data-write outcome from writeWavDataToFileStream back to createWavFile.
 */
package ai.asleep.android_aaron.data.source.record;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Level;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

public class DataArray2AudioFile<T> {
    private final T audioDataArray;
    private final int audioDataArrayLength;
    private long beforeTime = 0;
    private long afterTime = 0;
    /**
     * Set by writeWavDataToFileStream and read by createWavFile right after that call. It is reset
     * at the start of each data write, so an earlier failure does not carry over.
     */
    private boolean wavDataWriteFailed = false;

    /**
     * Any array that is not float[] is cast to short[], so a T other than float[] or short[]
     * throws ClassCastException here. The length counts samples, not bytes.
     */
    protected DataArray2AudioFile(T inputFloatAudioDataArray) {
        this.audioDataArray = inputFloatAudioDataArray;
        this.audioDataArrayLength = inputFloatAudioDataArray instanceof float[] ?
                ((float[]) inputFloatAudioDataArray).length : ((short[]) inputFloatAudioDataArray).length;
    }

    /**
     * Returns true only if the file opens, the header is written and every data block is written.
     * bitsPerSample is expected to be 16 for short[] data and 32 for float[] data, the widths the
     * byte converters emit.
     */
    public boolean createWavFile(String wavFilename, int channelNum, int samplingRate, int bitsPerSample) {
        beforeTime = System.currentTimeMillis();

        FileOutputStream wavFileOutputStream;
        try {
            // Sentry's wrapper adds file I/O instrumentation around the plain stream. If the path
            // cannot be opened, nothing has been written and false is returned.
            wavFileOutputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(wavFilename), wavFilename);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        if (!writeWavHeaderToFileStream(wavFileOutputStream, channelNum, samplingRate, bitsPerSample)) {
            // the process of writing Wav header fails
            safeClose(wavFileOutputStream);
            return  false;
        }
        writeWavDataToFileStream(wavFileOutputStream, bitsPerSample, samplingRate);

        safeClose(wavFileOutputStream);
        // The flag is checked after close, so the stream is released on the failure path as well.
        if (wavDataWriteFailed) {
            return false;
        }

        // check conversion time
        afterTime = System.currentTimeMillis();
        Timber.tag("Record").d("[ASleep Converter] Create wav file name = " + wavFilename + ": " + (afterTime - beforeTime) + "[ms]");

        return true;
    }

    /**
     * Emits the IEEE 754 bit pattern of the float in little-endian order, low byte first. For
     * example, 1.0f has bits 0x3F800000 and becomes 00 00 80 3F.
     */
    private static byte[] float2ByteArray(float floatData) {
        byte[] arrayToWrite = new byte[4];
        int bits = Float.floatToIntBits(floatData);
        arrayToWrite[0] = (byte) ((bits & 0x000000FF) >> 0);
        arrayToWrite[1] = (byte) ((bits & 0x0000FF00) >> 8);
        arrayToWrite[2] = (byte) ((bits & 0x00FF0000) >> 16);
        arrayToWrite[3] = (byte) ((bits & 0xFF000000) >> 24);
        return arrayToWrite;
    }

    private boolean writeWavHeaderToFileStream(FileOutputStream oStream, final int channelNum, final int sampleRate, final int bitsPerSample) {
        final int SM_WAV_HEADER_LENGTH = 44;
        byte[] header = new byte[SM_WAV_HEADER_LENGTH];
        int i = 0;

        // Example: 16000 short samples at 16 bits give 32000 data bytes, so the RIFF size is 32000
        // + 44 - 8 = 32036. That is the file length minus the first 8 bytes.
        int wfChunkSize = audioDataArrayLength * bitsPerSample/8 + SM_WAV_HEADER_LENGTH - 8;      // offset:   4 to  7
        // Byte rate example: 16000 Hz, 1 channel and 16 bits give 32000 bytes per second. It is
        // computed as a long, but only the low 32 bits are stored.
        long srBytesPerSecond = (long) sampleRate * channelNum * bitsPerSample/8;    // offset:   28 to 31
        int wdChunkSize = audioDataArrayLength * bitsPerSample/8;    // offset: 40 to 43
        int wave_format_type;
        // In the WAV format, tag 3 marks IEEE float samples and tag 1 marks integer PCM.
        if (this.audioDataArray instanceof float[]) {
            wave_format_type = 3;
        } else {
            wave_format_type = 1;
        }

        // RIFF/WAVE header
        header[i++] = 0x52;
        header[i++] = 0x49;
        header[i++] = 0x46;
        header[i++] = 0x46; // 00-03
        header[i++] = (byte) (wfChunkSize & 0x000000ff);
        header[i++] = (byte) ((wfChunkSize >> 8) & 0x000000ff);
        header[i++] = (byte) ((wfChunkSize >> 16) & 0x000000ff);
        header[i++] = (byte) ((wfChunkSize >> 24) & 0x000000ff);    // 04-07
        header[i++] = 0x57;
        header[i++] = 0x41;
        header[i++] = 0x56;
        header[i++] = 0x45;  // 'W','A','V','E'; 08-11

        // 'fmt ' sub-chunk
        header[i++] = 0x66;
        header[i++] = 0x6d;
        header[i++] = 0x74;
        header[i++] = 0x20;   // 12-15
        // The fmt chunk length is fixed at 16 bytes, stored little-endian.
        header[i++] = 0x10;
        header[i++] = 0x00;
        header[i++] = 0x00;
        header[i++] = 0x00;    // 16-19
        header[i++] = (byte) wave_format_type;
        header[i++] = 0x00;    // 20-21
        // Channel count and bits per sample each take a single byte with a zero high byte, so only
        // values up to 255 are represented.
        header[i++] = (byte) channelNum;
        header[i++] = 0x00;    // 22-23
        header[i++] = (byte) (sampleRate & 0x000000ff);
        header[i++] = (byte) ((sampleRate >> 8) & 0x000000ff);
        header[i++] = (byte) ((sampleRate >> 16) & 0x000000ff);
        header[i++] = (byte) ((sampleRate >> 24) & 0x000000ff);    // 24-27
        header[i++] = (byte) (srBytesPerSecond & 0x00ff);
        header[i++] = (byte) ((srBytesPerSecond >> 8) & 0x00ff);
        header[i++] = (byte) ((srBytesPerSecond >> 16) & 0x00ff);
        header[i++] = (byte) ((srBytesPerSecond >> 24) & 0x00ff);    // 28-31
        // Block align is the bytes per sample frame, for example 1 channel × 16 bits / 8 = 2.
        header[i++] = (byte) (channelNum * bitsPerSample / 8);
        header[i++] = 0x00;    // 32-33
        header[i++] = (byte) bitsPerSample;
        header[i++] = 0x00;    // 34-35

        // 'data' sub-chunk
        header[i++] = 0x64;
        header[i++] = 0x61;
        header[i++] = 0x74;
        header[i++] = 0x61;    // 36-39
        header[i++] = (byte) (wdChunkSize & 0x000000ff);
        header[i++] = (byte) ((wdChunkSize >> 8) & 0x000000ff);
        header[i++] = (byte) ((wdChunkSize >> 16) & 0x000000ff);
        header[i++] = (byte) ((wdChunkSize >> 24) & 0x000000ff);    // 40-43

        // write header to file stream
        try {
            // The header goes out in one write. An IOException makes createWavFile close the
            // stream and return false.
            oStream.write(header, 0, SM_WAV_HEADER_LENGTH);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The buffer holds one second of samples and is flushed each time it fills. Example with
     * sampleRate 4, 16-bit data and 10 samples: the 8-byte buffer is written after samples 3 and
     * 7, sample_cntr ends at 2, and a final 4-byte partial block follows.
     */
    private void writeWavDataToFileStream(FileOutputStream oStream, int bitsPerSample, int sampleRate) {
        // write wav data to file stream, 1-sec data at a time.
        int wavDataLengthPer1Sec = sampleRate * bitsPerSample;              // data unit: bits
        byte[] wavDataPer1Sec = new byte[wavDataLengthPer1Sec / 8];         // data unit: bytes
        int sample_cntr = 0;
        wavDataWriteFailed = false;

        try {
            for (int i = 0; i < audioDataArrayLength; ) {
                byte[] sampleBuffer;
                if (this.audioDataArray instanceof float[]) {
                    sampleBuffer = float2ByteArray(((float[]) this.audioDataArray)[i]);
                } else {
                    sampleBuffer = short2ByteArray(((short[]) this.audioDataArray)[i]);
                }
                // Samples are placed by the per-second counter. When bitsPerSample equals the
                // element width, sampleRate samples fill the buffer exactly.
                System.arraycopy(sampleBuffer, 0, wavDataPer1Sec, sample_cntr * sampleBuffer.length, sampleBuffer.length);

                // The block is written only when the last slot of the current second is filled.
                if (sample_cntr == (sampleRate - 1))
                    oStream.write(wavDataPer1Sec, 0, wavDataLengthPer1Sec / 8);

                i = i + 1;
                // The counter wraps to 0 at each second boundary, which is what the leftover test
                // after the loop relies on.
                sample_cntr = i % sampleRate;
            }

            // Writes the samples left after the last full second. A sample count that is an exact
            // multiple of sampleRate leaves nothing here.
            if (sample_cntr != 0)
                oStream.write(wavDataPer1Sec, 0, sample_cntr * bitsPerSample / 8);

        } catch (IOException e) {
            // The error is only recorded in the flag, not rethrown, and createWavFile turns it
            // into its return value.
            e.printStackTrace();
            wavDataWriteFailed = true;
        }
    }

    /**
     * Close errors are printed and swallowed, so a failed close never changes the result of
     * createWavFile.
     */
    private static void safeClose(OutputStream out) {
        if (out != null)
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    /**
     * Returns false when the WAV file is missing, a file check throws, or ffmpeg returns a nonzero
     * code. Any existing MP3 at the destination is deleted first, and if that deletion fails the
     * conversion still goes ahead.
     */
    public boolean convertWav2Mp3(String wavFilePath, String mp3FilePath, int samplingRate, int channel_num) {
        try {
            // Require the source wav file and remove any previous mp3 file
            File sourceFile = new File(wavFilePath);
            if (!sourceFile.exists()) {
                return false;
            } else {
                File destinationFile = new File(mp3FilePath);
                if (destinationFile.exists()) {
                    if (destinationFile.delete()) {
                        // File deleted successfully
                        Timber.tag("Record").d("[ASleep Preprocess Thread] Delete previous mp3 file!");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        beforeTime = System.currentTimeMillis();

        // Limits ffmpeg's own log output to panic-level messages.
        Config.setLogLevel(Level.AV_LOG_PANIC);
        // -vn drops any video stream, -ar and -ac set the output sample rate and channel count,
        // and -b:a 128k sets the audio bitrate.
        int result = FFmpeg.execute("-i " + wavFilePath + " -vn -ar " + samplingRate + " -ac " + channel_num + " -b:a 128k " + mp3FilePath);

        // Check conversion time
        if (result == 0) {
            afterTime = System.currentTimeMillis();
            Timber.tag("Record").d("[ASleep Converter] Convert mp3 file name = " + mp3FilePath + ": " + (afterTime - beforeTime) + "[ms]");
            return true;
        } else {
            Timber.tag("Record").d("[ASleep Converter] convert mp3 file fail");
            return false;
        }
    }

    /**
     * Writes 16 bits little-endian, so 0x1234 becomes 34 12. The masks keep the sign extension of
     * negative values out of each byte.
     */
    private static byte[] short2ByteArray(short s) {
        byte[] array = new byte[2];
        array[0] = (byte) ((s & 0x000000ff) >> 0);
        array[1] = (byte) ((s & 0x0000ff00) >> 8);
        return array;
    }
}
