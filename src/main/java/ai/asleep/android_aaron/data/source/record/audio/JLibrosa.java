package ai.asleep.android_aaron.data.source.record.audio;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.transform.DftNormalization;
import org.apache.commons.math3.transform.FastFourierTransformer;
import org.apache.commons.math3.transform.TransformType;

/**
 * Short-time Fourier transform and its inverse, librosa style: periodic Hann window, centred frames
 * with reflect padding, and results laid out as [frequency bin][frame]. nFFT must be a power of two.
 */
public class JLibrosa {

    public JLibrosa() {
    }

    /**
     * Returns nFFT / 2 + 1 rows of 1 + signal.length / hopLength frames. The MFCC and mel counts are
     * not used by the STFT.
     */
    public Complex[][] generateSTFTFeatures(float[] signal, int sampleRate, int nMFCC, int nFFT, int nMels, int hopLength) {
        FastFourierTransformer transformer = new FastFourierTransformer(DftNormalization.STANDARD);
        double[] window = hannWindow(nFFT);
        int pad = nFFT / 2;
        int frames = 1 + signal.length / hopLength;
        int bins = nFFT / 2 + 1;
        Complex[][] stft = new Complex[bins][frames];
        double[] frame = new double[nFFT];

        for (int f = 0; f < frames; f++) {
            for (int i = 0; i < nFFT; i++) {
                frame[i] = signal[reflect(f * hopLength + i - pad, signal.length)] * window[i];
            }
            Complex[] spectrum = transformer.transform(frame, TransformType.FORWARD);
            for (int k = 0; k < bins; k++) {
                stft[k][f] = spectrum[k];
            }
        }
        return stft;
    }

    /**
     * Windowed overlap-add of the inverse transforms, normalised by the summed squared window. With
     * padding, the nFFT / 2 samples of centring are removed from both ends, so the result holds
     * hopLength * (frames - 1) samples.
     */
    public double[] generateInvSTFTFeaturesWithPadding(Complex[][] stft, int sampleRate, int nMFCC, int nFFT, int nMels, int hopLength, boolean padding) {
        FastFourierTransformer transformer = new FastFourierTransformer(DftNormalization.STANDARD);
        double[] window = hannWindow(nFFT);
        int bins = stft.length;
        int frames = stft[0].length;
        int fullLength = nFFT + hopLength * (frames - 1);
        double[] signal = new double[fullLength];
        double[] windowSum = new double[fullLength];
        Complex[] spectrum = new Complex[nFFT];

        for (int f = 0; f < frames; f++) {
            for (int k = 0; k < nFFT; k++) {
                // The upper half of a real signal's spectrum mirrors the lower half.
                spectrum[k] = k < bins ? stft[k][f] : stft[nFFT - k][f].conjugate();
            }
            Complex[] frame = transformer.transform(spectrum, TransformType.INVERSE);
            for (int i = 0; i < nFFT; i++) {
                signal[f * hopLength + i] += frame[i].getReal() * window[i];
                windowSum[f * hopLength + i] += window[i] * window[i];
            }
        }
        for (int i = 0; i < fullLength; i++) {
            if (windowSum[i] > 1e-10) {
                signal[i] /= windowSum[i];
            }
        }
        if (!padding) {
            return signal;
        }
        double[] trimmed = new double[hopLength * (frames - 1)];
        System.arraycopy(signal, nFFT / 2, trimmed, 0, trimmed.length);
        return trimmed;
    }

    private static double[] hannWindow(int length) {
        double[] window = new double[length];
        for (int i = 0; i < length; i++) {
            window[i] = 0.5 - 0.5 * Math.cos(2.0 * Math.PI * i / length);
        }
        return window;
    }

    private static int reflect(int index, int length) {
        if (length == 1) {
            return 0;
        }
        while (index < 0 || index >= length) {
            index = index < 0 ? -index : 2 * (length - 1) - index;
        }
        return index;
    }
}
