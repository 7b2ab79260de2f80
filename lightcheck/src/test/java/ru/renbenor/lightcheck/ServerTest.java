package ru.renbenor.lightcheck;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * The stand-in server in a temporary folder, LightCheck loaded from the classpath, and a local update server
 * that answers latestVersion.
 */
abstract class ServerTest {

    /**
     * These are static and volatile because the update server's handler thread reads them while
     * tests set them.
     */
    static volatile String latestVersion = "1.0";
    /**
     * Requests are counted so a test can tell whether the plug-in asked at all.
     */
    static volatile int updateRequests;

    @TempDir
    File folder;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @BeforeAll
    static void updateServer() throws IOException {
        // Port 0 takes any free port. The actual port reaches the test server's https handler
        // through the standin.web property.
        HttpServer web = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The path of the https request is kept, so the updater's request lands here.
        web.createContext("/legacy/update.php", exchange -> {
            updateRequests++;
            byte[] body = latestVersion.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        web.start();
        System.setProperty("standin.web", "http://localhost:" + web.getAddress().getPort());
    }

    /** Writes the default config.yml with what matches the regex replaced, before the start. */
    void config(String regex, String replacement) throws IOException {
        File file = new File(folder, "plugins/LightCheck/config.yml");
        // The file is written before start so the plug-in reads it. Each config then differs from
        // the default only by the replaced text.
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            // For example, regex "lang: EN" with replacement "lang: RU" switches the messages to
            // Russian.
            Files.writeString(file.toPath(), new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll(regex, replacement));
        }
    }

    /** Starts the server with no plug-in. */
    void startEmpty() {
        // The stream autoflushes, so every line is in out before printed() reads it. A new server
        // replaces the one Bukkit answers.
        server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    /** Starts the server with LightCheck; what it prints is in the answer. */
    String start() throws ReflectiveOperationException {
        startEmpty();
        // plugin.yml and the main class come from this class loader, which holds LightCheck.
        server.load(getClass().getClassLoader());
        return printed();
    }

    /** Starts the server, and Admin (an op) calls Steve, who stands at 5 80 5, to a check. */
    String startCheck() throws ReflectiveOperationException {
        start();
        return run("join Admin op", "join Steve", "move Steve 5 80 5", "Admin: /lightcheck start Steve");
    }

    /** Runs console lines; what they printed is the answer. */
    String run(String... lines) {
        for (String line : lines) server.console(line);
        return printed();
    }

    String printed() {
        String text = out.toString(StandardCharsets.UTF_8);
        // The buffer is reset so each call answers only what was printed since the last call.
        out.reset();
        return text;
    }
}
