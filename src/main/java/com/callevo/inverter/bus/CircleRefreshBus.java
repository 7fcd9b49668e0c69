package com.callevo.inverter.bus;

/**
 * A circle post changed (type 1: a new post): circle lists reload.
 */
public class CircleRefreshBus {
    private int type;
    private String id;

    public CircleRefreshBus(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
