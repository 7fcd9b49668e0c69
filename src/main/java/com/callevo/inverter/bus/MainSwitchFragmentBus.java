package com.callevo.inverter.bus;

/**
 * Asks MainActivity to switch tab: 3 circle, 4 and 5 converter, 6 mine.
 */
public class MainSwitchFragmentBus {
    private int type;

    public MainSwitchFragmentBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
