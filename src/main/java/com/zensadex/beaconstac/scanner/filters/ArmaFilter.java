package com.zensadex.beaconstac.scanner.filters;

/**
 * Smooths RSSI with an exponential moving average; each new reading moves the stored value by a
 * fixed fraction of the gap.
 */
public class ArmaFilter extends SignalFilter {

    private final String TAG = "ArmaFilter";

    private static final double DEFAULT_ARMA_COEFFICIENT = 0.15;  //can be 0.1 to 0.5

    private static double sArmaCoefficient = DEFAULT_ARMA_COEFFICIENT;

    public ArmaFilter() {
        this.filterMode = FilterMode.ARMA;
    }

    @Override
    public void onRange(int rssi) {
        // -100 is the value onOutOfRange writes, so the first reading after it seeds the filter
        // instead of being blended with -100.
        if(filteredRSSI==-100)
            filteredRSSI = rssi;
        // Example with coefficient 0.15: stored -70, reading -80 gives a step of 0.15 * 10 = 1.5,
        // rounded away from zero to 2, so the stored value becomes -72.
        double step = sArmaCoefficient * (filteredRSSI - rssi);
        filteredRSSI -= (int) (step > 0 ? Math.ceil(step) : Math.floor(step));
    }

    @Override
    public void onOutOfRange() {
        filteredRSSI = -100;
    }

    @Override
    public int calculateRSSI() {
        return filteredRSSI;
    }

    /**
     * Sets the coefficient for ARMA filter
     * @param speed between 0.1(SLOW) and 0.5(FAST)
     */
    public static void setUpdateSpeed(double speed) {
        // The coefficient is static, so a new speed applies to every ArmaFilter at once.
        if (speed < 0.1 || speed > 0.5) {
            throw new IllegalArgumentException("The ARMA filter update speed must be between 0.1 and 0.5");
        }
        sArmaCoefficient = speed;
    }
}
