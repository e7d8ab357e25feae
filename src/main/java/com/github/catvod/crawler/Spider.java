package com.github.catvod.crawler;

/** The base of the site plug-ins. */
public class Spider {
    /** Frees what the plug-in holds. */
    public void destroy() {
    }
}
