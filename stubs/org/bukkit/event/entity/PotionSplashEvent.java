package org.bukkit.event.entity;

import java.util.Collection;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;

/** Stand-in for the Bukkit API, not the real one: a splash potion landing on the entities it affects. */
public class PotionSplashEvent {
	private final ThrownPotion potion;
	private final Collection<LivingEntity> affectedEntities;

	public PotionSplashEvent(ThrownPotion potion, Collection<LivingEntity> affectedEntities) {
		this.potion = potion;
		this.affectedEntities = affectedEntities;
	}

	public ThrownPotion getPotion() {
		return potion;
	}

	public Collection<LivingEntity> getAffectedEntities() {
		return affectedEntities;
	}
}
