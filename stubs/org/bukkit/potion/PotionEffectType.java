package org.bukkit.potion;

/** Stand-in for the Bukkit API, not the real one: the game's effect types, with ids from 1 in this order. */
public enum PotionEffectType {
	SPEED, SLOW, FAST_DIGGING, SLOW_DIGGING, INCREASE_DAMAGE, HEAL, HARM, JUMP, CONFUSION, REGENERATION,
	DAMAGE_RESISTANCE, FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY, BLINDNESS, NIGHT_VISION, HUNGER,
	WEAKNESS, POISON, WITHER, HEALTH_BOOST, ABSORPTION, SATURATION;

	public int getId() {
		return ordinal() + 1;
	}

	/** Gives null for a name that is not a type's. */
	public static PotionEffectType getByName(String name) {
		for (PotionEffectType type : values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}
}
