/*
 * Registers its own annotated methods under the identifier test and checks id validation,
 * non-static and unknown actions, and that an action's exception is passed on. It also builds
 * actions from YAML through ActionParser and PaperSectionAccessor. The test class serves as its
 * own plugin object, so getInstance reads @PluginIdentifier from it.
 */
package net.cymera;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.cymera.annotations.Action;
import net.cymera.annotations.PluginIdentifier;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

@PluginIdentifier("test")
class ActionManagerTest {
    /**
     * Only count adds entries, and only the YAML test runs it, so that test sees just its own
     * calls.
     */
    private static final List<String> calls = new ArrayList<>();

    @Action("count")
    static void count(int amount, char symbol, boolean loud) {
        calls.add(amount + "" + symbol + loud);
    }

    @Action("fail")
    static void fail() {
        throw new IllegalStateException("kaputt");
    }

    @Action("instance")
    void notStatic() {
    }

    @BeforeAll
    static void register() {
        ActionManager.getInstance(new ActionManagerTest()).register(ActionManagerTest.class);
    }

    @Test
    void checksIdsAndPassesOnTheActionsOwnException() {
        for (String id : List.of("test", ":fail", "test:")) {
            assertThrows(IllegalArgumentException.class, () -> ActionManager.getParameterTypes(id));
        }
        // notStatic is not static, so register skipped it; the id is well formed, and the lookup
        // gives null instead of throwing.
        assertNull(ActionManager.getParameterTypes("test:instance"));
        // IllegalStateException is a RuntimeException, so MethodAction rethrows it unchanged and
        // the message stays "kaputt".
        assertEquals("kaputt", assertThrows(IllegalStateException.class, () -> ActionManager.executeAction("test:fail", Map.of())).getMessage());
    }

    @Test
    void parsesActionsWithPrimitiveValuesFromYaml() {
        parse("3\n  symbol: x").execute();
        // The YAML number 65 reaches count as the character 'A', as the expected "4Atrue" shows.
        parse("4\n  symbol: 65").execute();
        assertEquals(List.of("3xtrue", "4Atrue"), calls);
        // "xy" has two characters, so the failure already comes from parse, before any execute.
        assertThrows(IllegalStateException.class, () -> parse("5\n  symbol: xy"));
    }

    private static ActionContext parse(String values) {
        // The argument is appended after "amount: ", so "3\n  symbol: x" gives amount 3 plus a
        // symbol key in the same values map; loud is always true.
        String yaml = "action: test:count\nvalues:\n  loud: true\n  amount: " + values;
        return ActionParser.parse(new PaperSectionAccessor(YamlConfiguration.loadConfiguration(new StringReader(yaml))));
    }
}
