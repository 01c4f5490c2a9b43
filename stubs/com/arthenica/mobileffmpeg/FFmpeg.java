// Stand-in for com.arthenica.mobileffmpeg.FFmpeg (mobile-ffmpeg isn't served by the Maven registry, and its
// native FFmpeg can't run here). Written from the app's one call, a WAV to MP3 conversion
// "-i <wav> -vn -ar <rate> -ac <channels> -b:a <bitrate>k <mp3>": it reads the WAV (16-bit PCM or 32-bit
// float), mixes it to the asked channel count, resamples it linearly to the asked rate and encodes it with
// the pure-Java LAME port de.sciss:jump3r. Returns 0 on success, 1 on failure, as FFmpeg does.
package com.arthenica.mobileffmpeg;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import javax.sound.sampled.AudioFormat;

public class FFmpeg {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_FAILURE = 1;

    /**
     * Unlike mobile-ffmpeg, which runs the whole command through native FFmpeg, this stub reads
     * only -i, -ar, -ac, -b:a or -ab, and a last non-option word as the output; any other option
     * is ignored. The input is always parsed as WAV and the output always written as MP3, whatever
     * the file extensions say.
     */
    public static int execute(String command) {
        try {
            String[] args = command.trim().split("\\s+");
            String input = null;
            String output = null;
            int rate = -1;
            int channels = -1;
            int bitrateKbps = 128;
            for (int i = 0; i < args.length; i++) {
                String arg = args[i];
                if (arg.equals("-i") && i + 1 < args.length) {
                    input = args[++i];
                } else if (arg.equals("-ar") && i + 1 < args.length) {
                    rate = Integer.parseInt(args[++i]);
                } else if (arg.equals("-ac") && i + 1 < args.length) {
                    channels = Integer.parseInt(args[++i]);
                } else if ((arg.equals("-b:a") || arg.equals("-ab")) && i + 1 < args.length) {
                    String value = args[++i].toLowerCase();
                    bitrateKbps = value.endsWith("k")
                            ? Integer.parseInt(value.substring(0, value.length() - 1))
                            : Integer.parseInt(value) / 1000;
                } else if (!arg.startsWith("-") && i == args.length - 1) {
                    output = arg;
                }
            }
            if (input == null || output == null) {
                return RETURN_CODE_FAILURE;
            }
            Wav wav = Wav.read(new File(input));
            float[][] samples = wav.samples;
            // Channel mixing (averaging to mono, repeating the last channel upward) and the linear
            // interpolation in resample belong to this stub only; FFmpeg does both through
            // libswresample, so the output samples differ from a real run.
            if (channels > 0 && channels != samples.length) {
                samples = remix(samples, channels);
            }
            int outRate = rate > 0 ? rate : wav.sampleRate;
            if (outRate != wav.sampleRate) {
                samples = resample(samples, wav.sampleRate, outRate);
            }
            encode(samples, outRate, bitrateKbps, new File(output));
            return RETURN_CODE_SUCCESS;
        } catch (Exception | LinkageError e) {
            if (Config.getLogLevel() != Level.AV_LOG_PANIC) {
                e.printStackTrace();
            }
            return RETURN_CODE_FAILURE;
        }
    }

    private static void encode(float[][] samples, int sampleRate, int bitrateKbps, File output) throws IOException {
        int channels = samples.length;
        int frames = samples[0].length;
        AudioFormat source = new AudioFormat(sampleRate, 16, channels, true, false);
        LameEncoder encoder = new LameEncoder(source, bitrateKbps,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                LameEncoder.QUALITY_MIDDLE, false);
        try (OutputStream out = new FileOutputStream(output)) {
            byte[] pcm = new byte[encoder.getPCMBufferSize()];
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            int bytesPerFrame = 2 * channels;
            int framesPerChunk = pcm.length / bytesPerFrame;
            for (int start = 0; start < frames; start += framesPerChunk) {
                int count = Math.min(framesPerChunk, frames - start);
                int p = 0;
                for (int f = start; f < start + count; f++) {
                    for (int c = 0; c < channels; c++) {
                        float v = Math.max(-1f, Math.min(1f, samples[c][f]));
                        short s = (short) Math.round(v * 32767f);
                        pcm[p++] = (byte) (s & 0xff);
                        pcm[p++] = (byte) ((s >> 8) & 0xff);
                    }
                }
                int written = encoder.encodeBuffer(pcm, 0, p, mp3);
                out.write(mp3, 0, written);
            }
            int written = encoder.encodeFinish(mp3);
            out.write(mp3, 0, written);
        } finally {
            encoder.close();
        }
    }

