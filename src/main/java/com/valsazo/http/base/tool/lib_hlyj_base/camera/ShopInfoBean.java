package com.valsazo.http.base.tool.lib_hlyj_base.camera;

/**
 * A VIP plan on sale: currentPrice in yuan, originPrice in fen.
 */
public class ShopInfoBean {
    private int id;
    private String name;
    private double currentPrice;
    private int originPrice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public int getOriginPrice() {
        return originPrice;
    }
}
