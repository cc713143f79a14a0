// Stand-in for Firebase's Timestamp (not served here): a point in time read from the device clock.
package com.google.firebase;

import java.util.Date;

public class Timestamp {
    private final Date mDate;

    private Timestamp(Date date) {
        mDate = date;
    }

    public static Timestamp now() {
        return new Timestamp(new Date());
    }

    public Date toDate() {
        return new Date(mDate.getTime());
    }
}
