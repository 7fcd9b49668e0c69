package com.callevo.inverter.bus;

/**
 * Login state changed: 1 logged in, 2 logged out, 3 profile edited.
 */
public class LoginInBus {
    private int login;

    public LoginInBus(int login) {
        this.login = login;
    }

    public int getLogin() {
        return login;
    }
}
