package com.evvano.manager.domain;

/**
 * The plain answer of the back end: a status, a message and, for the balance queries, the value
 * as text (e.g. the gold balance).
 */
public class Status {
    /** 1 when the request succeeded, 0 otherwise. */
    public int status;
    /** The message to show. */
    public String info;
    /** The value of a balance query as text, e.g. "120". */
    public String data;
}
