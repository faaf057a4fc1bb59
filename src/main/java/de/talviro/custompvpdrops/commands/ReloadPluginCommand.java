/*
 * Runs the reload command: a sender lacking the admin permission gets the no-permission error;
 * otherwise the plugin and message config and then the custom drops are initialised again, and the
 * sender gets a confirmation.
 */
package de.talviro.custompvpdrops.commands;

import de.talviro.custompvpdrops.config.MessageConfig;
import de.talviro.custompvpdrops.config.PluginConfig;
import de.talviro.custompvpdrops.constants.PluginConstants;
import de.talviro.custompvpdrops.utils.ChatUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadPluginCommand implements CommandExecutor {
    private PluginConfig config;

    public ReloadPluginCommand(PluginConfig config) {
        this.config = config;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission(PluginConstants.ADMIN_PERMISSION)) {
            ChatUtil.sendErrorMessage(sender, MessageConfig.get("no-permission"));
            // Returning true even on denial keeps Bukkit from also showing the command's usage
            // text.
            return true;
        }

        config.initializePluginAndMessageConfig();
        config.initializeCustomDrops();
        ChatUtil.sendMessage(sender, MessageConfig.get("config-reloaded"));
        return true;
    }
}
