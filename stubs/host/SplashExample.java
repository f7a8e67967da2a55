package host;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for the server's part, not a real server: enables the plug-in under the working
 * directory, throws one splash potion with the effects named in the arguments from a player onto
 * that player, a second player and a zombie, gives them the potion's effects as a server does
 * after the event, advances 5 ticks and prints each entity's active effects.
 */
public class SplashExample {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin.load(server, new File("."));
		Player thrower = new Player("Thrower");
		List<LivingEntity> affected = Arrays.asList(thrower, new Player("Player2"), new LivingEntity("Zombie"));
		List<PotionEffect> effects = new ArrayList<>();
		for (String name : args) {
			effects.add(new PotionEffect(PotionEffectType.getByName(name.toUpperCase()), 600, 0));
		}
		server.getPluginManager().callEvent(new PotionSplashEvent(new ThrownPotion(thrower, effects), affected));
		for (LivingEntity entity : affected) {
			for (PotionEffect effect : effects) {
				entity.addPotionEffect(effect, true);
			}
		}
		server.getScheduler().advance(5);
		for (LivingEntity entity : affected) {
			System.out.println(entity.getName() + ": " + entity.getActivePotionEffects());
		}
	}
}
