/*
 * The common contract for economy back ends: read a player's balance, or change it by setting,
 * depositing, withdrawing or resetting, with each change reporting success as a Boolean.
 */
package ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY

import org.bukkit.Bukkit
import org.bukkit.OfflinePlayer

interface EconomyAPI {

    /**
     * Logs at severe level. The fallback implementation calls it from every operation.
     */
    fun disabledMessage() = Bukkit.getLogger().severe("Economy API is empty")

    fun getBalance(offlinePlayer: OfflinePlayer): Double
    fun set(offlinePlayer: OfflinePlayer, value: Double): Boolean
    fun deposit(offlinePlayer: OfflinePlayer, value: Double): Boolean
    fun withdraw(offlinePlayer: OfflinePlayer, value: Double): Boolean
    fun reset(offlinePlayer: OfflinePlayer): Boolean
}
