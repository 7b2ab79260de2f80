// Example: plays the caller of LightCheck's economy library on the stand-in server, with the in-memory Vault
// and PlayerPoints. Run it after the build, from the project's root, with a player's name (see README.md).
import java.io.File;
import java.util.HashSet;

import net.milkbowl.vault.economy.Economy;
import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.EconomyAPI;
import ru.renbenor.lightcheck.shaded.lightlibrary.ECONOMY.LightEconomy;

/**
 * Runs both economies of LightEconomy through the same calls and prints each answer with the
 * balance that follows it.
 */
public class EconomyExample {

    public static void main(String[] args) {
        Server server = new Server(new File("run"), System.out);
        // Vault and its Economy service, then PlayerPoints, are put in place before VaultInit and
        // PointsInit are called.
        server.install("Vault", new JavaPlugin() { });
        Bukkit.getServicesManager().register(Economy.class, new Economy());
        server.install("PlayerPoints", new PlayerPoints());
        LightEconomy.INSTANCE.VaultInit();
        LightEconomy.INSTANCE.PointsInit();

        // args[0] is the player's name; running without an argument throws
        // ArrayIndexOutOfBoundsException here.
        Player player = new Player(args[0], false, new HashSet<>());
        for (String name : new String[] {"VAULT", "POINTS"}) {
            EconomyAPI economy = name.equals("VAULT") ? LightEconomy.INSTANCE.getVAULT() : LightEconomy.INSTANCE.getPOINTS();
            show(name + ".deposit(100)", economy.deposit(player, 100), economy, player);
            show(name + ".withdraw(30)", economy.withdraw(player, 30), economy, player);
            show(name + ".set(250)", economy.set(player, 250), economy, player);
            show(name + ".reset()", economy.reset(player), economy, player);
            show(name + ".withdraw(10), beyond the balance", economy.withdraw(player, 10), economy, player);
        }
        LightEconomy.INSTANCE.unInitializeAll();
        // The VAULT handle is fetched again after unInitializeAll rather than reused from the
        // loop.
        show("after unInitializeAll, VAULT.deposit(5)", LightEconomy.INSTANCE.getVAULT().deposit(player, 5), LightEconomy.INSTANCE.getVAULT(), player);
        server.console("stop");
    }

    /**
     * The call's result is evaluated before show runs, so the balance printed is the one after
     * that call.
     */
    private static void show(String call, boolean answer, EconomyAPI economy, Player player) {
        System.out.println(call + " -> " + answer + "; balance of " + player.getName() + ": " + economy.getBalance(player));
    }
}
