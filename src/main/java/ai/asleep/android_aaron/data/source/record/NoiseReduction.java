/*
 * Removes stationary background noise from a mono float signal by spectral gating, one
 * fixed-length unit at a time. getFilteredSignal slices the audio into consecutive whole units.
 * For each unit it picks the lowest-energy frame as a noise sample, blends it with the previous
 * unit's noise clip, and passes the unit and the clip to the gating routine. Gating builds per-row
 * dB thresholds from the noise clip's STFT, marks the signal bins below them, smooths that mask
 * with a 2D kernel, scales the signal STFT down by it and inverts it back to samples. The noise
 * clip is the only state carried from one unit to the next.
 */
package ai.asleep.android_aaron.data.source.record;

import ai.asleep.android_aaron.data.source.record.audio.JLibrosa;
import ai.asleep.android_aaron.data.source.record.audio.process.AudioFeatureExtraction;

import java.lang.reflect.Array;
import java.util.Arrays;

import org.apache.commons.math3.complex.Complex;

public class NoiseReduction {
    /**
     * Input samples; getFilteredSignal and the unit-fit check only read them and never modify
     * them.
     */
    public float[] audio_data;

    public final int SAMPLING_RATE;
    private final int NR_UNIT_DURATION_BYTES;

    /**
     * The only names handled are "NOISE_MINIMUM_ENERGY" for estimation and "SPECTRAL_GATING" for
     * reduction; for any other name the matching dispatcher returns null.
     */
    public final String ESTIMATE_NOISE_METHOD;
    public final String REDUCE_NOISE_METHOD;
    /**
     * Weight of the previous unit's noise clip in the blend; 0 turns blending off, so each unit
     * uses only its own noise frame.
     */
    public final float SMOOTHING;

    /**
     * These are fractions of a second, not of a sample: at 16000 Hz they give 1600-sample frames
     * that overlap by 800 samples.
     */
    private final double FRAME_SIZE_PER_SAMPLE = 0.1;
    private final double OVERLAP_SIZE_PER_SAMPLE = 0.05;

    protected NoiseReduction (float[] audio_data, final int SAMPLING_RATE, final int NR_UNIT_DURATION_SECONDS, final String ESTIMATE_NOISE_METHOD, final String REDUCE_NOISE_METHOD, final float SMOOTHING) {
        this.audio_data = audio_data;

        this.SAMPLING_RATE = SAMPLING_RATE;
        // Seconds times sampling rate, so this holds a per-unit sample count; for example, 30 s at
        // 16000 Hz gives 480000 samples.
        this.NR_UNIT_DURATION_BYTES = NR_UNIT_DURATION_SECONDS * SAMPLING_RATE;

        this.ESTIMATE_NOISE_METHOD = ESTIMATE_NOISE_METHOD;
        this.REDUCE_NOISE_METHOD = REDUCE_NOISE_METHOD;

        this.SMOOTHING = SMOOTHING;
    }

    /**
     * The output has the input's length, but only whole units are written. A tail shorter than one
     * unit stays 0.0f, as does everything after an interrupt. For example, 70 s at 16000 Hz with
     * 30 s units fills the first 960000 samples and leaves the last 160000 at zero.
     */
    public float[] getFilteredSignal() {
        float[] noise_reduced_signal = new float[this.audio_data.length];
        float[] new_noise_clip = null;

        int start_idx = 0;
        while (checkAnyNoiseReductionUnitLeft(start_idx)) {
            // Checking the interrupt flag between units lets a cancelled worker stop early and
            // still return the partly filled array.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }

            float[] audio_data_unit = Arrays.copyOfRange(this.audio_data, start_idx, start_idx + this.NR_UNIT_DURATION_BYTES);

            float[] noise_estimated_frame = getNoiseEstimatedFrame(audio_data_unit);
            // new_noise_clip feeds back into the next iteration, so the first unit's clip is its
            // own noise frame and each later clip is a smoothed running average.
            new_noise_clip = getNewNoiseClipFrame(noise_estimated_frame, new_noise_clip, this.SMOOTHING);

            double[] noise_reduced_signal_unit = getNoiseReducedSignal(audio_data_unit, new_noise_clip);

            // Only the first unit-length samples of the inverse STFT result are copied, so any
            // samples beyond that are discarded, such as those from the zero padding added in
            // clippingAudioDataUnit.
            for (int i = 0; i < this.NR_UNIT_DURATION_BYTES; i++) {
                noise_reduced_signal[i + start_idx] = (float) noise_reduced_signal_unit[i];
            }

            start_idx += this.NR_UNIT_DURATION_BYTES;
        }

        return noise_reduced_signal;
    }

