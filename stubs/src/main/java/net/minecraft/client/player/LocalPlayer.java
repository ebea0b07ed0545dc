// Stand-in for Minecraft's LocalPlayer: the client's player, sharing the server player's inventory.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.player.*;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, Player serverPlayer) {
		super(level, serverPlayer);
	}
}
