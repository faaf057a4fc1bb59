/*
 * Reads config.yml from the plugin's data folder, copying a bundled default into place when the
 * file is absent. Its "drops" strings become drop entries and its "messages" section becomes the
 * shared message map. The drop list is built on first request and cached, and calling
 * initializeCustomDrops again rereads the file and replaces it. Both loaders go through
 * initializeConfig first.
 */
package de.talviro.custompvpdrops.config;

import de.talviro.custompvpdrops.model.PVPDropItemStack;
import de.talviro.custompvpdrops.utils.ChatUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class PluginConfig {
    private YamlConfiguration pluginConfig;
    private File dataFolder;
    private List<PVPDropItemStack> itemsToDrop;
    private final String separator = ";";

    public PluginConfig(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    /**
     * Fills a local list and assigns the field only at the end. Invalid lines are skipped and
     * reported in a single console message.
     */
    public void initializeCustomDrops() {
        List<PVPDropItemStack> itemsToDrop = new ArrayList<>();
        boolean hadError = false;

        // Rereads the file from disk, so each call picks up edits made since the last load.
        initializeConfig();

        for (String dropAsString : pluginConfig.getStringList("drops")) {
            try {
                // For example, "3;DIAMOND;25" gives amount 3, material DIAMOND and chance 0.25,
                // while "1;APPLE" keeps chance 1. Lines with four or more parts also keep chance
                // 1.
                String[] separatedDrop = dropAsString.split(separator);
                int amount = Integer.parseInt(separatedDrop[0]);
                Material matType = Material.valueOf(separatedDrop[1]);
                double percentage = 1;

                if (separatedDrop.length == 3) {
                    percentage = Double.parseDouble(separatedDrop[2]) / 100;
                }

                itemsToDrop.add(
                        new PVPDropItemStack(new ItemStack(matType, amount), percentage)
                );
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                // This catches a non-numeric amount or percent (NumberFormatException is an
                // IllegalArgumentException), an unknown material name, and lines with fewer than
                // two parts.
                hadError = true;
            }
        }

        if (hadError) {
            ChatUtil.sendErrorMessage(
                    Bukkit.getConsoleSender(),
                    "Your configuration contains invalid drops."
            );
        }

        this.itemsToDrop = itemsToDrop;
    }

    /**
     * Loads on the first call, then returns the cached list until initializeCustomDrops runs
     * again.
     */
    public List<PVPDropItemStack> getCustomItemDrops() {
        if (itemsToDrop == null) {
            initializeCustomDrops();
        }

        return itemsToDrop;
    }

    public void initializePluginAndMessageConfig() {
        initializeConfig();
        initializeMessageConfig();
    }

    /**
     * Creates the data folder when missing and writes the bundled default when config.yml is
     * absent. IO errors are only printed. It then loads the file into pluginConfig.
     */
    private void initializeConfig() {
        Path pluginDirectoryPath = Paths.get(this.dataFolder.getAbsolutePath());

        // Check if folder exists, if not create directory
        if (!Files.exists(pluginDirectoryPath)) {
            try {
                Files.createDirectory(pluginDirectoryPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Path configFilePath = Paths.get(pluginDirectoryPath.toAbsolutePath() + "/config.yml");

        if (!Files.exists(configFilePath)) {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(
                            this.getClass().getResourceAsStream("/defaultConfig.yaml"),
                            StandardCharsets.UTF_8
                    )
            )) {
                // Copies the default line by line in UTF-8; because of the existence check above,
                // an existing config.yml is left untouched.
                List<String> lines = reader.lines().collect(Collectors.toList());

                Files.write(configFilePath, lines, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        pluginConfig = YamlConfiguration.loadConfiguration(configFilePath.toFile());
    }

    private void initializeMessageConfig() {
        Map<String, String> pluginMessages = new HashMap<>();
        // Reads the direct keys of "messages"; with no such section, each text shows its key.
        var messageSection = pluginConfig.getConfigurationSection("messages");
        if (messageSection != null) {
            for (String key : messageSection.getKeys(false)) {
                String message = pluginConfig.getString("messages." + key);
                if (message != null) {
                    pluginMessages.put(key, message);
                }
            }
        }
        // Replaces the whole static map, so keys removed from the file stop resolving after a
        // reload.
        MessageConfig.initializeMessages(pluginMessages);
    }
}
