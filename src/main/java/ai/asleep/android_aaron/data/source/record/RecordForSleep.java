/*
 * Captures microphone audio on its own thread and cuts it into 30-second units, each of which is
 * handed to a new PreprocessingForSleep thread. The constructor picks the first AudioRecord setup
 * the device accepts and stores its sample rate, channel and encoding in static fields that every
 * later method branches on. run() reads blocks into a temporary array and reports a decibel level
 * for each block to RecordLocalRepository. It then appends the block to one of two equal buffers;
 * when the recording buffer fills, the two swap roles and the full one goes to preprocessing.
 * Recording stops on interrupt, on a read error, or after one day's worth of units.
 */
package ai.asleep.android_aaron.data.source.record;

import ai.asleep.android_aaron.data.repository.RecordLocalRepository;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.BufferOverflowException;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import timber.log.Timber;

/**
 * Used as a Runnable whose recorder is created in the constructor; run() stops and releases that
 * recorder when it ends.
 */
public class RecordForSleep extends AppCompatActivity implements Runnable {
    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * Applied only in the float path, in place on the temporary array, after the decibel level for
     * that block has been computed.
     */
    public static final int PCM_GAIN = 10; // float PCM 데이터에 곱하는 gain
    private static final int HOUR2MIN = 60;
    private static final int MIN2SEC = 60;
    private static final int DAY2HOUR = 24;
    private static final int DAY2SEC = HOUR2MIN * MIN2SEC * DAY2HOUR;
    private static final int SLEEP_UNIT_DURATION_SECONDS = 30;
    /**
     * 86400 / 30 = 2880 units; run() stops after starting that many preprocessing threads.
     */
    private static final int SLEEP_UNIT_CNT_DURING_1DAY = DAY2SEC / SLEEP_UNIT_DURATION_SECONDS;
    /**
     * Element count of the temporary read array and the buffer size passed to AudioRecord;
     * overwritten by each setup attempt.
     */
    private static int AUDIO_RECORDER_BUFFER_SIZE;
    /**
     * Element count of each unit buffer, 30 s times the sample rate, e.g. 16000 * 30 = 480000.
     */
    private static int SLEEP_UNIT_DURATION_BYTES;
    /**
     * These three are static and rewritten by every setup attempt, so they hold the last setup
     * tried, which is the accepted one when creation succeeds; another instance would overwrite
     * them.
     */
    public static int AUDIO_FORMAT;
    public static int SAMPLING_RATE;
    public static int CHANNEL_CONFIG;
    String filePath;
    private RecordLocalRepository recordLocalRepository;
    /**
     * Decides which of the Left/Right buffers is currently being filled; flipped by switchBuffer.
     */
    private boolean isLeftBufferTurnRecording = true;
    /**
     * Holds only the most recently started preprocessing thread.
     */
    Thread threadPreprocessing;
    Context context;
    AudioRecord audioRecord;
    /**
     * Left/Right are the two fixed allocations; the recording and fulfilled references point at
     * one each and swap on every full unit. Only the short set or the float set is allocated,
     * depending on AUDIO_FORMAT.
     */
    ShortBuffer shortBufferBeforePreprocessingLeft;
    ShortBuffer shortBufferBeforePreprocessingRight;
    ShortBuffer recordingBuffer;
    ShortBuffer fulfilledBuffer;
    FloatBuffer floatBufferBeforePreprocessingLeft;
    FloatBuffer floatBufferBeforePreprocessingRight;
    FloatBuffer recordingFloatBuffer;
    FloatBuffer fulfilledFloatBuffer;
    short[] tmpRecordBufferShort;
    float[] tmpRecordBufferFloat;

