/*
 * Turns one recorded audio buffer into a saved mel spectrogram and registers it. The constructor
 * copies the buffer's written samples into a float array, scaling shorts by 1/32768. It also works
 * out how many 30 s units the buffer holds, the .npy shape that follows, and the output paths
 * built from filePath and the sequence number. run, meant for a worker thread, downmixes stereo,
 * calls native noise reduction and then the native mel routine, and writes the .npy file. It
 * inserts a RecordItem only when that write succeeds.
 */
package ai.asleep.android_aaron.data.source.record;

import ai.asleep.android_aaron.data.entity.record.RecordItem;
import ai.asleep.android_aaron.data.repository.RecordLocalRepository;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.nio.file.Paths;

import org.jetbrains.bio.npy.NpyFile;

import timber.log.Timber;

public class PreprocessingForSleep<T> implements Runnable {
    private RecordLocalRepository recordLocalRepository;
    private Context context;
    public T inputAudioBuffer;
    public float[] dataArrayBeforePreprocessing;
    public float[] noiseReductionDataArray;

    private float[] melspectrogram1D;

    private int inputAudioFileSeq;

    private int[] shape;

    private static final int MELSPEC_UNIT_DURATION_SECONDS = 30;

    private final int RECORDER_CHANNELS_NUM;
    private final int RECORDER_BITS_PER_SAMPLE;
    private final int SAMPLING_RATE;
    private final int N_FFT;
    private final int HOP_LENGTH;
    private final int TARGET_SAMPLING_RATE = 16000;
    private final int NUM_MELS = 20;

    private final int MELSPEC_UNIT_DURATION_SAMPLES;
    private final int MEL_UNITS_CNT_PER_AUDIO_BUFFER;

    private final String melFilePath;
    private final String wavFilePath;
    private final String mp3FilePath;

    private final int melXLen;
    private final int melYLen;

    static {
        // The native methods below resolve only after this library is loaded, so it is loaded once
        // when the class is initialized.
        System.loadLibrary("cppApplication");
    }

    public native float[] getMelspectrogramFromJNI(float[] rawAudio);
    public native float[] getNoiseReductionAudioFromJNI(float[] rawAudio);

    /**
     * The buffer's position must mark the end of the written samples. After copying, the buffer is
     * left with position 0 and its limit at that old position.
     */
    protected PreprocessingForSleep(Context context, RecordLocalRepository recordLocalRepository, T inputAudioBuffer, int inputAudioFileSeq, AudioRecord record, String filePath) {
        this.context = context;
        this.recordLocalRepository = recordLocalRepository;
        this.inputAudioBuffer = inputAudioBuffer;
        this.SAMPLING_RATE = record.getSampleRate();
        this.MELSPEC_UNIT_DURATION_SAMPLES = MELSPEC_UNIT_DURATION_SECONDS * this.SAMPLING_RATE;
        this.inputAudioFileSeq = inputAudioFileSeq;

        int channelConfig = record.getChannelConfiguration();
        if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) {
            this.RECORDER_CHANNELS_NUM = 2;
        } else {
            this.RECORDER_CHANNELS_NUM = 1;
        }

        if (inputAudioBuffer instanceof ShortBuffer) {

            if (this.RECORDER_CHANNELS_NUM == 1) {
                // The unit count is the number of written samples divided by 30 s worth of
                // samples, halved for interleaved stereo, and any remainder is dropped. For
                // example, at 16000 Hz, 1920000 stereo shorts give 1920000/480000/2 = 2 units.
                this.MEL_UNITS_CNT_PER_AUDIO_BUFFER = ((ShortBuffer) inputAudioBuffer).position() / this.MELSPEC_UNIT_DURATION_SAMPLES;
            } else {
                this.MEL_UNITS_CNT_PER_AUDIO_BUFFER = (((ShortBuffer) inputAudioBuffer).position() / this.MELSPEC_UNIT_DURATION_SAMPLES) / 2;
            }

            ShortBuffer shortAudioBuffer = (ShortBuffer) this.inputAudioBuffer;
            int shortAudioBufferLength = shortAudioBuffer.position();
            short[] bufferShorts = new short[shortAudioBufferLength];
            shortAudioBuffer.flip();
            shortAudioBuffer.get(bufferShorts, 0, shortAudioBufferLength);
            shortAudioBuffer.flip();

            this.dataArrayBeforePreprocessing = shortArray2floatArrayWithNormalization(bufferShorts);
        } else if (inputAudioBuffer instanceof FloatBuffer) {

            if (this.RECORDER_CHANNELS_NUM == 1) {
                this.MEL_UNITS_CNT_PER_AUDIO_BUFFER = ((FloatBuffer) inputAudioBuffer).position() / this.MELSPEC_UNIT_DURATION_SAMPLES;
            } else {
                this.MEL_UNITS_CNT_PER_AUDIO_BUFFER = (((FloatBuffer) inputAudioBuffer).position() / this.MELSPEC_UNIT_DURATION_SAMPLES) / 2;
            }

            FloatBuffer floatAudioBuffer = (FloatBuffer) this.inputAudioBuffer;

            this.dataArrayBeforePreprocessing = new float[floatAudioBuffer.position()];
            floatAudioBuffer.flip();
            floatAudioBuffer.get(this.dataArrayBeforePreprocessing, 0, this.dataArrayBeforePreprocessing.length);
            floatAudioBuffer.flip();
        } else {
            // Other buffer types copy no samples and count zero units.
            this.MEL_UNITS_CNT_PER_AUDIO_BUFFER = 0;
        }

