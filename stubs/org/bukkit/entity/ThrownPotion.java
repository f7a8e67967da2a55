package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;

/** Stand-in for the Bukkit API, not the real one: a thrown potion, its shooter and its effects. */
public class ThrownPotion {
	private final LivingEntity shooter;
	private final Collection<PotionEffect> effects;

	public ThrownPotion(LivingEntity shooter, Collection<PotionEffect> effects) {
		this.shooter = shooter;
		this.effects = effects;
	}

	public LivingEntity getShooter() {
		return shooter;
	}

	public Collection<PotionEffect> getEffects() {
		return effects;
	}
}
