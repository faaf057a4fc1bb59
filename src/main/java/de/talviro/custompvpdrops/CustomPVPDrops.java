/*
 * Starts the plugin by loading configuration from the plugin's data folder. It then shares one
 * PluginConfig object between the reload command and the death listener, so both use the same drop
 * list.
 */
package de.talviro.custompvpdrops;

import de.talviro.custompvpdrops.commands.ReloadPluginCommand;
import de.talviro.custompvpdrops.config.MessageConfig;
import de.talviro.custompvpdrops.config.PluginConfig;
import de.talviro.custompvpdrops.listener.PlayerDeathListener;
import de.talviro.custompvpdrops.utils.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomPVPDrops extends JavaPlugin {
    @Override
    public void onEnable() {
        PluginConfig config = new PluginConfig(getDataFolder());
        // This runs first because MessageConfig.get below reads the message map that this call
        // fills.
        config.initializePluginAndMessageConfig();

        getCommand("reloadPvPDropConfig").setExecutor(new ReloadPluginCommand(config));
        getServer().getPluginManager().registerEvents(new PlayerDeathListener(config), this);

        ChatUtil.sendMessage(Bukkit.getConsoleSender(), MessageConfig.get("plugin-start"));
    }
}
