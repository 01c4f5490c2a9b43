/*
 * Native preprocessing for PreprocessingForSleep (System.loadLibrary("cppApplication")).
 *
 * getNoiseReductionAudioFromJNI: spectral gating, as NoiseReduction.java describes it: per 30 s unit the
 *   quietest 0.1 s frame (0.05 s hop) is the noise clip; STFT (n_fft 256, hop 128, Hann, centred); the
 *   threshold per frequency is mean + 1.5 std of the clip's dB; points below it are masked, the mask is
 *   smoothed with the 5 x 9 triangular filter, the bins are scaled by (1 - mask) and the inverse STFT
 *   gives a signal as long as the input.
 * getMelspectrogramFromJNI: librosa-style power mel spectrogram (Hann window, centred reflect padding,
 *   Slaney mel filters from 0 Hz to sr / 2) with the object's SAMPLING_RATE, N_FFT, HOP_LENGTH and
 *   NUM_MELS, computed per 30 s unit and flattened as [unit][mel][frame].
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#define NR_N_FFT 256
#define NR_HOP 128

static int field(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->GetIntField(env, obj, (*env)->GetFieldID(env, cls, name, "I"));
}

static void hann(double *w, int n) {
    for (int i = 0; i < n; i++) w[i] = 0.5 - 0.5 * cos(2.0 * M_PI * i / n);
}

/* Centred STFT of x[0..len) with reflect padding: frames = 1 + len / hop, bins = n_fft / 2 + 1,
 * re/im laid out [frame][bin]. */
static int stft(const float *x, int len, int n_fft, int hop, double **re_out, double **im_out) {
    int bins = n_fft / 2 + 1, frames = 1 + len / hop, pad = n_fft / 2;
    double *w = malloc(sizeof(double) * n_fft), *c = malloc(sizeof(double) * n_fft),
           *s = malloc(sizeof(double) * n_fft), *buf = malloc(sizeof(double) * n_fft);
    double *re = calloc((size_t) frames * bins, sizeof(double)), *im = calloc((size_t) frames * bins, sizeof(double));
    hann(w, n_fft);
    for (int i = 0; i < n_fft; i++) { c[i] = cos(2.0 * M_PI * i / n_fft); s[i] = sin(2.0 * M_PI * i / n_fft); }
    for (int f = 0; f < frames; f++) {
        for (int i = 0; i < n_fft; i++) {
            int j = f * hop + i - pad;
            if (len > 1) {
                while (j < 0 || j >= len) j = j < 0 ? -j : 2 * (len - 1) - j;
            } else j = 0;
            buf[i] = (len > 0 ? x[j] : 0.0) * w[i];
        }
        for (int k = 0; k < bins; k++) {
            double r = 0, m = 0;
            for (int i = 0, t = 0; i < n_fft; i++, t = (t + k) % n_fft) { r += buf[i] * c[t]; m -= buf[i] * s[t]; }
            re[(size_t) f * bins + k] = r;
            im[(size_t) f * bins + k] = m;
        }
    }
    free(w); free(c); free(s); free(buf);
    *re_out = re; *im_out = im;
    return frames;
}

/* Inverse of stft(): windowed overlap-add, normalised by the summed squared window, centre removed. */
static void istft(const double *re, const double *im, int frames, int n_fft, int hop, double *out, int out_len) {
    int bins = n_fft / 2 + 1, pad = n_fft / 2, full = n_fft + hop * (frames - 1);
    double *w = malloc(sizeof(double) * n_fft), *y = calloc(full, sizeof(double)), *norm = calloc(full, sizeof(double));
    double *c = malloc(sizeof(double) * n_fft), *s = malloc(sizeof(double) * n_fft);
    hann(w, n_fft);
    for (int i = 0; i < n_fft; i++) { c[i] = cos(2.0 * M_PI * i / n_fft); s[i] = sin(2.0 * M_PI * i / n_fft); }
    for (int f = 0; f < frames; f++) {
        const double *fr = re + (size_t) f * bins, *fi = im + (size_t) f * bins;
        for (int i = 0; i < n_fft; i++) {
            double v = fr[0];
            for (int k = 1, t = i % n_fft; k < bins; k++, t = (t + i) % n_fft) {
                double scale = (2 * k == n_fft) ? 1.0 : 2.0;
                v += scale * (fr[k] * c[t] - fi[k] * s[t]);
            }
            v /= n_fft;
            y[f * hop + i] += v * w[i];
            norm[f * hop + i] += w[i] * w[i];
        }
    }
    for (int i = 0; i < out_len; i++) {
        int j = i + pad;
        out[i] = (j < full && norm[j] > 1e-10) ? y[j] / norm[j] : 0.0;
    }
    free(w); free(y); free(norm); free(c); free(s);
}

