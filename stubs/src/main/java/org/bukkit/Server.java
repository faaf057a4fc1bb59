// Stand-in for a Minecraft server and the Bukkit Server API (neither is the real one): it loads
// plug-ins by their plugin.yml, runs console lines and is its own plug-in manager.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File plugins;
    private final PrintStream out;
    private final List<Listener> listeners = new ArrayList<>();
    // Keyed by lower-case name: commands match ignoring case, as on a server.
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    final Player console;

    public Server(File folder, PrintStream out) {
        this.plugins = new File(folder, "plugins");
        this.out = out;
        this.console = new Player(null, Set.of(), out);
        plugins.mkdirs();
        Bukkit.server = this;
    }

    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    // Loads a plug-in jar (or class folder) by its plugin.yml and enables it.
    public void loadPlugin(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<?, ?> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        if (description.get("commands") instanceof Map<?, ?> declared) {
            declared.keySet().forEach(name -> commands.put(name.toString().toLowerCase(), new PluginCommand()));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(plugins, (String) description.get("name")));
        plugin.onEnable();
    }

    private Player player(String name) {
        if (!players.containsKey(name)) {
            out.println("Unknown player: " + name);
        }
        return players.get(name);
    }

    public void console(String line) throws Exception {
        String[] words = line.trim().split(" +");
        int count = words.length;
        int at = words[0].equals("as") && count > 2 ? 2 : 0;
        if (words[at].startsWith("/")) {
            // "/COMMAND ARGS" is run by the console, "as NAME /COMMAND ARGS" by that player.
            CommandSender sender = at == 0 ? console : player(words[1]);
            PluginCommand command = getCommand(words[at].substring(1));
            if (sender != null && command == null) {
                out.println("Unknown command: " + words[at]);
            } else if (sender != null) {
                command.execute(sender, words[at].substring(1), Arrays.copyOfRange(words, at + 1, count));
            }
        } else if (words[0].equals("player") && count > 1) {
            players.put(words[1], new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, count)), out));
        } else if (words[0].equals("kill") && count > 1) {
            Player victim = player(words[1]);
            Player killer = count > 2 ? player(words[2]) : null;
            if (victim != null && (killer != null || count == 2)) {
                victim.setKiller(killer);
                PlayerDeathEvent event = new PlayerDeathEvent(victim);
                // Each registered listener's @EventHandler methods that take the event get it.
                for (Listener listener : listeners) {
                    for (Method method : listener.getClass().getMethods()) {
                        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                            method.invoke(listener, event);
                        }
                    }
                }
                out.println(words[1] + " died and dropped " + event.getDrops());
            }
        } else if (!line.isBlank()) {
            out.println("Unknown console command: " + line.trim());
        }
    }

    // Loads the jars in plugins/ under the current folder, then reads console lines until their end.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        for (File jar : server.plugins.listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.loadPlugin(jar);
        }
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                server.console(in.nextLine());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
