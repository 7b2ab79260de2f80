// Stand-in for the Paper server (not the real API): the plug-ins, and their @EventHandler methods
// called by priority for the exact event class.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {

    private record Handler(Listener listener, Method method, EventPriority priority) { }

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public void addPlugin(Plugin plugin) { plugins.put(plugin.getDescription().getName(), plugin); }

    public List<Plugin> getPlugins() { return new ArrayList<>(plugins.values()); }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods count and ignoreCancelled is ignored, unlike Bukkit, which also
        // takes non-public handlers and honors that flag.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null) handlers.add(new Handler(listener, method, handler.priority()));
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    /** Prints whether the event was cancelled. */
    public <T extends Event> T callEvent(T event) {
        for (Handler handler : handlers) {
            // Exact class only; Bukkit also delivers subclass events sharing a parent's handler
            // list.
            if (handler.method().getParameterTypes()[0] != event.getClass()) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (ReflectiveOperationException e) {
                Bukkit.getLogger().severe("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
            }
        }
        Bukkit.getServer().print(event.getClass().getSimpleName() + " " + event.getPlayer().getName()
                + (event.isCancelled() ? ": cancelled" : ": passed"));
        return event;
    }
}
