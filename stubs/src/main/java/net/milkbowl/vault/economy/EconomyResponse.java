// Stand-in for Vault's EconomyResponse (not the real plug-in): whether a transaction went through.
package net.milkbowl.vault.economy;

/**
 * Vault's also carries amount, balance and error message.
 */
public class EconomyResponse {

    private final boolean success;

    public EconomyResponse(boolean success) { this.success = success; }

    public boolean transactionSuccess() { return success; }
}
