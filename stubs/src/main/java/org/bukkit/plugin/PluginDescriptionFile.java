// Stand-in for the Paper server (not the real API): a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream in) { yaml = new Yaml().load(in); }

    /**
     * Missing name gives "null"; Paper rejects such plugin.yml.
     */
    public String getName() { return String.valueOf(yaml.get("name")); }

    public String getMain() { return String.valueOf(yaml.get("main")); }

    public String getVersion() { return String.valueOf(yaml.get("version")); }

    /** Each command's name with its aliases. */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, List<String>>> getCommands() {
        return (Map<String, Map<String, List<String>>>) yaml.getOrDefault("commands", Map.of());
    }
}
