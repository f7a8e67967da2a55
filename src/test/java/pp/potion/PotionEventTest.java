/*
 * Runs the splash listener through the stub server. Each test enables the plug-in from a temporary
 * folder, throws a potion through the plugin manager, advances the scheduler and compares each
 * entity's active effects as text. enable must run first, because it registers the listener on the
 * same server that splash and the scheduler use.
 */
package pp.potion;

import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PotionEventTest {
	/**
	 * The Slowness_To key has no value, so getString gives null for it; Length 10 shows up in the
	 * assertions below as 200 ticks.
	 */
	private static final String CONFIG = "Speed_To: Poison\nSpeed_To_Length: 10\nSpeed_To_Intensity: 2\n"
			+ "Slowness_To:\nSlowness_To_Length: 10\nSlowness_To_Intensity: 2\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit makes a new instance for each test method, so ticks and listeners never carry over
	 * between tests.
	 */
	private final Server server = new Server();

	private void enable(String config) throws Exception {
		File file = new File(folder.getRoot(), "plugins/PotionPusher/config.yml");
		// With null, saveDefaultConfig copies the jar's config.yml; with text, the file exists
		// first and is left as written.
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), config.getBytes());
		}
		JavaPlugin.load(server, folder.getRoot());
		assertTrue(file.exists());
	}

	private void splash(PotionEffectType type, LivingEntity thrower, LivingEntity... affected) throws Exception {
		// 100 ticks at amplifier 0 keeps the thrown effect apart from any effect the listener
		// sets.
		ThrownPotion potion = new ThrownPotion(thrower, Arrays.asList(new PotionEffect(type, 100, 0)));
		server.getPluginManager().callEvent(new PotionSplashEvent(potion, Arrays.asList(affected)));
	}

	@Test
	public void enableSavesTheShippedConfigAndEachRecognisedEffectIsSwappedAsItSets() throws Exception {
		enable(null);
		for (PotionEffectType type : Arrays.asList(SPEED, SLOW, INCREASE_DAMAGE, HEAL, HARM, REGENERATION, FIRE_RESISTANCE, WEAKNESS, POISON)) {
			Player player = new Player("player");
			splash(type, player, player);
			// Nothing re-adds the thrown effect here, so the one entry is the one the listener
			// set.
			assertEquals("[" + type + " 600 ticks amplifier 0]", player.getActivePotionEffects().toString());
		}
	}

	@Test
	public void splashGivesPlayersTheConfiguredEffectAndTakesTheOriginalOffThemAfterFiveTicks() throws Exception {
		enable(CONFIG);
		Player thrower = new Player("thrower");
		Player other = new Player("other");
		LivingEntity zombie = new LivingEntity("zombie");
		splash(SPEED, thrower, thrower, other, zombie);
		for (LivingEntity entity : Arrays.asList(thrower, other, zombie)) {
			// Does what a server does after the event; force replaces only the Speed entry.
			entity.addPotionEffect(new PotionEffect(SPEED, 100, 0), true);
		}
		// After 4 ticks Speed is still there; it is removed at tick 5.
		server.getScheduler().advance(4);
		assertEquals("[SPEED 100 ticks amplifier 0, POISON 200 ticks amplifier 2]", thrower.getActivePotionEffects().toString());
		server.getScheduler().advance(1);
		assertEquals("[POISON 200 ticks amplifier 2]", thrower.getActivePotionEffects().toString());
		assertEquals("[POISON 200 ticks amplifier 2]", other.getActivePotionEffects().toString());
		// A zombie is not a Player, so it keeps Speed and gets no Poison.
		assertEquals("[SPEED 100 ticks amplifier 0]", zombie.getActivePotionEffects().toString());
		// A splash from a non-player shooter leaves other's effects as they were.
		splash(SPEED, new LivingEntity("witch"), other);
		server.getScheduler().advance(5);
		assertEquals("[POISON 200 ticks amplifier 2]", other.getActivePotionEffects().toString());
	}

	@Test
	public void splashIsLeftAloneWhenAKeyIsEmptyOrTheEffectIsNotRecognised() throws Exception {
		enable(CONFIG);
		// SLOW hits the empty Slowness_To key; CONFIG has no key for JUMP.
		for (PotionEffectType type : Arrays.asList(SLOW, JUMP)) {
			Player thrower = new Player("thrower");
			Player other = new Player("other");
			splash(type, thrower, thrower, other);
			thrower.addPotionEffect(new PotionEffect(type, 100, 0), true);
			server.getScheduler().advance(5);
			assertEquals("[" + type + " 100 ticks amplifier 0]", thrower.getActivePotionEffects().toString());
			assertEquals("[]", other.getActivePotionEffects().toString());
		}
	}
}
