/*
 * Holds one account-log answer: status, info text and entries of gold change, type and creation
 * time.
 */
package com.evvano.manager.domain;

import java.util.List;

/**
 * One page of the account log.
 */
public class BillList {
    public int status;
    public String info;
    public List<DataEntity> data;

    public static class DataEntity {
        public String affect_gold;
        public String type;
        public String create_time;
    }
}
