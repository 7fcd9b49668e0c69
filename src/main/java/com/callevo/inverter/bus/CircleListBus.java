package com.callevo.inverter.bus;

import com.callevo.inverter.entity.circle.CircleBean;

/**
 * A button of a circle list item was tapped: 1 share, 2 collect, 3 comment, 4 delete, 5 call the poster.
 */
public class CircleListBus {
    private int type;
    private CircleBean entity;

    public CircleListBus(int type, CircleBean entity) {
        this.type = type;
        this.entity = entity;
    }

    public int getType() {
        return type;
    }

    public CircleBean getEntity() {
        return entity;
    }
}
