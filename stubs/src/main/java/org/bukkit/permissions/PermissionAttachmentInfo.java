// Stand-in for the Paper server (not the real API): one permission a player holds.
package org.bukkit.permissions;

public class PermissionAttachmentInfo {

    private final String permission;

    public PermissionAttachmentInfo(String permission) { this.permission = permission; }

    public String getPermission() { return permission; }
}