    /**
     * The recorder is created first because the setup it settles on fixes AUDIO_FORMAT and
     * AUDIO_RECORDER_BUFFER_SIZE, which the array allocation below depends on.
     */
    public RecordForSleep(Context context, RecordLocalRepository recordLocalRepository) {
        this.context = context;
        this.recordLocalRepository = recordLocalRepository;
        filePath = context.getExternalFilesDir(null).getPath() + "/";

        audioRecord = createAudioRecord();
        // On failure the instance keeps a null recorder and no arrays; run() checks for this and
        // returns at once.
        if (audioRecord == null) {
            Toast.makeText(context, "This application doesn't support this device", Toast.LENGTH_SHORT).show();
            return;
        }

        if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
            tmpRecordBufferFloat = new float[AUDIO_RECORDER_BUFFER_SIZE];
        } else if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_16BIT) {
            tmpRecordBufferShort = new short[AUDIO_RECORDER_BUFFER_SIZE];
        }
    }

    @Override
    public void run() {
        if (audioRecord == null) {
            return;
        }
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);

        // Unit buffers are allocated here rather than in the constructor, so they exist only once
        // recording runs.
        initAudioDataTypeBuffers();
        boolean isTurn2StartPreprocessing = false;
        int recordedDuration = 0;
        audioRecord.startRecording();
        readAudioData2tmpRecordBuffer(); // read 를 1회 돌려놓는다. (결과는 사용하지 않는다.)
        // Ends on interrupt, or once 2880 units have been handed off; recordedDuration counts
        // started units, not seconds.
        while (!Thread.interrupted() && recordedDuration < SLEEP_UNIT_CNT_DURING_1DAY) {
            int size = readAudioData2tmpRecordBuffer();
            // A negative value is an AudioRecord error code, which ends recording.
            if (size < 0) {
                break;
            }
            // The level is computed before gain is applied, so in float mode it reflects the raw
            // samples.
            recordLocalRepository.updateSoundDecibel(getAudioDecibel());
            checkZeroProportion();
            // If every read returns 3200 samples into a 480000-element buffer, the 150th read
            // still lands here because reaching the limit exactly counts as fitting; the next read
            // finds 0 remaining and takes the else branch.
            if (checkRecordingBufferHasSpace(size)) {
                try {
                    putAudioData2RecordingBuffer(0, size);
                } catch (BufferOverflowException e) {
                    e.printStackTrace();
                }
            } else {
                // The head of the block fills the current buffer to its limit; after the swap, the
                // tail goes into the cleared buffer, starting at index remainSize of the temporary
                // array.
                int remainSize = getRecordingBufferRemainSize();
                putAudioData2RecordingBuffer(0, remainSize);
                // After the swap, the full buffer becomes fulfilled, and the other buffer, handed
                // to a preprocessing thread one unit earlier, becomes the recording buffer and is
                // cleared and overwritten.
                switchBuffer();
                clearRecordingBuffer();
                putAudioData2RecordingBuffer(remainSize, size - remainSize);
                isTurn2StartPreprocessing = true;
            }

            // recordedDuration is passed before it is incremented, so units are numbered 0, 1, 2
            // and so on.
            if (isTurn2StartPreprocessing) {
                if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
                    threadPreprocessing = new Thread(new PreprocessingForSleep(context, recordLocalRepository, fulfilledFloatBuffer, recordedDuration++, audioRecord, filePath));
                } else {
                    threadPreprocessing = new Thread(new PreprocessingForSleep(context, recordLocalRepository, fulfilledBuffer, recordedDuration++, audioRecord, filePath));
                }
                threadPreprocessing.start();
                isTurn2StartPreprocessing = false;
            }
        }

        // Only the last started preprocessing thread is interrupted; then the recorder is stopped
        // and released.
        if (threadPreprocessing != null) {
            threadPreprocessing.interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
    }

    /**
     * Each unit buffer holds SLEEP_UNIT_DURATION_BYTES elements, doubled for stereo; Left starts
     * as the recording buffer and Right as the fulfilled one.
     */
    private void initAudioDataTypeBuffers() {
        if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
            floatBufferBeforePreprocessingLeft = (CHANNEL_CONFIG == AudioFormat.CHANNEL_IN_STEREO) ? FloatBuffer.allocate(SLEEP_UNIT_DURATION_BYTES * 2) : FloatBuffer.allocate(SLEEP_UNIT_DURATION_BYTES);
            floatBufferBeforePreprocessingRight = (CHANNEL_CONFIG == AudioFormat.CHANNEL_IN_STEREO) ? FloatBuffer.allocate(SLEEP_UNIT_DURATION_BYTES * 2) : FloatBuffer.allocate(SLEEP_UNIT_DURATION_BYTES);
            recordingFloatBuffer = floatBufferBeforePreprocessingLeft;
            fulfilledFloatBuffer = floatBufferBeforePreprocessingRight;
        } else if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_16BIT) {
            shortBufferBeforePreprocessingLeft = (CHANNEL_CONFIG == AudioFormat.CHANNEL_IN_STEREO) ? ShortBuffer.allocate(SLEEP_UNIT_DURATION_BYTES * 2) : ShortBuffer.allocate(SLEEP_UNIT_DURATION_BYTES);
            shortBufferBeforePreprocessingRight = (CHANNEL_CONFIG == AudioFormat.CHANNEL_IN_STEREO) ? ShortBuffer.allocate(SLEEP_UNIT_DURATION_BYTES * 2) : ShortBuffer.allocate(SLEEP_UNIT_DURATION_BYTES);
            recordingBuffer = shortBufferBeforePreprocessingLeft;
            fulfilledBuffer = shortBufferBeforePreprocessingRight;
        }
    }

    /**
     * True when the block fits between position and limit. Returns false for any other encoding.
     */
    private boolean checkRecordingBufferHasSpace(int size) {
        if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
            return recordingFloatBuffer.position() + size <= recordingFloatBuffer.limit();
        } else if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_16BIT) {
            return recordingBuffer.position() + size <= recordingBuffer.limit();
        }
        return false;
    }

    /**
     * In float mode the copied range is first multiplied by PCM_GAIN in place; in the split case
     * the two calls cover disjoint ranges, so each sample is scaled once.
     */
    private void putAudioData2RecordingBuffer(int startIdx, int size) {
        if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
            for (int i=startIdx; i<startIdx+size; i++) {
                tmpRecordBufferFloat[i] *= PCM_GAIN;
            }
        }

        if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
            recordingFloatBuffer.put(tmpRecordBufferFloat, startIdx, size);
        } else if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_16BIT) {
            recordingBuffer.put(tmpRecordBufferShort, startIdx, size);
        }
    }

    /**
     * Returns the element count read or a negative error code, and 0 for any other encoding, which
     * the loop treats as an empty block.
     */
    private int readAudioData2tmpRecordBuffer() {
        if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
            return audioRecord.read(tmpRecordBufferFloat, 0, AUDIO_RECORDER_BUFFER_SIZE, AudioRecord.READ_BLOCKING);
        } else if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_16BIT) {
            return audioRecord.read(tmpRecordBufferShort, 0, AUDIO_RECORDER_BUFFER_SIZE, AudioRecord.READ_BLOCKING);
        }
        return 0;
    }

    /**
     * Free elements left in the recording buffer, used to split a block that does not fit.
     */
    private int getRecordingBufferRemainSize() {
        if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
            return recordingFloatBuffer.limit() - recordingFloatBuffer.position();
        } else if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_16BIT) {
            return recordingBuffer.limit() - recordingBuffer.position();
        }
        return 0;
    }

    /**
     * Both references are repointed from the one flag, so the two buffers always exchange roles
     * together.
     */
    private void switchBuffer() {
        isLeftBufferTurnRecording = !isLeftBufferTurnRecording;
        if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
            recordingFloatBuffer = isLeftBufferTurnRecording ? floatBufferBeforePreprocessingLeft : floatBufferBeforePreprocessingRight;
            fulfilledFloatBuffer = isLeftBufferTurnRecording ? floatBufferBeforePreprocessingRight : floatBufferBeforePreprocessingLeft;
        } else if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_16BIT) {
            recordingBuffer = isLeftBufferTurnRecording ? shortBufferBeforePreprocessingLeft : shortBufferBeforePreprocessingRight;
            fulfilledBuffer = isLeftBufferTurnRecording ? shortBufferBeforePreprocessingRight : shortBufferBeforePreprocessingLeft;
        }
    }

    /**
     * clear() resets position to 0 and limit to capacity; old samples stay until overwritten by
     * later puts.
     */
    private void clearRecordingBuffer() {
        if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
            recordingFloatBuffer.clear();
        } else if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_16BIT) {
            recordingBuffer.clear();
        }
    }

    /**
     * Averages the absolute sample value over the whole temporary array, not just the part filled
     * by the last read, and returns 20 * log10 of that mean. Float sums are scaled by 32768 to the
     * 16-bit range: a mean of 0.01 becomes 327.68, about 50.3 dB. A silent block is floored to 1
     * and gives 0 dB.
     */
    private float getAudioDecibel() {
        float db;
        float soundSum = 0;
        int cnt = 1;
        if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
            cnt = tmpRecordBufferFloat.length;
            for (float soundValue : tmpRecordBufferFloat) {
                soundSum += Math.abs(soundValue);
            }
            soundSum *= 32768; // FLOAT up scaling to SHORT
        } else if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_16BIT) {
            cnt = tmpRecordBufferShort.length;
            for (short soundValue : tmpRecordBufferShort) {
                soundSum += Math.abs(soundValue);
            }
        }
        soundSum /= cnt;
        soundSum = (soundSum < 1)?1:soundSum; // log10(1) = 0, It need to be problem when log10(soundSum), so decibel is minus infinity when soundSum has 0.
        db = (float) Math.log10(soundSum) * 20;
        return db;
    }

    private void checkZeroProportion() {
        if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_FLOAT) {
            for (float sample : tmpRecordBufferFloat) {
            }
        } else if (AUDIO_FORMAT == AudioFormat.ENCODING_PCM_16BIT) {
            for (short sample : tmpRecordBufferShort) {
            }
        }
    }

    /**
     * Tries four mono setups in order (16 kHz float, 16 kHz 16-bit, 44.1 kHz float, 44.1 kHz
     * 16-bit) and keeps the first that initializes; returns null if none does.
     */
    private AudioRecord createAudioRecord() {
        AudioRecord audioRecord = _createAudioRecord(16_000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_FLOAT);
        if (audioRecord == null) {
            audioRecord = _createAudioRecord(16_000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        }
        if (audioRecord == null) {
            audioRecord = _createAudioRecord(44_100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_FLOAT);
        }
        if (audioRecord == null) {
            audioRecord = _createAudioRecord(44_100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        }
        if (audioRecord == null) {
            Timber.tag("Record").wtf("[ASleep Record Thread] All recording option fail");
        }
        return audioRecord;
    }

    /**
     * Stores the parameters in the static fields first, then builds the recorder from those
     * fields. A recorder that fails to initialize is released before returning null; an
     * IllegalArgumentException is logged and also yields null.
     */
    private AudioRecord _createAudioRecord(int sampleRate, int channel, int encoding) {
        setAudioRecordParameter(sampleRate, channel, encoding);

        try {
            AudioRecord audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLING_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, AUDIO_RECORDER_BUFFER_SIZE);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                return null;
            }
            return audioRecord;
        } catch (IllegalArgumentException e) {
            Timber.tag("Record").e(e);
        }
        return null;
    }

    private void setAudioRecordParameter(int sampleRate, int channel, int encoding) {
        SAMPLING_RATE = sampleRate;
        CHANNEL_CONFIG = channel;
        AUDIO_FORMAT = encoding;
        // A negative error result from getMinBufferSize loses to the 0.2 s term in the max below,
        // which is 3200 samples at 16 kHz and 8820 at 44.1 kHz.
        int internalBufferSize = AudioRecord.getMinBufferSize(sampleRate, channel, encoding);
        // 최소 버퍼 크기와 0.2초 분량 중 큰 값을 사용하고, stereo 면 2배로 둔다.
        AUDIO_RECORDER_BUFFER_SIZE = (CHANNEL_CONFIG == AudioFormat.CHANNEL_IN_STEREO) ? 2 * Math.max(internalBufferSize, (int) (SAMPLING_RATE * 0.2f)) : Math.max(internalBufferSize, (int) (SAMPLING_RATE * 0.2f));
        // 30 s of samples per channel: 480000 at 16 kHz, 1323000 at 44.1 kHz.
        SLEEP_UNIT_DURATION_BYTES = SAMPLING_RATE * SLEEP_UNIT_DURATION_SECONDS;
    }

}