        this.N_FFT = 800;
        this.HOP_LENGTH = 400;

        switch (record.getAudioFormat()) {
            case AudioFormat.ENCODING_PCM_16BIT:
                this.RECORDER_BITS_PER_SAMPLE = 16;
                break;

            case AudioFormat.ENCODING_PCM_8BIT:
                this.RECORDER_BITS_PER_SAMPLE = 8;
                break;

            case AudioFormat.ENCODING_PCM_FLOAT:
                this.RECORDER_BITS_PER_SAMPLE = 32;
                break;

            case AudioFormat.ENCODING_PCM_24BIT_PACKED:
                this.RECORDER_BITS_PER_SAMPLE = 24;
                break;

            case AudioFormat.ENCODING_PCM_32BIT:
                this.RECORDER_BITS_PER_SAMPLE = 32;
                break;

            default:
                this.RECORDER_BITS_PER_SAMPLE = 0;
        }

        this.melFilePath = filePath + this.inputAudioFileSeq + "_mel.npy";
        this.wavFilePath = filePath + this.inputAudioFileSeq + "_audio.wav";
        this.mp3FilePath = filePath + this.inputAudioFileSeq + "_audio.mp3";

        this.melXLen = this.NUM_MELS;
        // The N_FFT terms cancel, so this is samples per unit / HOP_LENGTH + 1; at 16000 Hz that
        // is 480000/400 + 1 = 1201 columns.
        this.melYLen = ((SAMPLING_RATE * MELSPEC_UNIT_DURATION_SECONDS) + this.N_FFT - this.N_FFT) / this.HOP_LENGTH + 1;

        // A single unit is saved as a 2D [20, columns] array; any other count, including 0, gets a
        // leading unit dimension.
        if (this.MEL_UNITS_CNT_PER_AUDIO_BUFFER == 1) {
            this.shape = new int[]{this.melXLen, this.melYLen};
        } else {
            this.shape = new int[]{this.MEL_UNITS_CNT_PER_AUDIO_BUFFER, this.melXLen, this.melYLen};
        }
    }

    @Override
    public void run() {
        long sleepInfoStartTime = System.currentTimeMillis();
        long startTime, endTime;

        // stereo to mono
        if (this.RECORDER_CHANNELS_NUM == 2) {
            // Samples are interleaved left and right; each output sample is the mean of its pair,
            // and an odd trailing sample is dropped.
            float[] monoData = new float[this.dataArrayBeforePreprocessing.length / 2];

            for (int i = 0; i < this.dataArrayBeforePreprocessing.length / 2; i++) {
                monoData[i] = (this.dataArrayBeforePreprocessing[i * 2 + 0] + this.dataArrayBeforePreprocessing[i * 2 + 1]) / 2f;
            }

            this.dataArrayBeforePreprocessing = monoData;
        }

        startTime = System.currentTimeMillis();
        // Noise reduction must come before the mel step, which reads its output; both are native
        // calls that run synchronously on this thread.
        this.noiseReductionDataArray = getNoiseReductionAudioFromJNI(this.dataArrayBeforePreprocessing);
        endTime = System.currentTimeMillis();

        startTime = System.currentTimeMillis();
        this.melspectrogram1D = getMelspectrogramFromJNI(this.noiseReductionDataArray);
        endTime = System.currentTimeMillis();

        boolean is_npy_saved = true;

        // Any write failure is caught and only skips the database insert below, so a RecordItem is
        // created only after the file was written.
        try {
            NpyFile.write(Paths.get(melFilePath), this.melspectrogram1D, this.shape);
        } catch (Exception e) {
            is_npy_saved = false;
            e.printStackTrace();
        }

        if (is_npy_saved) {
            Timber.tag("PreprocessingForSleep").d("[ASleep Preprocess Thread] Create JNI Melspectrogram file : %s", melFilePath);

            // The repository derives the seq number from this buffer's sequence and the time run
            // started.
            RecordItem recordItem = new RecordItem(this.inputAudioFileSeq, melFilePath, this.recordLocalRepository.getSeqNumByTime(this.inputAudioFileSeq, sleepInfoStartTime));
            this.recordLocalRepository.insertRecordItem(recordItem);
        }
    }

    private boolean checkAnyMelspecUnitLeftInData(final int START_IDX) {
        // True when a full 30 s unit fits from START_IDX in the copied data.
        return START_IDX + this.MELSPEC_UNIT_DURATION_SAMPLES <= this.dataArrayBeforePreprocessing.length;
    }

    private short[] floatArray2ShortArray(float[] floatArray) {
        short[] shortArray = new short[floatArray.length];

        for (int i = 0; i < floatArray.length; i++) {
            // Reverses the scaling of the normalization below, truncating toward zero.
            shortArray[i] = (short) (floatArray[i] * 32768.0f);
        }

        return shortArray;
    }

    private float[] shortArray2floatArrayWithNormalization(short[] shortArray) {
        float[] floatArray = new float[shortArray.length];

        for (int i = 0; i < shortArray.length; i++) {
            // Maps -32768..32767 to -1.0..about 0.99997.
            floatArray[i] = ((float) shortArray[i] / 32768.0f);
        }

        return floatArray;
    }
}
