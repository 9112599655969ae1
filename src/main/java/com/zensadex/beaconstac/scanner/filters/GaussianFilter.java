package com.zensadex.beaconstac.scanner.filters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GaussianFilter extends SignalFilter {

    private RssiQueue<Integer> signalQueue;
    private final String TAG = "GaussianFilter";

    int bias = 0;


    /**
     * Each affinity level carries a value; the constructor uses that value, negated, as the bias
     * added to the mean.
     */
    private enum MSBeaconAffinity {
        MSBeaconAffinityNone(0),
        MSBeaconAffinityLow(3),
        MSBeaconAffinityMedium(4),
        MSBeaconAffinityHigh(5);
        public int value;

        MSBeaconAffinity(int value) {
            this.value = value;
        }

        protected static MSBeaconAffinity getMSBeaconAffinityType(int value) {
            for(MSBeaconAffinity type : values()) {
                if(type.value == value) {
                    return type;
                }
            }
            // Any unknown value falls back to Medium.
            return MSBeaconAffinityMedium;
        }
    }

    public GaussianFilter() {
        this.filterMode = FilterMode.GAUSSIAN;
        // The Medium lookup always resolves to Medium, so the default bias is -4.
        setBias(-MSBeaconAffinity.getMSBeaconAffinityType(MSBeaconAffinity.MSBeaconAffinityMedium.value).value);
    }

    @Override
    public void onRange(int rssi) {
        // The queue is created on the first reading.
        if (signalQueue == null) {
            signalQueue = new RssiQueue<>();
        }
        signalQueue.put(rssi);
    }

    @Override
    public void onOutOfRange() {
        if (signalQueue != null) {
            signalQueue.clear();
        }
        filteredRSSI = -100;
    }

    @Override
    public int calculateRSSI() {
        filteredRSSI = getMeanRSSI();
        return filteredRSSI;
    }

    /**
     * Calculates the average RSSI
     *
     * @return weighted mean of signal queue
     */
    private int getMeanRSSI() {
        List<Integer> sortedSignals = signalQueue.getSortedSignals();
        // The queue holds at most MAX_SIZE (10) readings, so a result needs a full queue; until
        // then -100 is reported.
        if (sortedSignals.size() < 10) {
            return -100;   //Default
        }
        //Using only values from range[3..7)
        List<Integer> rssiList = new ArrayList<>();
        // Dropping the three lowest and three highest of the ten sorted readings leaves four, so
        // the even-size median branch is the one taken.
        for (int i = 3; i < 7; i++) {
            rssiList.add(sortedSignals.get(i));
        }

        int size = rssiList.size();
        double median;
        int weightSum = 0;
        int rssiSum = 0;
        int i;

        //get median:
        if (size == 1) {
            i = rssiList.get(0);
            median = i;
        } else if (size % 2 == 0) {
            int mid = size / 2;
            median = ((double) rssiList.get(mid) + (double) rssiList.get(mid - 1)) / 2.0;
        } else {
            i = rssiList.get(size / 2);
            median = i;
        }

        for (i = 0; i < size; i++) {

            int rssi = rssiList.get(i);
            // Only negative readings strictly within 3 of the median are averaged. Example: [-80,
            // -76, -75, -74] has median -75.5; -80 is 4.5 away and dropped, so the average is -225
            // / 3 = -75, and the bias gives -79.
            if (rssi < 0 && (Math.abs(rssi - median) < 3) /*deviation*/) {
                weightSum++;
                rssiSum += rssi;
            }
        }

        // When no reading passes, the previous filtered value is reused. Integer division
        // truncates toward zero.
        int avg = weightSum > 0 ? rssiSum / weightSum : filteredRSSI - getBias();

        return avg + getBias();
    }

    /**
     * Sets a bias value to average RSSI values based on the signal affinity of bluetooth in MSBeaconAffinity
     *
     * @param bias may be positive or negative
     */
    public void setBias(int bias) {
        this.bias = bias;
    }

    public int getBias() {
        return bias;
    }


    /***
     * Inner class that holds a queue of RSSI values to be filtered.
     * @param <E> queue type ie Integer rssi
     */
    public class RssiQueue<E> {
        public static final int MAX_SIZE = 10; //maximum values in queue
        private LinkedList<E> list = new LinkedList<>();

        /**
         * ctor.
         */
        public RssiQueue() {

        }

        /**
         * Creates a queue holding the values of another queue.
         *
         * @param queue queue to copy from
         */
        public RssiQueue(RssiQueue<E> queue) {
            // Copying goes through put, so the MAX_SIZE limit still holds.
            for (int i = 0; i < queue.list.size(); i++) {
                put(queue.list.get(i));
            }
        }

        /**
         * Inserts rssi values into queue
         *
         * @param rssi signal Value
         */
        public void put(E rssi) {
            // Once ten readings are held, the oldest is dropped, so the queue always holds the
            // latest ten.
            if (size() >= MAX_SIZE) {
                list.removeFirst();
            }
            list.addLast(rssi);
        }

        public int getMean() {
            if (isEmpty()) {
                return 0;
            }
            int sum = 0;
            int size = size();
            for (int i = 0; i < size; i++) {
                sum += (Integer) list.get(i);
            }
            // Integer division truncates toward zero; an empty queue gives 0.
            return sum / size;
        }

        public E peek() {
            // LinkedList.getFirst throws NoSuchElementException on an empty queue.
            return list.getFirst();
        }

        public boolean isEmpty() {
            return list.isEmpty();
        }

        public int size() {
            return list.size();
        }

        public void clear() {
            list.clear();
        }

        /**
         * Converts the queue to a sorted array.
         *
         * @param sort Should the array be sorted or just converted
         * @return array representation of queue.
         */
        public Integer[] asArray(boolean sort) {
            Integer[] array = new Integer[MAX_SIZE];

            for (int i = 0; i < MAX_SIZE; i++) {
                if (list.size() <= i) {
                    // RSSI readings are negative, so after sorting the padding values end up at
                    // the end of the array.
                    array[i] = 1; // To prevent Divide by Zero exception in mean RSSI,and will not affect actual calculation.
                } else
                    array[i] = (Integer) list.get(i);
            }
            if (sort)
                Arrays.sort(array);
            return array;
        }


        /**
         * Creates a collection of rssi values to be filtered and sorts in natural order.
         * @return Returns list of Rssi values.
         */
        public List<Integer> getSortedSignals() {
            List<Integer> signalList = new ArrayList<>();
            // The double cast treats the elements as Integer; any other element type throws
            // ClassCastException during iteration.
            for (Integer rssi : (LinkedList<Integer>) (LinkedList<?>) list) {
                signalList.add(rssi);
            }
            Collections.sort(signalList);
            return signalList;
        }
    }
}
