/*
 * Holds message texts in one static map shared by all classes, and initializeMessages must run
 * before get.
 */
package de.talviro.custompvpdrops.config;

import java.util.Map;

public class MessageConfig {
    public static Map<String, String> MESSAGES;

    public static void initializeMessages(Map<String, String> messages) {
        MESSAGES = messages;
    }

    public static String get(String key) {
        return MESSAGES.getOrDefault(key, key);
    }
}