    private boolean checkAnyNoiseReductionUnitLeft(final int START_IDX) {
        // True when a full unit fits starting at START_IDX; the equality case lets the last unit
        // end exactly at the end of the array.
        return START_IDX + this.NR_UNIT_DURATION_BYTES <= this.audio_data.length;
    }

    private float[] getNoiseEstimatedFrame(final float[] AUDIO_DATA_UNIT) {
        switch (this.ESTIMATE_NOISE_METHOD) {
            case "NOISE_MINIMUM_ENERGY":
                return getNoiseMinimumEnergyFrame(AUDIO_DATA_UNIT);
            default:
                return null;
        }
    }

    private float[] getNoiseMinimumEnergyFrame(final float[] AUDIO_DATA_UNIT) {
        return getMinEnergyFrame(AUDIO_DATA_UNIT, FRAME_SIZE_PER_SAMPLE, OVERLAP_SIZE_PER_SAMPLE);
    }

    private float[] getMinEnergyFrame(final float[] AUDIO_DATA_UNIT, final double FRAME_SIZE_PER_SAMPLE, final double OVERLAP_SIZE_PER_SAMPLE) {
        // Frame and hop sizes in samples. At 16000 Hz they are 1600 and 800, so a 480000-sample
        // unit yields (480000 - 1600) / 800 + 1 = 599 frames, and the last one ends exactly at
        // sample 480000.
        final int FRAME_SIZE = (int) (this.SAMPLING_RATE * FRAME_SIZE_PER_SAMPLE);
        final int OVERLAP_SIZE = (int) (this.SAMPLING_RATE * OVERLAP_SIZE_PER_SAMPLE);

        final int HOP_SIZE = FRAME_SIZE - OVERLAP_SIZE;
        final int NUM_FRAMES = (AUDIO_DATA_UNIT.length - FRAME_SIZE) / (HOP_SIZE) + 1;

        // Starting at FRAME_SIZE accepts any frame whose energy is at most that bound, which holds
        // for every frame when samples stay within [-1, 1]. The >= comparison lets later frames
        // win ties, and if no frame qualifies, index 0 is used.
        double min_energy = FRAME_SIZE;
        double current_energy = 0;
        int min_energy_frame_idx = 0;

        for (int frame_idx = 0; frame_idx < NUM_FRAMES; frame_idx++) {
            current_energy = 0;

            for (int sample_idx = 0; sample_idx < FRAME_SIZE; sample_idx++) {
                current_energy += (Math.pow(AUDIO_DATA_UNIT[(frame_idx * HOP_SIZE) + sample_idx], 2));
            }

            if (min_energy >= current_energy) {
                min_energy = current_energy;
                min_energy_frame_idx = frame_idx;
            }
        }

        float[] min_energy_frame = new float[FRAME_SIZE];
        // Copying the winning frame into a new array keeps the noise clip separate from the unit
        // array.
        System.arraycopy(AUDIO_DATA_UNIT, (min_energy_frame_idx * HOP_SIZE), min_energy_frame, 0, FRAME_SIZE);

        return min_energy_frame;
    }

    /**
     * Exponential blend: with SMOOTHING 0.8, a previous value of 0.5 and a new value of 0.1 give
     * 0.5*0.8 + 0.1*0.2 = 0.42. Both frames must have the same length, which holds because
     * getMinEnergyFrame always returns FRAME_SIZE samples.
     */
    private float[] getNewNoiseClipFrame(float[] noise_estimated_frame, float[] pre_noise_clip, final float SMOOTHING) {
        if (SMOOTHING != 0.0) {
            float[] new_noise_clip = new float[noise_estimated_frame.length];

            if (pre_noise_clip == null) {
                // The first unit has no earlier clip, so the estimate is copied unchanged into a
                // fresh array.
                System.arraycopy(noise_estimated_frame, 0, new_noise_clip, 0, noise_estimated_frame.length);
            } else {

                for (int i = 0; i < noise_estimated_frame.length; i++) {
                    new_noise_clip[i] = (pre_noise_clip[i] * SMOOTHING + noise_estimated_frame[i] * (1.0f - SMOOTHING));
                }
            }

            noise_estimated_frame = new_noise_clip;
        }

        return noise_estimated_frame;
    }

    private double[] getNoiseReducedSignal(final float[] AUDIO_DATA_UNIT, final float[] NOISE_CLIP) {
        switch (this.REDUCE_NOISE_METHOD) {
            case "SPECTRAL_GATING":
                return getSpectralGatingNoiseReducedSignal(AUDIO_DATA_UNIT, NOISE_CLIP);
            default:
                return null;
        }
    }

