/*
 * Runs an in-process PaperServer with players Alex and Steve, feeds it command lines through run
 * and compares everything printed against expected text. Console and player messages all go to one
 * shared buffer, which is cleared before each batch of lines. The tests cover listing actions,
 * running them with each kind of value, the message for each kind of wrong input, and tab
 * completion of subcommands, action ids and parameter names.
 */
package net.cymera.example;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import net.cymera.ActionManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.PaperServer;

class PaperServerTest {
    /**
     * Shared by the console and every player, so messages from all senders land here in the order
     * they were sent.
     */
    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private static PaperServer server;

    @BeforeAll
    static void start() throws Exception {
        server = new PaperServer(new PrintStream(output, true), "Alex", "Steve");
        // The constructor prints nothing itself, so this text comes from enabling the plugins
        // found on the classpath.
        assertEquals("Beispiel geladen\nBeispiel geladen\n", output.toString());
    }

    /**
     * Each line of the text block becomes one command; String.lines drops the trailing newline of
     * a text block, so no empty command runs.
     */
    private static void assertRuns(String lines, String expected) {
        output.reset();
        lines.lines().forEach(server::run);
        assertEquals(expected, output.toString());
    }

    @Test
    void listsAndExecutesWithEachKindOfValue() {
        // The expected list is read from ActionManager itself, so it matches whatever actions are
        // registered at that moment.
        assertRuns("Alex: /actions list", "[Alex] Actions: " + String.join(", ", ActionManager.getAllActions()) + "\n");
        // Without sender or player, mark sends both lines to Steve, who typed the command. The
        // third line names @console and Alex instead, so one line prints unprefixed and one goes
        // to Alex. Both red and Blue give the enum constant, and glowing=no gives false.
        assertRuns("""
            /actions execute example:announce text=Hallo
            Steve: /actions execute example:mark location=1,64,-3 color=red glowing=true symbol=*
            Steve: /actions execute example:mark sender=@console player=Alex location=world,0,1,2 color=Blue glowing=no symbol=#
            """, """
            Hallo
            Action ausgeführt: example:announce
            [Steve] * RED bei world 1.0,64.0,-3.0 leuchtend=true
            [Steve] * RED bei world 1.0,64.0,-3.0 leuchtend=true
            [Steve] Action ausgeführt: example:mark
            # BLUE bei world 0.0,1.0,2.0 leuchtend=false
            [Alex] # BLUE bei world 0.0,1.0,2.0 leuchtend=false
            [Steve] Action ausgeführt: example:mark
            """);
    }

    @Test
    void answersWrongInputWithAMessage() {
        // A bare execute prints the usage lines, and "example" without a colon is rejected as an
        // action id before any lookup happens.
        assertRuns("/actions execute\n/actions execute example\n/actions execute example:jump", """
            /actions execute <plugin:action> [parameter=wert ...]
            /actions list
            Ungültige Action-ID. Erwartet wird plugin:action.
            Unbekannte Action: example:jump
            """);
        String announce = "/actions execute example:announce ";
        String mark = "/actions execute example:mark color=RED glowing=true symbol=x ";
        // Map.of has no fixed iteration order, but assertRuns clears the buffer for each entry, so
        // the order of the checks does not matter.
        Map.of(announce + "Hallo", "Parameter müssen als name=wert angegeben werden.",
            announce + "text=Hallo volume=3", "Unbekannte Parameter: volume",
            announce + "times=2", "Fehlender Parameter: text",
            mark + "player=Bob location=world,0,0,0", "Spieler nicht gefunden: Bob",
            mark + "player=Alex location=nether,0,0,0", "Welt nicht gefunden: nether",
            mark + "player=Alex location=0,0,0", "Location: x,y,z oder welt,x,y,z"
        ).forEach((line, message) -> assertRuns(line, "Action konnte nicht ausgeführt werden: " + message + "\n"));
    }

    @Test
    void completesSubcommandActionAndParameterNames() {
        // The trailing space leaves an empty last argument, so the first line completes the
        // subcommands. Steve's line completes the parameter names of announce, and his answer
        // carries his name prefix.
        assertRuns("tab /actions \ntab /actions execute example:a\nSteve: tab /actions execute example:announce text=Hallo t",
            "execute list\nexample:announce\n[Steve] text= times=\n");
    }
}
