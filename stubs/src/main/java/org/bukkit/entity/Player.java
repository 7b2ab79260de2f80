// Stand-in for the Paper server (not the real API): an online player with op, permissions and a location;
// what the player receives is printed under the player's name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class Player implements Entity, CommandSender, OfflinePlayer {

    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private Location location = new Location(0, 64, 0);
    private boolean online = true;

    /** The permissions are the server's for that name, kept while the player is away. */
    public Player(String name, boolean op, Set<String> permissions) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    @Override
    public String getName() { return name; }

    /** Offline-mode id, from the name. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Player getPlayer() { return this; }

    public boolean isOp() { return op; }

    public boolean isOnline() { return online; }

    public void setOnline(boolean online) { this.online = online; }

    /** An op has every permission. */
    @Override
    public boolean hasPermission(String permission) { return op || permissions.contains(permission); }

    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        return permissions.stream().map(PermissionAttachmentInfo::new).collect(Collectors.toSet());
    }

    public Location getLocation() { return location; }

    /**
     * Always succeeds and fires no PlayerTeleportEvent; Paper fires one, which can cancel it.
     */
    public boolean teleport(Location location) {
        this.location = location;
        sendMessage("now at " + location);
        return true;
    }

    @Override
    public void sendMessage(String message) { Bukkit.getServer().print("[" + name + "] " + message); }

    /**
     * Fade times are ignored; Paper uses them.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendMessage("title: " + title + " | " + subtitle);
    }

    public Spigot spigot() { return new Spigot(); }

    public class Spigot {
        public void sendMessage(BaseComponent... components) {
            String click = components.length == 0 || components[0].getClickEvent() == null ? ""
                    : " {click: " + components[0].getClickEvent().getValue() + "}";
            Player.this.sendMessage(BaseComponent.toLegacyText(components) + click);
        }
    }
}
