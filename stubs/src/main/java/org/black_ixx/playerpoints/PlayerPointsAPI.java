// Stand-in for PlayerPoints' API (not the real plug-in): points kept in memory; nothing can bring them below zero,
// and a refused change changes nothing.
package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerPointsAPI {

    private final Map<UUID, Integer> points = new HashMap<>();

    public int look(UUID playerId) { return points.getOrDefault(playerId, 0); }

    public boolean give(UUID playerId, int amount) { return amount >= 0 && set(playerId, look(playerId) + amount); }

    public boolean take(UUID playerId, int amount) { return amount >= 0 && set(playerId, look(playerId) - amount); }

    public boolean set(UUID playerId, int amount) {
        if (amount < 0) return false;
        points.put(playerId, amount);
        return true;
    }

    public boolean reset(UUID playerId) { return set(playerId, 0); }
}
