package net.cymera;

import org.bukkit.plugin.java.JavaPlugin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PaperActionsPlugin extends JavaPlugin {
    public static final Logger LOGGER = LoggerFactory.getLogger("PaperActions");
    @Override
    public void onEnable() {
        // Runs at enable time, once Bukkit has loaded the plugin instance passed here.
        ActionManager.getInstance(this).register(PaperActionsPlugin.class);
    }
}
