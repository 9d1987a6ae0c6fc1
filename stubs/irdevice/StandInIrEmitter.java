/*
 * Unlike Android's service, transmit checks nothing and records a copy instead of sending.
 */
package irdevice;

import android.hardware.IConsumerIrService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's IR emitter, which is a device: Robolectric publishes no consumer_ir
 * service, so the start and the tests register this one. It says it has an emitter and keeps the
 * frequency and pattern of each transmit, in order.
 */
public class StandInIrEmitter extends IConsumerIrService.Stub {
    public final List<Integer> frequencies = new ArrayList<Integer>();
    public final List<int[]> patterns = new ArrayList<int[]>();

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        frequencies.add(carrierFrequency);
        patterns.add(pattern.clone());
    }

    @Override
    public int[] getCarrierFrequencies() {
        return new int[] {30000, 60000};
    }
}
