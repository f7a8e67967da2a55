package org.bukkit.entity;

/** Stand-in for the Bukkit API, not the real one: a player is a living entity. */
public class Player extends LivingEntity {
	public Player(String name) {
		super(name);
	}
}
