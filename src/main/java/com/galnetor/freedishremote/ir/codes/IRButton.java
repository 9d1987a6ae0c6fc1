/*
 * Immutable pair of a code-table entry's name, which RemoteTest matches to find power and each
 * digit, and the IRCommand it sends.
 */
package com.galnetor.freedishremote.ir.codes;

/**
 * A named button of a manufacturer's remote and the code it sends.
 */
public class IRButton {
    private final String name;
    private final IRCommand command;

    public IRButton(String name, IRCommand command) {
        this.name = name;
        this.command = command;
    }
    public String getName() {
        return name;
    }
    public IRCommand getCommand() {
        return command;
    }
}
