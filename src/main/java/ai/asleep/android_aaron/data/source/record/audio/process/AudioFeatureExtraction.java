package ai.asleep.android_aaron.data.source.record.audio.process;

/**
 * Audio feature helpers, librosa style.
 */
public class AudioFeatureExtraction {

    private static final double AMIN = 1e-10;
    private static final double TOP_DB = 80.0;

    public AudioFeatureExtraction() {
    }

    /**
     * Power to decibels: 10 * log10(max(power, 1e-10)) against a reference of 1, with values more than
     * 80 dB below the loudest point raised to that floor.
     */
    public double[][] powerToDb(double[][] power) {
        double[][] db = new double[power.length][power[0].length];
        double max = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < power.length; i++) {
            for (int j = 0; j < power[0].length; j++) {
                db[i][j] = 10.0 * Math.log10(Math.max(AMIN, power[i][j]));
                max = Math.max(max, db[i][j]);
            }
        }
        for (int i = 0; i < power.length; i++) {
            for (int j = 0; j < power[0].length; j++) {
                db[i][j] = Math.max(db[i][j], max - TOP_DB);
            }
        }
        return db;
    }
}