/* librosa power_to_db of |z|^2: ref 1, amin 1e-10, top_db 80 */
static double *db_array(const double *re, const double *im, size_t n) {
    double *db = malloc(sizeof(double) * n), top = -1e300;
    for (size_t i = 0; i < n; i++) {
        double p = re[i] * re[i] + im[i] * im[i];
        db[i] = 10.0 * log10(p > 1e-10 ? p : 1e-10);
        if (db[i] > top) top = db[i];
    }
    for (size_t i = 0; i < n; i++) if (db[i] < top - 80.0) db[i] = top - 80.0;
    return db;
}

static void gate_unit(const float *x, int len, int sr, float *out) {
    int frame = (int) (sr * 0.1), hop = frame - (int) (sr * 0.05);
    if (len < frame || hop <= 0) { memcpy(out, x, sizeof(float) * len); return; }
    int nframes = (len - frame) / hop + 1, best = 0;
    double min_energy = frame;
    for (int f = 0; f < nframes; f++) {
        double e = 0;
        for (int i = 0; i < frame; i++) e += (double) x[f * hop + i] * x[f * hop + i];
        if (min_energy >= e) { min_energy = e; best = f; }
    }
    int bins = NR_N_FFT / 2 + 1;
    double *nre, *nim, *sre, *sim;
    int nf = stft(x + best * hop, frame, NR_N_FFT, NR_HOP, &nre, &nim);
    double *ndb = db_array(nre, nim, (size_t) nf * bins), *thresh = calloc(bins, sizeof(double));
    for (int k = 0; k < bins; k++) {
        double mean = 0, var = 0;
        for (int f = 0; f < nf; f++) mean += ndb[(size_t) f * bins + k];
        mean /= nf;
        for (int f = 0; f < nf; f++) var += (ndb[(size_t) f * bins + k] - mean) * (ndb[(size_t) f * bins + k] - mean);
        thresh[k] = mean + 1.5 * sqrt(var / nf);
    }
    int padded = len + NR_HOP;
    float *xp = calloc(padded, sizeof(float));
    memcpy(xp, x, sizeof(float) * len);
    int sf = stft(xp, padded, NR_N_FFT, NR_HOP, &sre, &sim);
    double *sdb = db_array(sre, sim, (size_t) sf * bins);
    unsigned char *mask = calloc((size_t) sf * bins, 1);
    for (int f = 0; f < sf; f++)
        for (int k = 0; k < bins; k++) mask[(size_t) f * bins + k] = sdb[(size_t) f * bins + k] < thresh[k];
    /* 5 (frequency) x 9 (time) smoothing filter: outer product of two triangular ramps, summing to 1 */
    double ff[5] = {1.0 / 3, 2.0 / 3, 1, 2.0 / 3, 1.0 / 3}, ft[9] = {.2, .4, .6, .8, 1, .8, .6, .4, .2};
    for (int f = 0; f < sf; f++)
        for (int k = 0; k < bins; k++) {
            double g = 0;
            for (int a = 0; a < 5; a++)
                for (int b = 0; b < 9; b++) {
                    int kk = k - 2 + a, tt = f - 4 + b;
                    if (kk >= 0 && kk < bins && tt >= 0 && tt < sf) g += ff[a] * ft[b] / 15.0 * mask[(size_t) tt * bins + kk];
                }
            size_t p = (size_t) f * bins + k;
            sre[p] *= 1.0 - g;
            sim[p] *= 1.0 - g;
        }
    double *y = malloc(sizeof(double) * len);
    istft(sre, sim, sf, NR_N_FFT, NR_HOP, y, len);
    for (int i = 0; i < len; i++) out[i] = (float) y[i];
    free(nre); free(nim); free(sre); free(sim); free(ndb); free(sdb); free(thresh); free(xp); free(mask); free(y);
}

