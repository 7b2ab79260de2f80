package ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.impl

import org.black_ixx.playerpoints.PlayerPoints
import org.bukkit.Bukkit
import org.bukkit.OfflinePlayer
import ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.EconomyAPI

/**
 * Adapts the PlayerPoints plugin to EconomyAPI, addressing accounts by player UUID. The plugin
 * instance is captured once at construction, and isLoaded lets LightEconomy check that it was
 * present. Every operation dereferences it with !!, so only call them on an instance whose
 * isLoaded returned true.
 */
class PlayerPointsImpl : EconomyAPI {
    private var playerPoints: PlayerPoints? = PlayerPoints.getInstance()

    fun isLoaded(): Boolean = playerPoints != null

    init {
        if (playerPoints != null) Bukkit.getLogger().info("PlayerPoints found, economy api successfully implemented!")
    }

    override fun getBalance(offlinePlayer: OfflinePlayer): Double {
        // Points are whole numbers, and the result of look is widened to Double.
        return playerPoints!!.getAPI().look(offlinePlayer.uniqueId).toDouble()
    }

    override fun set(offlinePlayer: OfflinePlayer, value: Double): Boolean {
        // toInt truncates toward zero, so 2.9 is stored as 2 and 0.7 as 0. The deposit and
        // withdraw calls below convert amounts the same way.
        return playerPoints!!.getAPI().set(offlinePlayer.uniqueId, value.toInt())
    }

    override fun deposit(offlinePlayer: OfflinePlayer, value: Double): Boolean {
        return playerPoints!!.getAPI().give(offlinePlayer.uniqueId, value.toInt())
    }

    override fun withdraw(offlinePlayer: OfflinePlayer, value: Double): Boolean {
        return playerPoints!!.getAPI().take(offlinePlayer.uniqueId, value.toInt())
    }

    override fun reset(offlinePlayer: OfflinePlayer): Boolean {
        return playerPoints!!.getAPI().reset(offlinePlayer.uniqueId)
    }
}