    /**
     * getSignalMask indexes the noise thresholds by the signal STFT's row, which is why the noise
     * clip and the signal are both transformed with the same N_FFT of 256 and hop of 128.
     */
    private double[] getSpectralGatingNoiseReducedSignal(final float[] AUDIO_DATA_UNIT, final float[] NOISE_CLIP) {
        JLibrosa librosa = new JLibrosa();

        final int HOP_LENGTH = 128;
        final int N_FFT = 256;

        Complex[][] noise_stft = librosa.generateSTFTFeatures(NOISE_CLIP, this.SAMPLING_RATE, 0, N_FFT, 0, HOP_LENGTH);

        double[][] noise_stft_db = getSignalStftDecibel(noise_stft);
        double[] mean_freq_noise = getMeanFreqNoise(noise_stft_db);
        double[] std_freq_noise = getStdFreqNoise(noise_stft_db, mean_freq_noise);
        // Each row's threshold is the mean plus 1.5 standard deviations of the noise dB values;
        // for example, a mean of -60 dB and a std of 4 dB give -54 dB.
        double[] noise_thresh = getNoiseThresh(mean_freq_noise, std_freq_noise, 1.5);

        // Appends HOP_LENGTH zeros to the unit before its STFT and leaves the original samples
        // unchanged.
        float[] filtered_audio_data_unit = clippingAudioDataUnit(AUDIO_DATA_UNIT, HOP_LENGTH);

        Complex[][] signal_stft = librosa.generateSTFTFeatures(filtered_audio_data_unit, this.SAMPLING_RATE, 0, N_FFT, 0, HOP_LENGTH);
        double[][] signal_stft_db = getSignalStftDecibel(signal_stft);
        // The mask is 1 where a bin's dB value is below its row threshold, meaning it is treated
        // as noise, and 0 elsewhere.
        byte[][] mask_gain_dB = getSignalMask(signal_stft_db, noise_thresh);

        double[][] smoothing_filter = getSmoothingFilter((short) 2, (short) 4);

        double[][] mask_gain_dW = getSignalMaskWithFilter(mask_gain_dB, smoothing_filter);

        // With a proportion of 1.0, a smoothed mask value of 1 removes the bin entirely and a
        // value of 0 keeps it intact.
        Complex[][] signal_filtered = getMaskingSignal(mask_gain_dW, signal_stft, 1.0f);

        return librosa.generateInvSTFTFeaturesWithPadding(signal_filtered, this.SAMPLING_RATE, 0, N_FFT, 0, HOP_LENGTH, true);
    }

    private double[][] getSignalStftDecibel(final Complex[][] SIGNAL_STFT) {
        // Squares each bin magnitude to get power before the dB conversion. Sizes are taken from
        // the first row, so the input must be non-empty and rectangular.
        double[][] signal_stft_abs2 = new double[SIGNAL_STFT.length][SIGNAL_STFT[0].length];

        for (int i = 0; i < signal_stft_abs2.length; i++) {
            for (int j = 0; j < signal_stft_abs2[0].length; j++) {
                signal_stft_abs2[i][j] = Math.pow(SIGNAL_STFT[i][j].abs(), 2);
            }
        }

        AudioFeatureExtraction audioFeatureExtraction = new AudioFeatureExtraction();

        return audioFeatureExtraction.powerToDb(signal_stft_abs2);
    }

    private double[] getMeanFreqNoise(final double[][] NOISE_STFT_DECIBEL) {
        // Averages each row across all of its columns. getStdFreqNoise reuses these means, so this
        // must be called first on the same matrix.
        double[] mean_freq_noise = new double[NOISE_STFT_DECIBEL.length];

        int shape_0 = NOISE_STFT_DECIBEL.length;
        int shape_1 = NOISE_STFT_DECIBEL[0].length;

        double sum = 0;

        for (int i = 0; i < shape_0; i++) {
            sum = 0;

            for (int j = 0; j < shape_1; j++) {
                sum = (sum + NOISE_STFT_DECIBEL[i][j]);
            }

            mean_freq_noise[i] = sum / shape_1;
        }

        return mean_freq_noise;
    }

    private double[] getStdFreqNoise(final double[][] NOISE_STFT_DECIBEL, final double[] MEAN_FREQ_NOISE) {
        double[] std_freq_noise = new double[NOISE_STFT_DECIBEL.length];

        double sum_squares = 0;

        for (int i = 0; i < NOISE_STFT_DECIBEL.length; i++) {
            sum_squares = 0;

            for (int j = 0; j < NOISE_STFT_DECIBEL[0].length; j++) {
                sum_squares += Math.pow((NOISE_STFT_DECIBEL[i][j] - MEAN_FREQ_NOISE[i]), 2);
            }

            // Population standard deviation: it divides by the column count, not by the count
            // minus one.
            std_freq_noise[i] = Math.sqrt(sum_squares / NOISE_STFT_DECIBEL[0].length);
        }

        return std_freq_noise;
    }