JNIEXPORT jfloatArray JNICALL
Java_ai_asleep_android_1aaron_data_source_record_PreprocessingForSleep_getNoiseReductionAudioFromJNI(JNIEnv *env, jobject obj, jfloatArray audio) {
    int sr = field(env, obj, "SAMPLING_RATE"), unit = field(env, obj, "MELSPEC_UNIT_DURATION_SAMPLES");
    int len = (*env)->GetArrayLength(env, audio);
    float *x = (*env)->GetFloatArrayElements(env, audio, NULL), *out = calloc(len > 0 ? len : 1, sizeof(float));
    if (unit <= 0) unit = len;
    for (int start = 0; start < len; start += unit) gate_unit(x + start, (len - start < unit) ? len - start : unit, sr, out + start);
    (*env)->ReleaseFloatArrayElements(env, audio, x, JNI_ABORT);
    jfloatArray result = (*env)->NewFloatArray(env, len);
    (*env)->SetFloatArrayRegion(env, result, 0, len, out);
    free(out);
    return result;
}

static double hz_to_mel(double f) {
    return f < 1000.0 ? f / (200.0 / 3) : 15.0 + log(f / 1000.0) / (log(6.4) / 27.0);
}

static double mel_to_hz(double m) {
    return m < 15.0 ? m * (200.0 / 3) : 1000.0 * exp((log(6.4) / 27.0) * (m - 15.0));
}

JNIEXPORT jfloatArray JNICALL
Java_ai_asleep_android_1aaron_data_source_record_PreprocessingForSleep_getMelspectrogramFromJNI(JNIEnv *env, jobject obj, jfloatArray audio) {
    int sr = field(env, obj, "SAMPLING_RATE"), n_fft = field(env, obj, "N_FFT"), hop = field(env, obj, "HOP_LENGTH");
    int n_mels = field(env, obj, "NUM_MELS"), unit = field(env, obj, "MELSPEC_UNIT_DURATION_SAMPLES");
    int len = (*env)->GetArrayLength(env, audio), bins = n_fft / 2 + 1;
    int units = (unit > 0 && len >= unit) ? len / unit : 1;
    if (units == 1 && (unit <= 0 || len < unit)) unit = len;
    float *x = (*env)->GetFloatArrayElements(env, audio, NULL);
    double *hz = malloc(sizeof(double) * (n_mels + 2)), *fb = calloc((size_t) n_mels * bins, sizeof(double));
    double mmax = hz_to_mel(sr / 2.0);
    for (int i = 0; i < n_mels + 2; i++) hz[i] = mel_to_hz(mmax * i / (n_mels + 1));
    for (int m = 0; m < n_mels; m++)
        for (int k = 0; k < bins; k++) {
            double f = (double) k * sr / n_fft;
            double lower = (f - hz[m]) / (hz[m + 1] - hz[m]), upper = (hz[m + 2] - f) / (hz[m + 2] - hz[m + 1]);
            double v = lower < upper ? lower : upper;
            fb[(size_t) m * bins + k] = (v > 0 ? v : 0) * 2.0 / (hz[m + 2] - hz[m]);
        }
    int frames = 1 + unit / hop;
    size_t total = (size_t) units * n_mels * frames;
    float *out = calloc(total, sizeof(float));
    for (int u = 0; u < units; u++) {
        double *re, *im;
        stft(x + (size_t) u * unit, unit, n_fft, hop, &re, &im);
        for (int m = 0; m < n_mels; m++)
            for (int f = 0; f < frames; f++) {
                double v = 0;
                for (int k = 0; k < bins; k++) {
                    size_t p = (size_t) f * bins + k;
                    v += fb[(size_t) m * bins + k] * (re[p] * re[p] + im[p] * im[p]);
                }
                out[((size_t) u * n_mels + m) * frames + f] = (float) v;
            }
        free(re); free(im);
    }
    (*env)->ReleaseFloatArrayElements(env, audio, x, JNI_ABORT);
    jfloatArray result = (*env)->NewFloatArray(env, (jsize) total);
    (*env)->SetFloatArrayRegion(env, result, 0, (jsize) total, out);
    free(hz); free(fb); free(out);
    return result;
}
