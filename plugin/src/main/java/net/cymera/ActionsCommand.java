/*
 * Handles a command with two subcommands: list prints every registered action id, and execute runs
 * one action with name=value arguments. The arguments are split into raw strings and matched
 * against the action's declared parameters. Each one is converted by its type or, where it was
 * left out, filled from the sender; any name the action doesn't declare stops the run. Tab
 * completion offers the subcommands, then action ids, then "name=" prefixes for the chosen
 * action's parameters. Every return is true, so the server never prints its own usage text, and
 * problems are reported to the sender as messages.
 */
package net.cymera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

final class ActionsCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (args.length == 0) {
            sendUsage(sender, label);
            return true;
        }

        if (args[0].equalsIgnoreCase("list")) {
            sender.sendMessage("Actions: " + String.join(", ", ActionManager.getAllActions()));
            return true;
        }

        // Anything other than execute followed by an action id, such as "execute" alone or an
        // unknown subcommand, falls back to the usage text.
        if (!args[0].equalsIgnoreCase("execute") || args.length < 2) {
            sendUsage(sender, label);
            return true;
        }

        String actionId = args[1];
        LinkedHashMap<String, Class<?>> parameters;
        try {
            // A malformed id surfaces as IllegalArgumentException and an unknown but well-formed
            // id as null, and each case gets its own message.
            parameters = ActionManager.getParameterTypes(actionId);
        } catch (IllegalArgumentException exception) {
            sender.sendMessage("Ungültige Action-ID. Erwartet wird plugin:action.");
            return true;
        }
        if (parameters == null) {
            sender.sendMessage("Unbekannte Action: " + actionId);
            return true;
        }

        try {
            // Everything after the action id is parameter text; with no parameters typed,
            // copyOfRange returns an empty array.
            Map<String, String> rawValues = parseArguments(Arrays.copyOfRange(args, 2, args.length));
            Map<String, Object> values = new LinkedHashMap<>();

            for (Map.Entry<String, Class<?>> parameter : parameters.entrySet()) {
                // Uses remove rather than get, so whatever is left after the loop is a name the
                // action doesn't declare.
                String raw = rawValues.remove(parameter.getKey());
                // An explicit value wins over the implicit one, though the implicit one is
                // computed either way. A parameter with neither is left out of the map, so the
                // action sees no key for it.
                Object implicit = implicitValue(parameter.getValue(), parameter.getKey(), sender);
                if (raw != null) {
                    values.put(parameter.getKey(), convert(raw, parameter.getValue(), sender));
                } else if (implicit != null) {
                    values.put(parameter.getKey(), implicit);
                }
            }
            // Example: "execute p:a count=3 colour=red" for an action declaring only count leaves
            // colour here, and the action is not run.
            if (!rawValues.isEmpty()) {
                throw new IllegalArgumentException("Unbekannte Parameter: " + String.join(", ", rawValues.keySet()));
            }

            ActionManager.executeAction(actionId, values);
            sender.sendMessage("Action ausgeführt: " + actionId);
        } catch (RuntimeException exception) {
            String message = exception.getMessage();
            sender.sendMessage("Action konnte nicht ausgeführt werden: " + (message == null ? exception.getClass().getSimpleName() : message));
        }
        return true;
    }

    /**
     * Splits each argument at its first '=', so "a=b=c" gives a mapped to "b=c", and "a=" keeps an
     * empty string. A missing '=' or an empty name such as "=x" is rejected. A repeated name keeps
     * its last value.
     */
    private static Map<String, String> parseArguments(String[] arguments) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String argument : arguments) {
            int separator = argument.indexOf('=');
            if (separator <= 0) {
                throw new IllegalArgumentException("Parameter müssen als name=wert angegeben werden.");
            }
            values.put(argument.substring(0, separator), argument.substring(separator + 1));
        }
        return values;
    }

    // Fills parameters that were not given explicitly from the command sender itself
    private static Object implicitValue(Class<?> type, String name, CommandSender sender) {
        // A sender-typed parameter takes the sender whenever the sender fits the type, whatever
        // the parameter is called.
        if (CommandSender.class.isAssignableFrom(type) && type.isInstance(sender)) {
            return sender;
        }
        if (Player.class.isAssignableFrom(type) && sender instanceof Player player && name.equalsIgnoreCase("player")) {
            return player;
        }
        return null;
    }

    /**
     * Picks a conversion by exact type, tested in order, with each primitive and its wrapper
     * sharing a branch. The number parsers throw on bad text, as in count=abc for an int.
     * Boolean.parseBoolean never fails: anything but "true" in any case becomes false.
     */
    private static Object convert(String raw, Class<?> type, CommandSender sender) {
        if (type == String.class) return raw;
        if (type == int.class || type == Integer.class) return Integer.parseInt(raw);
        if (type == long.class || type == Long.class) return Long.parseLong(raw);
        if (type == double.class || type == Double.class) return Double.parseDouble(raw);
        if (type == float.class || type == Float.class) return Float.parseFloat(raw);
        if (type == short.class || type == Short.class) return Short.parseShort(raw);
        if (type == byte.class || type == Byte.class) return Byte.parseByte(raw);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(raw);
        if (type == char.class || type == Character.class) {
            if (raw.length() != 1) throw new IllegalArgumentException("Ein Zeichen wurde erwartet.");
            return raw.charAt(0);
        }
        // Tested before CommandSender because a Player is also a CommandSender; only an exact
        // online player name is accepted.
        if (Player.class.isAssignableFrom(type)) {
            Player player = Bukkit.getPlayerExact(raw);
            if (player == null) throw new IllegalArgumentException("Spieler nicht gefunden: " + raw);
            return player;
        }
        if (CommandSender.class.isAssignableFrom(type)) {
            // "@sender" and "@console" are keywords; any other text is looked up as an exact
            // player name.
            if (raw.equalsIgnoreCase("@sender")) return sender;
            if (raw.equalsIgnoreCase("@console")) return Bukkit.getConsoleSender();
            Player player = Bukkit.getPlayerExact(raw);
            if (player == null) throw new IllegalArgumentException("Befehlsausführer nicht gefunden: " + raw);
            return player;
        }
        if (type == Location.class) {
            return parseLocation(raw, sender);
        }
        // Enum constants match by name ignoring case, so mode=fast finds FAST.
        if (type.isEnum()) {
            for (Object enumValue : type.getEnumConstants()) {
                if (((Enum<?>) enumValue).name().equalsIgnoreCase(raw)) {
                    return enumValue;
                }
            }
            throw new IllegalArgumentException("Ungültiger Wert für " + type.getSimpleName() + ": " + raw);
        }
        throw new IllegalArgumentException("Typ wird im Command nicht unterstützt: " + type.getSimpleName());
    }

    /**
     * Three parts use the sender's world and so need a player sender, while four parts name the
     * world first. Example: "10,64,-5" from a player gives (10, 64, -5) in that player's world,
     * and "world,10,64,-5" also works from the console. Three parts sent from the console fall
     * through to the format error.
     */
    private static Location parseLocation(String raw, CommandSender sender) {
        String[] parts = raw.split(",");
        World world;
        int offset;
        if (parts.length == 3 && sender instanceof Player player) {
            world = player.getWorld();
            offset = 0;
        } else if (parts.length == 4) {
            world = Bukkit.getWorld(parts[0]);
            offset = 1;
        } else {
            throw new IllegalArgumentException("Location: x,y,z oder welt,x,y,z");
        }
        // In the four-part case parts[0] is the world name that was typed.
        if (world == null) throw new IllegalArgumentException("Welt nicht gefunden: " + parts[0]);
        return new Location(
            world,
            Double.parseDouble(parts[offset]),
            Double.parseDouble(parts[offset + 1]),
            Double.parseDouble(parts[offset + 2])
        );
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        if (args.length == 1) {
            return matching(args[0], List.of("execute", "list"));
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("execute")) {
            return matching(args[1], ActionManager.getAllActions());
        }
        // From the third argument on, the last argument is completed with "name=" for each
        // declared parameter, including names already used. Once a value is typed, as in
        // "count=3", no option matches.
        if (args.length >= 3 && args[0].equalsIgnoreCase("execute")) {
            LinkedHashMap<String, Class<?>> parameters;
            try {
                parameters = ActionManager.getParameterTypes(args[1]);
            } catch (IllegalArgumentException ignored) {
                return List.of();
            }
            if (parameters == null) return List.of();
            List<String> options = new ArrayList<>();
            for (String parameter : parameters.keySet()) {
                options.add(parameter + "=");
            }
            return matching(args[args.length - 1], options);
        }
        return List.of();
    }

    /**
     * Filters by case-insensitive prefix, so an empty input matches every option. Locale.ROOT
     * keeps case mapping independent of the server's locale.
     */
    private static List<String> matching(String input, List<String> options) {
        String lowerInput = input.toLowerCase(Locale.ROOT);
        return options.stream()
            .filter(option -> option.toLowerCase(Locale.ROOT).startsWith(lowerInput))
            .toList();
    }

    private static void sendUsage(CommandSender sender, String label) {
        sender.sendMessage("/" + label + " execute <plugin:action> [parameter=wert ...]");
        sender.sendMessage("/" + label + " list");
    }
}
