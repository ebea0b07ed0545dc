// Stand-in for Minecraft's ServerLevel: the server's view of the world.
package net.minecraft.server.level;

import net.minecraft.world.level.*;

public class ServerLevel extends Level {
	public ServerLevel(Storage storage) {
		super(storage, false);
	}
}