    private double[] getNoiseThresh(final double[] MEAN_FREQ_NOISE, final double[] STD_FREQ_NOISE, double prop_decrease) {
        double[] noise_thresh = new double[MEAN_FREQ_NOISE.length];

        for (int i = 0; i < MEAN_FREQ_NOISE.length; i++) {
            // prop_decrease sets how many standard deviations above the mean the gate sits.
            noise_thresh[i] = MEAN_FREQ_NOISE[i] + (STD_FREQ_NOISE[i] * prop_decrease);
        }

        return noise_thresh;
    }

    private float[] clippingAudioDataUnit(float[] AUDIO_DATA_UNIT, final int HOP_LENGTH) {
        float[] filtered_audio_data_unit = new float[AUDIO_DATA_UNIT.length + HOP_LENGTH];

        System.arraycopy(AUDIO_DATA_UNIT, 0, filtered_audio_data_unit, 0, AUDIO_DATA_UNIT.length);

        return filtered_audio_data_unit;
    }

    /**
     * The fixed (2, 4) table equals what the general path computes. The channel masks [1/3, 2/3,
     * 1, 2/3, 1/3] and [0.2, 0.4, 0.6, 0.8, 1, 0.8, 0.6, 0.4, 0.2] sum to 3 and 5, so each entry
     * is their product divided by 15; the center, for example, is 1*1/15 = 0.0667.
     */
    private double[][] getSmoothingFilter(final short N_GRAD_FREQ, final short N_GRAD_TIME) {
        if ((N_GRAD_FREQ == 2) && (N_GRAD_TIME == 4)) {
            double[][] smoothing_filter = new double[5][9];

            smoothing_filter[0] = new double[]{0.004444444444, 0.008888888888, 0.013333333333,
                    0.017777777777, 0.022222222222, 0.017777777777, 0.013333333333,
                    0.008888888888, 0.004444444444};
            smoothing_filter[1] = new double[]{0.008888888888, 0.017777777777, 0.026666666666,
                    0.035555555555, 0.044444444444, 0.035555555555, 0.026666666666,
                    0.017777777777, 0.008888888888};
            smoothing_filter[2] = new double[]{0.013333333333, 0.026666666666, 0.04,
                    0.053333333333, 0.066666666666, 0.053333333333, 0.04,
                    0.026666666666, 0.013333333333};
            smoothing_filter[3] = new double[]{0.008888888888, 0.017777777777, 0.026666666666,
                    0.035555555555, 0.044444444444, 0.035555555555, 0.026666666666,
                    0.017777777777, 0.008888888888};
            smoothing_filter[4] = new double[]{0.004444444444, 0.008888888888, 0.013333333333,
                    0.017777777777, 0.022222222222, 0.017777777777, 0.013333333333,
                    0.008888888888, 0.004444444444};

            return smoothing_filter;
        }

        return getNpOuterArrayWithNormalization(getSmoothingFilterChannelMask(N_GRAD_FREQ), getSmoothingFilterChannelMask(N_GRAD_TIME));
    }

    /**
     * Builds a symmetric triangular ramp of length 2*N_GRAD+1: the rising ramp without its leading
     * 0, then the falling ramp without its trailing 0. For N_GRAD 2, mask_a is [0, 1/3, 2/3] and
     * mask_b is [1, 2/3, 1/3, 0], giving [1/3, 2/3, 1, 2/3, 1/3].
     */
    private double[] getSmoothingFilterChannelMask(final short N_GRAD) {
        double[] smoothing_filter_channel_mask;

        double[] mask_a = getLinespaceArray(0, 1, N_GRAD + 1, false);
        double[] mask_b = getLinespaceArray(1, 0, N_GRAD + 2, true);

        smoothing_filter_channel_mask = new double[mask_a.length + mask_b.length - 2];
        for (int i = 0; i < mask_a.length - 1; i++) {
            smoothing_filter_channel_mask[i] = mask_a[i + 1];
        }

        for (int i = 0; i < mask_b.length - 1; i++) {
            smoothing_filter_channel_mask[i + mask_a.length - 1] = mask_b[i];
        }

        return smoothing_filter_channel_mask;
    }

