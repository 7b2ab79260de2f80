package ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.impl

import net.milkbowl.vault.economy.Economy
import org.bukkit.Bukkit
import org.bukkit.OfflinePlayer
import ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.EconomyAPI

/**
 * Adapts the provider registered under Vault's Economy interface in Bukkit's services manager. The
 * constructor looks up the registration once. If there is none, vault stays null, isLoaded returns
 * false and the operations would fail on !!. Set and reset are built from withdraw and deposit.
 */
class VaultImpl : EconomyAPI {
    private var vault: Economy? = null

    fun isLoaded(): Boolean = vault != null

    init {
        Bukkit.getServicesManager().getRegistration(Economy::class.java)?.let {
            vault = it.provider
            Bukkit.getLogger().info("Vault found, economy api successfully implemented!")
        } ?: run {
            Bukkit.getLogger().severe("Vault has been found, but nothing controls it")
        }
    }

    override fun getBalance(offlinePlayer: OfflinePlayer): Double {
       return vault!!.getBalance(offlinePlayer)
    }

    override fun set(offlinePlayer: OfflinePlayer, value: Double): Boolean {
        // Set first empties the account. With a balance of 30 and a target of 50, it withdraws 30
        // and then deposits 50. If the withdrawal fails, nothing is deposited and the result is
        // false.
        return if (reset(offlinePlayer)) {
            vault!!.depositPlayer(offlinePlayer, value).transactionSuccess()
        } else {
            false
        }
    }

    override fun deposit(offlinePlayer: OfflinePlayer, value: Double): Boolean {
        return vault!!.depositPlayer(offlinePlayer, value).transactionSuccess()
    }

    override fun withdraw(offlinePlayer: OfflinePlayer, value: Double): Boolean {
        return vault!!.withdrawPlayer(offlinePlayer, value).transactionSuccess()
    }

    override fun reset(offlinePlayer: OfflinePlayer): Boolean {
        // Withdraws the whole current balance, so a balance of 30.0 withdraws 30.0. The result
        // reflects the provider's transaction success.
        return withdraw(offlinePlayer, getBalance(offlinePlayer))
    }

}
