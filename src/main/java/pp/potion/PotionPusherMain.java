package pp.potion;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class, named in plugin.yml: saves the default config and registers the
 * splash listener.
 */
public class PotionPusherMain extends JavaPlugin {
	@Override
	public void onEnable() {
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(new PotionEvent(this), this);
	}
}
