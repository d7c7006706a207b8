// Stand-in for a Paper server (not served): it enables the plugins on its classpath, holds one
// world and the online players, and runs the commands typed on standard input.
package standin;

import java.io.InputStream;
import java.io.PrintStream;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class PaperServer implements Server {
    private final World world = () -> "world";
    private final ConsoleCommandSender console;
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public PaperServer(PrintStream out, String... playerNames) throws Exception {
        console = out::println;
        for (String name : playerNames) {
            players.put(name, new OnlinePlayer(name, world, out));
        }
        Bukkit.setServer(this);
        for (URL description : Collections.list(PaperServer.class.getClassLoader().getResources("plugin.yml"))) {
            enable(description);
        }
    }

    private void enable(URL description) throws Exception {
        Map<String, Object> yml;
        try (InputStream input = description.openStream()) {
            yml = new Yaml().load(input);
        }
        Map<String, PluginCommand> declared = new HashMap<>();
        for (Object name : ((Map<?, ?>) yml.getOrDefault("commands", Map.of())).keySet()) {
            declared.put((String) name, new PluginCommand());
        }
        commands.putAll(declared);
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        // config.yml lies beside plugin.yml, in the same jar or folder.
        plugin.init(declared, URI.create(description.toString().replaceFirst("plugin\\.yml$", "config.yml")).toURL());
        plugin.onEnable();
    }

    // "/cmd args" runs as the console, "Name: /cmd args" as that player; "tab /cmd" completes.
    public void run(String line) {
        CommandSender sender = console;
        int colon = line.startsWith("/") ? -1 : line.indexOf(": ");
        if (colon > 0) {
            sender = players.get(line.substring(0, colon));
            line = line.substring(colon + 2);
        }
        boolean tab = line.startsWith("tab ");
        // Splits on single spaces and keeps a trailing empty argument, as the server does.
        String[] words = line.replaceFirst("^(tab )?/", "").split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (sender == null || command == null) {
            console.sendMessage("Unbekannter Spieler oder Befehl: " + line);
        } else if (tab) {
            sender.sendMessage(String.join(" ", command.tabComplete(sender, words[0], args)));
        } else {
            command.execute(sender, words[0], args);
        }
    }

    @Override
    public Player getPlayerExact(String name) {
        // Case-sensitive, unlike Bukkit's getPlayerExact, which ignores case.
        return players.get(name);
    }

    @Override
    public World getWorld(String name) {
        // Case-sensitive, unlike Bukkit's getWorld, which ignores case.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    // The arguments are the names of the online players.
    public static void main(String[] args) throws Exception {
        PaperServer server = new PaperServer(System.out, args);
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            server.run(input.nextLine());
        }
    }

    private record OnlinePlayer(String name, World world, PrintStream out) implements Player {
        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public World getWorld() {
            return world;
        }
    }
}
