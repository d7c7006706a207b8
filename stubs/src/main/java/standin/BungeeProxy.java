// Stand-in for a BungeeCord proxy (not served). The API's PluginManager loads and enables the
// plugin jars; this class only answers what PluginManager asks of the proxy.
package standin;

import static org.objectweb.asm.Opcodes.*;

import java.io.File;
import java.lang.invoke.MethodHandles;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.event.EventBus;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.yaml.snakeyaml.Yaml;

public abstract class BungeeProxy extends ProxyServer {
    private final Logger logger = Logger.getLogger("BungeeProxy");
    // Without a library loader: its resolver is not on this classpath, and no plugin needs one.
    private final PluginManager pluginManager = new PluginManager(this, new Yaml(), new EventBus(logger), null);

    // Enables the plugin jars in the folder named by the first argument.
    public static void main(String[] args) throws ReflectiveOperationException {
        BungeeProxy proxy = create();
        ProxyServer.setInstance(proxy);
        proxy.pluginManager.detectPlugins(new File(args[0]));
        proxy.pluginManager.loadPlugins();
        proxy.pluginManager.enablePlugins();
        for (Plugin plugin : proxy.pluginManager.getPlugins()) {
            System.out.println("Plugin aktiviert: " + plugin.getDescription().getName() + " (" + plugin.getClass().getName() + ")");
        }
    }

    // PluginManager calls only the few methods below, so the proxy is a subclass defined at run
    // time that adds just a constructor: ProxyServer's other methods throw AbstractMethodError.
    private static BungeeProxy create() throws ReflectiveOperationException {
        ClassWriter writer = new ClassWriter(0);
        writer.visit(V21, ACC_PUBLIC, "standin/RunningProxy", null, "standin/BungeeProxy", null);
        MethodVisitor constructor = writer.visitMethod(ACC_PUBLIC, "<init>", "()V", null, null);
        constructor.visitVarInsn(ALOAD, 0);
        constructor.visitMethodInsn(INVOKESPECIAL, "standin/BungeeProxy", "<init>", "()V", false);
        constructor.visitInsn(RETURN);
        constructor.visitMaxs(1, 1);
        Class<?> proxyClass = MethodHandles.lookup().defineClass(writer.toByteArray());
        return (BungeeProxy) proxyClass.getConstructor().newInstance();
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
