package com.evvano.manager.domain;

import java.util.List;

/**
 * The goods that golds can be exchanged for.
 */
public class ShopPay {
    public int status;
    public String info;
    public List<DataEntity> data;

    public static class DataEntity {
        public String goods_id;
        public String goods_name;
        /** Shown as it is under the name. */
        public String goods_gold;
        /** The golds it costs, a whole number as text. */
        public String goods_price;
    }
}
