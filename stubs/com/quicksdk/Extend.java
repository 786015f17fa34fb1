// Stand-in for the channel SDK com.quicksdk (a sign-in and billing service that no registry serves).
package com.quicksdk;

public class Extend {
    /** The channel type number of this stand-in's channel. */
    private static final int CHANNEL_TYPE = 1;
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
