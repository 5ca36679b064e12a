package com.evvano.manager.domain;

import java.io.Serializable;

/**
 * One entry of the device call log. Serializable, because it is handed to CallDetailActivity in an
 * Intent.
 */
public class RecordEntity implements Serializable {
    /** The cached contact name, may be null or empty. */
    public String name;
    public String number;
    /** CallLog.Calls.TYPE: 1 incoming, 2 outgoing, 3 missed. */
    public int type;
    /** The call date in milliseconds. */
    public long lDate;
    /** The call length in seconds. */
    public long duration;
    /** CallLog.Calls.NEW: 1 when the call has not been seen yet. */
    public int _new;
}
