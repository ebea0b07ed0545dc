package net.evrevo.betterbuildingtools.magnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.evrevo.betterbuildingtools.block.entity.DemagnetizationCoilBlockEntity;

/**
 * Registry of demagnetization coil positions per dimension, so callers can ask which coil zones
 * touch an area without scanning the world.
 *
 * <p>A tracked position whose block entity is no longer a coil is simply skipped by
 * {@link #zonesTouching}.
 */
public final class CoilTracker {
    private static final Map<ResourceKey<Level>, Set<BlockPos>> COILS = new HashMap<>();

    private CoilTracker() {}

    /** Registers a coil at the given position. */
    public static void add(Level level, BlockPos pos) {
        COILS.computeIfAbsent(level.dimension(), key -> new HashSet<>()).add(pos.immutable());
    }

    /** Unregisters the coil at the given position. */
    public static void remove(Level level, BlockPos pos) {
        Set<BlockPos> coils = COILS.get(level.dimension());
        if (coils != null) {
            coils.remove(pos);
        }
    }

    /** Forgets every tracked coil in every dimension. */
    public static void clear() {
        COILS.clear();
    }

    /**
     * The zones of every tracked coil whose block entity is still a coil and whose zone
     * intersects {@code searchArea}.
     */
    public static List<AABB> zonesTouching(Level level, AABB searchArea) {
        Set<BlockPos> coils = COILS.get(level.dimension());
        if (coils == null || coils.isEmpty()) {
            return List.of();
        }
        List<AABB> zones = new ArrayList<>();
        for (BlockPos pos : coils) {
            if (level.getBlockEntity(pos) instanceof DemagnetizationCoilBlockEntity coil) {
                AABB zone = coil.zone();
                if (zone.intersects(searchArea)) {
                    zones.add(zone);
                }
            }
        }
        return zones;
    }
}
