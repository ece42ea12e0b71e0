package com.elveza.util;

/**
 * Tells the operating system apart by the os.name property.
 */
public class OSUtil {
    /**
     * Read once, when the class loads. It is lower-cased so that values like "Windows 10" or "Mac
     * OS X" match.
     */
    private static final String OS_NAME = System.getProperty("os.name").toLowerCase();

    public static boolean isWindows() {
        return OS_NAME.contains("windows");
    }

    public static boolean isMac() {
        return OS_NAME.contains("mac");
    }
}
