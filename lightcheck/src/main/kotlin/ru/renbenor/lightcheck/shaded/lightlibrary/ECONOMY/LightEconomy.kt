/*
 * Holds the active Vault and PlayerPoints economy back ends. Each one is chosen when its init
 * method runs: the real adapter if the plugin is enabled and its API is reachable, otherwise the
 * logging no-op fallback. Both fields are null until their init method has been called.
 */
package ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY

import org.bukkit.Bukkit
import ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.impl.EmptyImpl
import ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.impl.PlayerPointsImpl
import ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.impl.VaultImpl

object LightEconomy {

    var VAULT: EconomyAPI? = null
    var POINTS: EconomyAPI? = null


    fun PointsInit() {
        if (Bukkit.getPluginManager().isPluginEnabled("PlayerPoints")) {
            POINTS = if (PlayerPointsImpl().isLoaded()) {
                PlayerPointsImpl()
            } else {
                EmptyImpl()
            }
        } else {
            POINTS = EmptyImpl()
            Bukkit.getLogger().severe("PlayerPoints not found. API is empty")
        }
    }

    fun VaultInit() {
        if (Bukkit.getPluginManager().isPluginEnabled("Vault")) {
            VAULT = if (VaultImpl().isLoaded()) {
                VaultImpl()
            } else {
                EmptyImpl()
            }
        } else {
            VAULT = EmptyImpl()
            Bukkit.getLogger().severe("Vault not found. API is empty")
        }
    }

    /**
     * Resets both fields to the fallback rather than null, so later calls log and fail instead of
     * dereferencing null.
     */
    fun unInitializeAll() {
        VAULT = EmptyImpl()
        POINTS = EmptyImpl()
        Bukkit.getLogger().warning("Economy's unloaded")
    }

}
