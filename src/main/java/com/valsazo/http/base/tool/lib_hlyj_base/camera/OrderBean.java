package com.valsazo.http.base.tool.lib_hlyj_base.camera;

/**
 * Payment request for the VIP plan with this id.
 */
public class OrderBean {
    private final int id;

    public OrderBean(int id) {
        this.id = id;
    }
}
