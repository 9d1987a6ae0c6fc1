/*
 * Implements IRService by passing each command's frequency and pattern, unchanged, to the system
 * ConsumerIrManager.
 */
package com.galnetor.freedishremote.ir;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import com.galnetor.freedishremote.ir.codes.IRCommand;

/**
 * Sends IR commands through the phone's own IR emitter.
 */
public class IRDAService implements IRService {
    private final ConsumerIrManager irManager;

    public IRDAService(Context context) {
        // The tests register StandInIrEmitter under this service name, so transmit calls reach
        // that recorder.
        irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void sendCommand(IRCommand command) {
        irManager.transmit(command.getFrequency(), command.getPattern());
    }
}
