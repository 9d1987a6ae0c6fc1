/*
 * Holds what CodeManager parsed for one button. IRDAService passes the frequency and pattern
 * unchanged to ConsumerIrManager.transmit.
 */
package com.galnetor.freedishremote.ir.codes;

/**
 * One IR code as ConsumerIrManager.transmit takes it: the carrier frequency in hertz and the
 * alternating on/off durations in microseconds.
 */
public class IRCommand {
    private final int frequency;
    /**
     * Stored and returned as given, with no copy, so every holder shares one array.
     */
    private final int[] pattern;

    public IRCommand(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }
    public int getFrequency() {
        return frequency;
    }
    public int[] getPattern() {
        return pattern;
    }
}
