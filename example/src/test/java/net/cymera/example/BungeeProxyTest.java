/*
 * Starts standin.BungeeProxy in a second JVM, using the test classpath without the plugin jar and
 * passing it the jar's folder, then reads the proxy's combined output and error. The test passes
 * when the proxy reports the Bungee plugin class as enabled and the output holds neither the
 * SEVERE nor the WARNING level name.
 */
package net.cymera.example;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.logging.Level;

import net.cymera.ActionManager;
import org.junit.jupiter.api.Test;

class BungeeProxyTest {
    @Test
    void enablesThePluginJar() throws Exception {
        // The proxy loads the built jar itself, so the jar stays off its classpath.
        String jar = new File(ActionManager.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        Process proxy = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path").replace(jar, ""),
            "standin.BungeeProxy", new File(jar).getParent()).redirectErrorStream(true).start();
        // readAllBytes returns only at end of stream, which comes when the proxy closes its output
        // on exit, so the assertions see the whole log.
        String output = new String(proxy.getInputStream().readAllBytes());

        assertTrue(output.contains("Plugin aktiviert: PaperActions (net.cymera.BungeeActionsPlugin)"), output);
        assertFalse(output.contains(Level.SEVERE.getLocalizedName()) || output.contains(Level.WARNING.getLocalizedName()), output);
    }
}
