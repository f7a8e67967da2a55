/*
 * Listens for splash potions and, for each potion effect it recognizes, swaps that effect on
 * affected players for a replacement effect named in the plugin config. onPotionSplash reads a
 * target effect name plus length and intensity keys, calls changePotion right away, and schedules
 * removePotion 5 ticks later to strip the original effect again. Both helpers change only entries
 * of the affected-entity collection that are Player instances. The plugin reference supplies both
 * the config and the scheduler, so the constructor must set it before any event arrives.
 */
package pp.potion;

import java.util.Collection;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionEvent implements Listener {
	/**
	 * Owning plugin; every config lookup and every delayed task in this listener goes through it.
	 */
	PotionPusherMain plugin;

	public PotionEvent(PotionPusherMain plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * l is a length in seconds, multiplied by 20 to get ticks, so l = 30 gives 600 ticks; i is
	 * passed unchanged as the effect amplifier. For each player the old effect is removed, then a
	 * zero-length, zero-amplifier instance of it is added, then the replacement is added.
	 */
	public void changePotion(PotionEffectType from, PotionEffectType to, int l, int i, Collection<LivingEntity> entities){
		for(LivingEntity le : entities){
			if(le instanceof Player){
				le.removePotionEffect(from);
				le.addPotionEffect(new PotionEffect(from, 0, 0));
				// The true argument is Bukkit's force flag, so an existing effect of type to is
				// overwritten whatever its strength or remaining time.
				le.addPotionEffect(new PotionEffect(to, l * 20, i), true);
			}
		}
	}
	
	/**
	 * Removes "from" from every affected player.
	 */
	public void removePotion(PotionEffectType from, Collection<LivingEntity> entities){
		// Non-player entries are skipped, matching changePotion.
		for(LivingEntity le : entities){
			if(le instanceof Player){
				le.removePotionEffect(from);
			}
		}
	}
	
	/**
	 * Bukkit calls this only after the listener has been registered with the server's plugin
	 * manager.
	 */
	@EventHandler
	public void onPotionSplash(PotionSplashEvent p){
		// Each effect of the thrown potion is handled on its own; the flags below start false for
		// every effect, and since an effect has one type ID, at most one of them becomes true per
		// pass.
		for(PotionEffect pe : p.getPotion().getEffects()){
			boolean speed = false;
			boolean slow = false;
			boolean strength = false;
			boolean heal = false;
			boolean harm = false;
			boolean regeneration = false;
			boolean fire_resistance = false;
			boolean weakness = false;
			boolean poison = false;
			// Numeric type IDs are compared rather than PotionEffectType constants; an ID missing
			// from these checks leaves every flag false, and that effect is left as the server
			// applies it.
			if(pe.getType().getId() == 1){ //speed
				speed = true;
			}
			if(pe.getType().getId() == 2){ //slow
				slow = true;
			}
			if (pe.getType().getId() == 5){ //strength
				strength = true;
			}
			if (pe.getType().getId() == 6){ //heal
				heal = true;
			}
			if (pe.getType().getId() == 7){ //harm
				harm = true;
			}
			if (pe.getType().getId() == 10){ //regeneration
				regeneration = true;
			}
			if (pe.getType().getId() == 12){ //fire resistance
				fire_resistance = true;
			}
			if (pe.getType().getId() == 18){ //weakness
				weakness = true;
			}
			if (pe.getType().getId() == 19){ //poison
				poison = true;
			}
			if(speed){
				// All three keys must be present; if any is missing, return ends the whole
				// handler, so effects later in this potion's list are not processed either.
				if (plugin.getConfig().getString("Speed_To") == null||
					plugin.getConfig().getString("Speed_To_Length") == null ||
					plugin.getConfig().getString("Speed_To_Intensity") == null){
					return;
				}
				String v = plugin.getConfig().getString("Speed_To_Length");
				// Integer.parseInt throws NumberFormatException on a non-numeric value such as
				// "ten", which ends the handler for this splash.
				int l = Integer.parseInt(v);
				String v2 = plugin.getConfig().getString("Speed_To_Intensity");
				int i = Integer.parseInt(v2);
				// The target name is upper-cased before getByName, so "jump" in the config is
				// looked up as "JUMP"; getByName returns null for a name Bukkit does not know.
				changePotion(PotionEffectType.SPEED, PotionEffectType.getByName(plugin.getConfig().getString("Speed_To").toUpperCase() ), l, i, p.getAffectedEntities());
				// Runs 5 ticks (a quarter second at 20 ticks per second) later on the main thread.
				// It removes the original effect, which the server gives after this event, from
				// every affected player.
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			        // The anonymous Runnable captures the event object p and asks it for its
			        // affected entities again when the task fires.
			        public void run() {
						removePotion(PotionEffectType.SPEED, p.getAffectedEntities());
			        }
			    }, 5L);
			}
			// Same steps as the speed branch, using the Slowness_ keys: check three keys, parse
			// length and intensity, swap at once, then strip SLOW 5 ticks later.
			if(slow){
				if (plugin.getConfig().getString("Slowness_To") == null||
					plugin.getConfig().getString("Slowness_To_Length") == null ||
					plugin.getConfig().getString("Slowness_To_Intensity") == null){
					return;
				}
				String v = plugin.getConfig().getString("Slowness_To_Length");
				int l = Integer.parseInt(v);
				String v2 = plugin.getConfig().getString("Slowness_To_Intensity");
				int i = Integer.parseInt(v2);
				changePotion(PotionEffectType.SLOW, PotionEffectType.getByName(plugin.getConfig().getString("Slowness_To").toUpperCase() ), l, i, p.getAffectedEntities());
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			        public void run() {
						removePotion(PotionEffectType.SLOW, p.getAffectedEntities());
			        }
			    }, 5L);
			}
			if(strength){
				if (plugin.getConfig().getString("Strength_To") == null||
					plugin.getConfig().getString("Strength_To_Length") == null ||
					plugin.getConfig().getString("Strength_To_Intensity") == null){
					return;
				}
				String v = plugin.getConfig().getString("Strength_To_Length");
				int l = Integer.parseInt(v);
				String v2 = plugin.getConfig().getString("Strength_To_Intensity");
				int i = Integer.parseInt(v2);
				// Strength corresponds to Bukkit's INCREASE_DAMAGE type, so the config key prefix
				// and the enum constant have different names.
				changePotion(PotionEffectType.INCREASE_DAMAGE, PotionEffectType.getByName(plugin.getConfig().getString("Strength_To").toUpperCase() ), l, i, p.getAffectedEntities());
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			        public void run() {
						removePotion(PotionEffectType.INCREASE_DAMAGE, p.getAffectedEntities());
			        }
			    }, 5L);
			}
			// HEAL is an instant effect in Minecraft, yet the same length and intensity parsing
			// applies, and the replacement still gets l * 20 ticks.
			if(heal){
				if (plugin.getConfig().getString("Heal_To") == null||
					plugin.getConfig().getString("Heal_To_Length") == null ||
					plugin.getConfig().getString("Heal_To_Intensity") == null){
					return;
				}
				String v = plugin.getConfig().getString("Heal_To_Length");
				int l = Integer.parseInt(v);
				String v2 = plugin.getConfig().getString("Heal_To_Intensity");
				int i = Integer.parseInt(v2);
				changePotion(PotionEffectType.HEAL, PotionEffectType.getByName(plugin.getConfig().getString("Heal_To").toUpperCase() ), l, i, p.getAffectedEntities());
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			        public void run() {
						removePotion(PotionEffectType.HEAL, p.getAffectedEntities());
			        }
			    }, 5L);
			}
			// Worked example: Harm_To_Length "5" and Harm_To_Intensity "1" give the replacement
			// 100 ticks at amplifier 1.
			if(harm){
				if (plugin.getConfig().getString("Harm_To") == null||
					plugin.getConfig().getString("Harm_To_Length") == null ||
					plugin.getConfig().getString("Harm_To_Intensity") == null){
					return;
				}
				String v = plugin.getConfig().getString("Harm_To_Length");
				int l = Integer.parseInt(v);
				String v2 = plugin.getConfig().getString("Harm_To_Intensity");
				int i = Integer.parseInt(v2);
				changePotion(PotionEffectType.HARM, PotionEffectType.getByName(plugin.getConfig().getString("Harm_To").toUpperCase() ), l, i, p.getAffectedEntities());
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			        public void run() {
						removePotion(PotionEffectType.HARM, p.getAffectedEntities());
			        }
			    }, 5L);
			}
			// Regeneration follows the shared pattern with the Regeneration_ keys and strips
			// REGENERATION after the delay.
			if(regeneration){
				if (plugin.getConfig().getString("Regeneration_To") == null||
					plugin.getConfig().getString("Regeneration_To_Length") == null ||
					plugin.getConfig().getString("Regeneration_To_Intensity") == null){
					return;
				}
				String v = plugin.getConfig().getString("Regeneration_To_Length");
				int l = Integer.parseInt(v);
				String v2 = plugin.getConfig().getString("Regeneration_To_Intensity");
				int i = Integer.parseInt(v2);
				changePotion(PotionEffectType.REGENERATION, PotionEffectType.getByName(plugin.getConfig().getString("Regeneration_To").toUpperCase() ), l, i, p.getAffectedEntities());
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			        public void run() {
						removePotion(PotionEffectType.REGENERATION, p.getAffectedEntities());
			        }
			    }, 5L);
			}
			// These keys use the Fire_Resistance_ prefix, with an underscore inside the effect
			// name, unlike the single-word prefixes of the other branches.
			if(fire_resistance){
				if (plugin.getConfig().getString("Fire_Resistance_To") == null||
					plugin.getConfig().getString("Fire_Resistance_To_Length") == null ||
					plugin.getConfig().getString("Fire_Resistance_To_Intensity") == null){
					return;
				}
				String v = plugin.getConfig().getString("Fire_Resistance_To_Length");
				int l = Integer.parseInt(v);
				String v2 = plugin.getConfig().getString("Fire_Resistance_To_Intensity");
				int i = Integer.parseInt(v2);
				changePotion(PotionEffectType.FIRE_RESISTANCE, PotionEffectType.getByName(plugin.getConfig().getString("Fire_Resistance_To").toUpperCase() ), l, i, p.getAffectedEntities());
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			        public void run() {
						removePotion(PotionEffectType.FIRE_RESISTANCE, p.getAffectedEntities());
			        }
			    }, 5L);
			}
			// Weakness follows the shared pattern with the Weakness_ keys.
			if(weakness){
				if (plugin.getConfig().getString("Weakness_To") == null||
					plugin.getConfig().getString("Weakness_To_Length") == null ||
					plugin.getConfig().getString("Weakness_To_Intensity") == null){
					return;
				}
				String v = plugin.getConfig().getString("Weakness_To_Length");
				int l = Integer.parseInt(v);
				String v2 = plugin.getConfig().getString("Weakness_To_Intensity");
				int i = Integer.parseInt(v2);
				changePotion(PotionEffectType.WEAKNESS, PotionEffectType.getByName(plugin.getConfig().getString("Weakness_To").toUpperCase() ), l, i, p.getAffectedEntities());
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			        public void run() {
						removePotion(PotionEffectType.WEAKNESS, p.getAffectedEntities());
			        }
			    }, 5L);
			}
			// Within one effect only the branch whose flag is true runs, so a missing key in
			// another branch's config cannot stop this one for the same effect.
			if(poison){
				if (plugin.getConfig().getString("Poison_To") == null||
					plugin.getConfig().getString("Poison_To_Length") == null ||
					plugin.getConfig().getString("Poison_To_Intensity") == null){
					return;
				}
				String v = plugin.getConfig().getString("Poison_To_Length");
				int l = Integer.parseInt(v);
				String v2 = plugin.getConfig().getString("Poison_To_Intensity");
				int i = Integer.parseInt(v2);
				changePotion(PotionEffectType.POISON, PotionEffectType.getByName(plugin.getConfig().getString("Poison_To").toUpperCase() ), l, i, p.getAffectedEntities());
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			        public void run() {
						// Delay and target match the other branches, so every converted type is
						// stripped 5 ticks after the splash.
						removePotion(PotionEffectType.POISON, p.getAffectedEntities());
			        }
			    }, 5L);
			}
		}
		
	}
}
