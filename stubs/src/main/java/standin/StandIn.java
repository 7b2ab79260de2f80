// Stand-in for the Paper server (not the real one): starts it in the folder run/ with the plug-in jars named
// on the command line, then reads console lines from standard input until `stop` or its end.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;

public class StandIn {

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("run"), System.out);
        ClassLoader[] loaders = new ClassLoader[args.length];
        for (int i = 0; i < args.length; i++) {
            loaders[i] = new URLClassLoader(new URL[] {new File(args[i]).toURI().toURL()}, StandIn.class.getClassLoader());
        }
        server.load(loaders);
        server.print("Stand-in server ready; type a console line.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                server.print("Error: " + e);
            }
        }
        server.console("stop");
        System.exit(0);
    }
}
