/*
 * Lets callers send an IRCommand without knowing the transport; IRDAService is the phone-emitter
 * implementation.
 */
package com.galnetor.freedishremote.ir;

import com.galnetor.freedishremote.ir.codes.IRCommand;

/**
 * Sends IR commands to a device.
 */
public interface IRService {
    void sendCommand(IRCommand command);
}