    /**
     * Evenly spaced values in the manner of numpy.linspace. With ENDPOINT the last value equals
     * STOP; without it the step is (STOP-START)/NUM and STOP is excluded, so (0, 1, 5, false)
     * gives 0, 0.2, 0.4, 0.6, 0.8.
     */
    private double[] getLinespaceArray(final int START, final int STOP, final int NUM, final boolean ENDPOINT) {
        double[] linespace_array = new double[NUM];

        double step = 0;
        if (ENDPOINT) {
            step = ((double) STOP - START) / (NUM - 1);
        } else {
            step = ((double) STOP - START) / NUM;
        }

        for (int i = 0; i < NUM; i++) {
            linespace_array[i] = START + i * step;
        }

        return linespace_array;
    }

    /**
     * Outer product divided by its own total, so all entries sum to 1 and smoothing an all-ones
     * mask away from the edges yields exactly 1.
     */
    private double[][] getNpOuterArrayWithNormalization(final double[] ARRAY_X, final double[] ARRAY_Y) {
        double[][] array_outer_normalized = new double[ARRAY_X.length][ARRAY_Y.length];

        double sum = 0;

        for (int i = 0; i < ARRAY_X.length; i++) {
            for (int j = 0; j < ARRAY_Y.length; j++) {
                array_outer_normalized[i][j] = ARRAY_X[i] * ARRAY_Y[j];

                sum += array_outer_normalized[i][j];
            }
        }

        for (int i = 0; i < ARRAY_X.length; i++) {
            for (int j = 0; j < ARRAY_Y.length; j++) {
                array_outer_normalized[i][j] /= sum;
            }
        }

        return array_outer_normalized;
    }

    private byte[][] getSignalMask(final double[][] AUDIO_DATA, final double[] NOISE_THRESH) {
        byte[][] signal_mask = new byte[AUDIO_DATA.length][AUDIO_DATA[0].length];

        for (int i = 0; i < AUDIO_DATA.length; i++) {
            for (int j = 0; j < AUDIO_DATA[0].length; j++) {
                signal_mask[i][j] = (byte) (AUDIO_DATA[i][j] < NOISE_THRESH[i] ? 1 : 0);
            }
        }

        return signal_mask;
    }

    /**
     * Same-size 2D correlation centred on each bin, treating positions outside the mask as 0. With
     * the 5x9 kernel the offsets are 2 rows and 4 columns, so bins near an edge get less than the
     * full kernel weight and stay below 1 even when all their in-range neighbours are 1.
     */
    private double[][] getSignalMaskWithFilter(final byte[][] AUDIO_MASK, final double[][] FILTER) {
        int shape_x = AUDIO_MASK.length;
        int shape_y = AUDIO_MASK[0].length;

        int shape_filter_x = FILTER.length;
        int shape_filter_y = FILTER[0].length;

        int sub_shape_x = shape_filter_x / 2;
        int sub_shape_y = shape_filter_y / 2;

        int idx_cord_x;
        int idx_cord_y;

        double[][] signal_mask_weighted_sum = new double[shape_x][shape_y];

        for (int i = 0; i < shape_x; i++) {
            for (int j = 0; j < shape_y; j++) {
                for (int fil_x = 0; fil_x < shape_filter_x; fil_x++) {
                    for (int fil_y = 0; fil_y < shape_filter_y; fil_y++) {
                        idx_cord_x = i - sub_shape_x + fil_x;
                        idx_cord_y = j - sub_shape_y + fil_y;

                        if (idx_cord_x >= 0 && idx_cord_x < shape_x && idx_cord_y >= 0 && idx_cord_y < shape_y) {
                            signal_mask_weighted_sum[i][j] += FILTER[fil_x][fil_y] * AUDIO_MASK[idx_cord_x][idx_cord_y];
                        }
                    }
                }
            }
        }

        return signal_mask_weighted_sum;
    }

    private Complex[][] getMaskingSignal(final double[][] SIGNAL_MASKING, final Complex[][] SIGNAL, final float PROP_DECREASE) {
        Complex[][] signal_masked = new Complex[SIGNAL_MASKING.length][SIGNAL_MASKING[0].length];

        for (int i = 0; i < SIGNAL_MASKING.length; i++) {
            for (int j = 0; j < SIGNAL_MASKING[0].length; j++) {
                // The gain is 1 - mask*PROP_DECREASE, and scaling by a real factor changes only
                // the magnitude. For example, a smoothed mask value of 0.4 with proportion 1.0
                // keeps 60% of the bin.
                signal_masked[i][j] = SIGNAL[i][j].multiply(1.0 - (SIGNAL_MASKING[i][j] * PROP_DECREASE));
            }
        }

        return signal_masked;
    }
}
