/*
 * Holds a help answer: status, info and entries, each with a title and text.
 */
package com.evvano.manager.domain;

import java.util.List;

/**
 * The help or notice texts.
 */
public class HelpCentre {
    public int status;
    public String info;
    public List<DataEntity> data;

    public static class DataEntity {
        public String title;
        public String info;
    }
}
