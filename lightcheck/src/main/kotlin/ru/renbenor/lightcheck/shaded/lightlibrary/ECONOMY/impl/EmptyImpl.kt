/*
 * The fallback back end, used when an economy plugin is missing or unusable. Every operation logs
 * a severe message and fails. The balance reads as -1.0, and every change returns false, so
 * callers can detect that no economy is available.
 */
package ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.impl

import org.bukkit.OfflinePlayer
import ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.EconomyAPI

internal class EmptyImpl : EconomyAPI {

    override fun getBalance(offlinePlayer: OfflinePlayer): Double {
        disabledMessage()
        return -1.0
    }

    override fun reset(offlinePlayer: OfflinePlayer): Boolean {
        disabledMessage()
        return false
    }

    override fun set(offlinePlayer: OfflinePlayer, value: Double): Boolean {
        disabledMessage()
        return false
    }

    override fun deposit(offlinePlayer: OfflinePlayer, value: Double): Boolean {
        disabledMessage()
        return false
    }

    override fun withdraw(offlinePlayer: OfflinePlayer, value: Double): Boolean {
        disabledMessage()
        return false
    }

}
