/*
 * Wraps the button list CodeManager built; the list is kept and returned without a copy.
 */
package com.galnetor.freedishremote.ir.codes;

import java.util.List;

/**
 * A manufacturer's buttons, in the order of the code table.
 */
public class Manufacturer {
    private final List<IRButton> buttons;

    public Manufacturer(List<IRButton> buttons) {
        this.buttons = buttons;
    }
    public List<IRButton> getButtons() {
        return buttons;
    }
}
