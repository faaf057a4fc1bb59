// Stand-in for the Bukkit API (not the real one): YAML read by SnakeYAML, by dotted paths; a
// missing file loads empty; getKeys gives the top-level keys only.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<?, ?> values;

    private YamlConfiguration(Object values) {
        this.values = values instanceof Map<?, ?> map ? map : Map.of();
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return new YamlConfiguration(new Yaml().load(reader));
        } catch (Exception e) {
            return new YamlConfiguration(null);
        }
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public YamlConfiguration getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> map ? new YamlConfiguration(map) : null;
    }

    public Set<String> getKeys(boolean deep) {
        return (Set<String>) values.keySet();
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public List<String> getStringList(String path) {
        // Every element becomes text here, including nulls, lists and maps, whereas Bukkit keeps
        // only strings and primitive values.
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }
}
