package net.evrevo.betterbuildingtools.hammer;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared logger and id helper of the building hammer code.
 */
public class BuildingHammer {
    public static final Logger LOGGER = LoggerFactory.getLogger("betterbuildingtools");

    /** Builds an id in the betterbuildingtools namespace. */
    public static Identifier modLoc(String path) {
        return Identifier.fromNamespaceAndPath("betterbuildingtools", path);
    }
}
