package com.l.tlmender.api;

// The flight state that EntityMaidMixin adds to every maid.
public interface EntityMaidAccessor {

    /**
     * The tests expect true after a tick with the bauble worn, and false after take-off.
     */
    boolean tLM_Ender_0_1$getHasFlightBauble();

    void tLM_Ender_0_1$setHasFlightBauble(boolean hasFlightBauble);

    // While true, the maid has no gravity.
    void tLM_Ender_0_1$setFlyingFlag(boolean flying);

}
