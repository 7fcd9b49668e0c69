package com.callevo.inverter.bus;

/**
 * A supply or demand item changed: lists reload.
 */
public class SupplyDemandRefreshBus {
}
