// Stand-in for Mojang's LogUtils, handing on to the JDK's logging.
package com.mojang.logging;

import java.util.logging.Logger;

public class LogUtils {
    /**
     * Gives a JDK Logger here; Mojang's returns an SLF4J Logger.
     */
    public static Logger getLogger() {
        return Logger.getGlobal();
    }
}
