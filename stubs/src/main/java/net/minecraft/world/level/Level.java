// Stand-in for Minecraft's Level: one world's blocks, block entities and entities, seen from one side.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import org.slf4j.*;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
			ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension")), Identifier.withDefaultNamespace("overworld"));
	private static final Logger SOUNDS = LoggerFactory.getLogger("Sound");

	/** What both sides see: the stand-in keeps one copy of the world. */
	public static final class Storage {
		public final Map<BlockPos, BlockState> blocks = new HashMap<>();
		public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
		public final List<Entity> entities = new ArrayList<>();
		/**
		 * Fixed seed, so every run repeats; Minecraft seeds each level unpredictably.
		 */
		public final RandomSource random = RandomSource.create(42);
	}

	protected final Storage storage;
	private final boolean clientSide;

	protected Level(Storage storage, boolean clientSide) {
		this.storage = storage;
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public ResourceKey<Level> dimension() {
		return OVERWORLD;
	}

	public RandomSource getRandom() {
		return storage.random;
	}

	public BlockState getBlockState(BlockPos pos) {
		return storage.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public boolean isEmptyBlock(BlockPos pos) {
		return getBlockState(pos).isAir();
	}

	/**
	 * The flags are ignored: no neighbour updates or notifications follow, unlike Minecraft.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// Client writes are dropped yet report success, and the client reads the shared storage;
		// in Minecraft each side changes its own copy.
		if (clientSide) return true;
		BlockState old = getBlockState(pos);
		if (old.getBlock() != state.getBlock()) removeBlockEntity(pos);
		if (state.isAir()) storage.blocks.remove(pos);
		else storage.blocks.put(pos, state);
		if (state.getBlock() instanceof EntityBlock entityBlock && !storage.blockEntities.containsKey(pos)) {
			BlockEntity be = entityBlock.newBlockEntity(pos, state);
			if (be != null) {
				be.setLevel(this);
				storage.blockEntities.put(pos, be);
				be.onLoad();
			}
		}
		return true;
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		return setBlock(pos, state, 3);
	}

	private void removeBlockEntity(BlockPos pos) {
		BlockEntity be = storage.blockEntities.remove(pos);
		if (be != null) be.setRemoved();
	}

	public BlockEntity getBlockEntity(BlockPos pos) {
		return storage.blockEntities.get(pos);
	}

	public boolean addFreshEntity(Entity entity) {
		if (clientSide) return false;
		storage.entities.add(entity);
		return true;
	}

	public List<Entity> getEntities() {
		storage.entities.removeIf(Entity::isRemoved);
		return storage.entities;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
		List<T> found = new ArrayList<>();
		for (Entity e : getEntities()) {
			if (type.isInstance(e) && e.getBoundingBox().intersects(area)) found.add(type.cast(e));
		}
		return found;
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Only logs the sound and ignores the except player, unlike Minecraft, which sends it to
		// nearby players other than that one.
		SOUNDS.info("{} at {} {} {} ({}, volume {}, pitch {})", sound.location(), x, y, z, source, volume, pitch);
	}
}
