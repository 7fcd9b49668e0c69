package com.callevo.inverter.bus;

/**
 * The user's role may have changed: the mine page reads it again.
 */
public class AdministratorsBus {
}
