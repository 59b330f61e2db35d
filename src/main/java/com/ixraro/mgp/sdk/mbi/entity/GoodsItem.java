/*
 * Holds one goods entry picked from the goods list and carried in the pay bundle. It is
 * Serializable so putSerializable can store it.
 */
package com.ixraro.mgp.sdk.mbi.entity;

import java.io.Serializable;

public class GoodsItem implements Serializable {
    private final String id;
    private final String name;
    /**
     * Kept as the text from the goods line; nothing here parses it as a number.
     */
    private final String price;

    public GoodsItem(String registerId, String name, String priceInYuan) {
        this.id = registerId;
        this.name = name;
        this.price = priceInYuan;
    }

    public String getGoods_register_id() {
        return id;
    }

    public String getGoods_name() {
        return name;
    }

    public String getGoods_price() {
        return price;
    }
}
