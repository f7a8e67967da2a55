package org.bukkit.entity;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Stand-in for the Bukkit API, not the real one: an entity holding at most one effect of each type. */
public class LivingEntity {
	private final String name;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public LivingEntity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Keeps an effect of the same type that is already there. */
	public void addPotionEffect(PotionEffect effect) {
		effects.putIfAbsent(effect.getType(), effect);
	}

	/** With force, replaces an effect of the same type that is already there. */
	public void addPotionEffect(PotionEffect effect, boolean force) {
		if (force) {
			effects.put(effect.getType(), effect);
		} else {
			addPotionEffect(effect);
		}
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return Collections.unmodifiableCollection(effects.values());
	}
}