    /** Mixes down to one channel (average) or copies channel by channel (extra channels repeat the last). */
    private static float[][] remix(float[][] in, int channels) {
        int frames = in[0].length;
        float[][] out = new float[channels][frames];
        if (channels == 1) {
            for (int f = 0; f < frames; f++) {
                float sum = 0f;
                for (float[] channel : in) sum += channel[f];
                out[0][f] = sum / in.length;
            }
        } else {
            for (int c = 0; c < channels; c++) {
                out[c] = in[Math.min(c, in.length - 1)].clone();
            }
        }
        return out;
    }

    private static float[][] resample(float[][] in, int fromRate, int toRate) {
        int frames = in[0].length;
        int outFrames = (int) ((long) frames * toRate / fromRate);
        float[][] out = new float[in.length][outFrames];
        for (int c = 0; c < in.length; c++) {
            for (int f = 0; f < outFrames; f++) {
                double pos = (double) f * fromRate / toRate;
                int i = (int) pos;
                double frac = pos - i;
                float a = in[c][Math.min(i, frames - 1)];
                float b = in[c][Math.min(i + 1, frames - 1)];
                out[c][f] = (float) (a + (b - a) * frac);
            }
        }
        return out;
    }

    /** A RIFF/WAVE file's samples, per channel, scaled to -1..1. */
    private static final class Wav {
        final int sampleRate;
        final float[][] samples;

        private Wav(int sampleRate, float[][] samples) {
            this.sampleRate = sampleRate;
            this.samples = samples;
        }

        static Wav read(File file) throws IOException {
            ByteBuffer buf = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            if (buf.remaining() < 12 || buf.getInt(0) != 0x46464952 || buf.getInt(8) != 0x45564157) {
                throw new IOException("not a RIFF/WAVE file: " + file);
            }
            int format = -1, channels = 0, rate = 0, bits = 0;
            int dataOffset = -1, dataLength = 0;
            int pos = 12;
            while (pos + 8 <= buf.limit()) {
                int id = buf.getInt(pos);
                int size = buf.getInt(pos + 4);
                int body = pos + 8;
                if (id == 0x20746d66) { // "fmt "
                    format = buf.getShort(body) & 0xffff;
                    channels = buf.getShort(body + 2) & 0xffff;
                    rate = buf.getInt(body + 4);
                    bits = buf.getShort(body + 14) & 0xffff;
                    if (format == 0xfffe && size >= 26) { // WAVE_FORMAT_EXTENSIBLE: the sub-format's tag
                        format = buf.getShort(body + 24) & 0xffff;
                    }
                } else if (id == 0x61746164) { // "data"
                    dataOffset = body;
                    dataLength = Math.min(size < 0 ? Integer.MAX_VALUE : size, buf.limit() - body);
                    break;
                }
                pos = body + size + (size & 1);
            }
            if (format < 0 || dataOffset < 0 || channels <= 0 || rate <= 0) {
                throw new IOException("no fmt or data chunk in " + file);
            }
            int bytesPerSample = bits / 8;
            int frames = dataLength / (bytesPerSample * channels);
            float[][] samples = new float[channels][frames];
            for (int f = 0; f < frames; f++) {
                for (int c = 0; c < channels; c++) {
                    int at = dataOffset + (f * channels + c) * bytesPerSample;
                    float v;
                    // Only 32-bit float and 8, 16 or 32-bit integer PCM are decoded; other sample
                    // formats that FFmpeg reads, such as 24-bit PCM, make this stub return
                    // failure.
                    if (format == 3 && bits == 32) {
                        v = buf.getFloat(at);
                    } else if (format == 1 && bits == 16) {
                        v = buf.getShort(at) / 32768f;
                    } else if (format == 1 && bits == 8) {
                        v = ((buf.get(at) & 0xff) - 128) / 128f;
                    } else if (format == 1 && bits == 32) {
                        v = buf.getInt(at) / 2147483648f;
                    } else {
                        throw new IOException("unsupported WAV format " + format + "/" + bits + " bit");
                    }
                    samples[c][f] = v;
                }
            }
            return new Wav(rate, samples);
        }
    }

    private FFmpeg() {
    }
}
