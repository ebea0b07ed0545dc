// Stand-in for NeoForge's RegisterKeyMappingsEvent.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
	public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

	public void register(KeyMapping mapping) {
		MAPPINGS.add(mapping);
	}
}
