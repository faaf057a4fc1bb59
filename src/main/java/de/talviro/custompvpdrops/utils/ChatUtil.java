/*
 * Sends chat text to any command sender, prefixed with green for normal messages or red for
 * errors. The color code applies until the text sets another one.
 */
package de.talviro.custompvpdrops.utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ChatUtil {
    private static ChatColor successColor = ChatColor.GREEN;
    private static ChatColor errorColor = ChatColor.RED;

    public static void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(successColor + message);
    }

    public static void sendErrorMessage(CommandSender sender, String message) {
        sender.sendMessage(errorColor + message);
    }
}
