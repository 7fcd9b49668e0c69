package com.callevo.inverter.bus;

/**
 * Asks the converter list to show "supply" or "demand".
 */
public class SupplyDemandDataBus {
    private String type;

    public SupplyDemandDataBus(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
