// Stand-in for Minecraft's ClientLevel: the client's view of the world; writes go through the server.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.*;

public class ClientLevel extends Level {
	public ClientLevel(Storage storage) {
		super(storage, true);
	}
}
