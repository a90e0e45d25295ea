/*
 * Keeps a geometric moving average: -1 until the first sample, then samples blended in log space,
 * with weight alpha once past a warm-up of windowSize samples.
 */
package com.ss.android.socialbase.downloader.network;

public class SmoothedAverage {
    private double average;
    private final double alpha;
    private final int windowSize;
    private int sampleCount;

    public SmoothedAverage(double alpha) {
        average = -1.0;
        this.alpha = alpha;
        windowSize = alpha == 0.0 ? Integer.MAX_VALUE : (int) Math.ceil(1.0 / alpha);
    }

    // Weighted geometric mean; until the window fills, the new sample weighs more.
    public void addSample(double sample) {
        double decay = 1.0 - alpha;
        int n = sampleCount;
        if (n > windowSize) {
            average = Math.exp(decay * Math.log(average) + alpha * Math.log(sample));
        } else if (n > 0) {
            // With alpha 0.25 (window 4) and n = 2, f = 0.75*2/3 = 0.5, so the old average and the
            // sample weigh equally.
            double f = (decay * n) / (n + 1.0);
            average = Math.exp(f * Math.log(average) + (1.0 - f) * Math.log(sample));
        } else {
            average = sample;
        }
        ++sampleCount;
    }

    public double getAverage() {
        return average;
    }
}
