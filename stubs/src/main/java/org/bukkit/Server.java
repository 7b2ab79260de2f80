// Stand-in for the Paper server (not the real one): loads plug-ins, keeps the online players, dispatches
// commands, runs scheduler tasks by ticks and reads the console lines of the README.
package org.bukkit;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server implements BukkitScheduler {

    static {
        // The stand-in has no internet: an https address goes to standin.web on this machine, its path
        // and query kept.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL(System.getProperty("standin.web", "http://localhost:8080") + url.getFile()).openConnection();
            }
        });
    }

    private final File folder;
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private final AtomicInteger lastTaskId = new AtomicInteger();
    private volatile long currentTick;

    /** The server's folder holds plugins/; what players and the console receive is printed to out. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) record.getThrown().printStackTrace(out);
            }

            @Override
            public void flush() { }

            @Override
            public void close() { }
        });
        Bukkit.setServer(this);
    }

    /** Colour codes are left out. */
    public void print(String line) { out.println(line.replaceAll("§.", "")); }

    public Logger getLogger() { return logger; }

    public ConsoleCommandSender getConsoleSender() { return console; }

    public PluginManager getPluginManager() { return pluginManager; }

    public ServicesManager getServicesManager() { return servicesManager; }

    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players); }

    public Player getPlayer(String name) {
        // Only an exact name, ignoring case, matches here, while Paper's getPlayer also falls back
        // to the online name that best matches the text as a prefix.
        return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public Command getPluginCommand(String name) { return commands.get(name); }

    /** Loads each plug-in (plugin.yml, main class, commands with aliases) and calls onLoad, then enables them. */
    public void load(ClassLoader... loaders) throws ReflectiveOperationException {
        // Plug-ins load in the order the loaders are given, while Paper sorts them by the depend
        // and softdepend entries in plugin.yml.
        for (ClassLoader loader : loaders) {
            PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
            plugin.init(description, new File(folder, "plugins/" + description.getName()));
            description.getCommands().forEach((name, properties) -> {
                Command command = new Command();
                commands.put(name, command);
                properties.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, command));
            });
            pluginManager.addPlugin(plugin);
            plugin.onLoad();
        }
        for (Plugin plugin : pluginManager.getPlugins()) ((JavaPlugin) plugin).setEnabled(true);
    }

    /** Adds an enabled plug-in that has no jar, such as the in-memory Vault or PlayerPoints, when a caller asks. */
    public void install(String name, JavaPlugin plugin) {
        plugin.init(new PluginDescriptionFile(new ByteArrayInputStream(("name: " + name).getBytes())), new File(folder, "plugins/" + name));
        pluginManager.addPlugin(plugin);
        plugin.setEnabled(true);
    }

    /** A line the console dispatches is printed; an unknown command is told to the sender. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (sender == console) print("console: /" + commandLine);
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** One console line of the README. */
    public void console(String line) {
        String[] words = line.trim().split(" ");
        Player player = words.length > 1 ? getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join" -> {
                Player joined = new Player(words[1], words.length > 2 && words[2].equals("op"), permissions(words[1]));
                players.add(joined);
                pluginManager.callEvent(new PlayerJoinEvent(joined));
            }
            case "perm" -> permissions(words[1]).add(words[2]);
            case "move", "pearl" -> {
                PlayerMoveEvent move = pluginManager.callEvent(words[0].equals("move") ? new PlayerMoveEvent(player, at(words))
                        : new PlayerTeleportEvent(player, at(words), PlayerTeleportEvent.TeleportCause.ENDER_PEARL));
                if (!move.isCancelled()) player.teleport(move.getTo());
            }
            case "drop" -> pluginManager.callEvent(new PlayerDropItemEvent(player));
            case "break" -> pluginManager.callEvent(new BlockBreakEvent(player));
            case "place" -> pluginManager.callEvent(new BlockPlaceEvent(player));
            case "damage" -> pluginManager.callEvent(new EntityDamageEvent(player));
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(player);
                player.setOnline(false);
            }
            case "tab" -> {
                String[] typed = line.substring(line.indexOf('/') + 1).split(" ", -1);
                Command command = commands.get(typed[0].toLowerCase());
                player.sendMessage("tab: " + command.tabComplete(player, typed[0], Arrays.copyOfRange(typed, 1, typed.length)));
            }
            case "wait" -> tick(20 * Long.parseLong(words[1]));
            case "stop" -> {
                for (Plugin plugin : pluginManager.getPlugins()) ((JavaPlugin) plugin).setEnabled(false);
            }
            default -> {
                int colon = line.indexOf(": ");
                Player sender = colon > 0 ? getPlayer(line.substring(0, colon)) : null;
                if (sender == null) dispatchCommand(console, line);
                else chat(sender, line.substring(colon + 2));
            }
        }
    }

    private Set<String> permissions(String name) {
        return permissions.computeIfAbsent(name.toLowerCase(), key -> new HashSet<>());
    }

    private static Location at(String[] words) {
        return new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }

    private void chat(Player player, String text) {
        if (text.startsWith("/")) {
            if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, text)).isCancelled()) {
                dispatchCommand(player, text.substring(1));
            }
        } else if (!pluginManager.callEvent(new AsyncPlayerChatEvent(player, text)).isCancelled()) {
            players.forEach(receiver -> receiver.sendMessage("<" + player.getName() + "> " + text));
        }
    }

    /** Runs this many ticks at once; a task may be handed in from any thread. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (BukkitTask task : tasks) {
                if (tasks.contains(task) && !task.runIfDue(currentTick)) tasks.remove(task);
            }
        }
    }

    private BukkitTask schedule(Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(lastTaskId.incrementAndGet(), task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /**
     * The plug-in argument is ignored here. Paper throws for a disabled plug-in and cancels a
     * plug-in's tasks when it is disabled, and neither happens in this stub.
     */
    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(task, 0, 0); }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period));
    }

    @Override
    public void cancelTask(int taskId) { tasks.removeIf(task -> task.getTaskId() == taskId); }
}
