package net.evrevo.betterbuildingtools.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.evrevo.betterbuildingtools.magnet.CoilTracker;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the coil's radius. Magnets pull nothing inside {@link #zone()}; CoilTracker knows every
 * loaded coil so the magnet tick can find the zones without scanning the world.
 */
public class DemagnetizationCoilBlockEntity extends BlockEntity {
    /** The smallest radius, the same as the screen slider's minimum. */
    private static final int MIN_RADIUS = 3;
    private static final int MAX_RADIUS = 13;
    private static final int DEFAULT_RADIUS = 8;

    private int radius = DEFAULT_RADIUS;

    public DemagnetizationCoilBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DEMAGNETIZATION_COIL.get(), pos, state);
    }

    /** The largest radius a coil can be set to; the screen slider ends here. */
    public static int maxRadius() {
        return MAX_RADIUS;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Out-of-range values are clamped, so a radius of 40 becomes the maximum and 0 becomes 3.
     */
    public void setRadius(int radius) {
        this.radius = Mth.clamp(radius, MIN_RADIUS, MAX_RADIUS);
        setChanged();
    }

    /**
     * The coil's block grown by the radius on every side. For example, radius 3 gives a 7x7x7
     * box.
     */
    public AABB zone() {
        return new AABB(worldPosition).inflate(radius);
    }

    /**
     * Only the server level is tracked: the magnets pull on the server, and the client level's
     * copy of this coil would otherwise add and remove the same position.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        if (level != null && !level.isClientSide()) {
            CoilTracker.add(level, worldPosition);
        }
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        if (level != null && !level.isClientSide()) {
            CoilTracker.remove(level, worldPosition);
        }
    }

    @Override
    protected void saveAdditional(@NotNull ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("Radius", radius);
    }

    @Override
    protected void loadAdditional(@NotNull ValueInput input) {
        super.loadAdditional(input);
        // A missing or out-of-range saved value falls back into range like setRadius does.
        radius = Mth.clamp(input.getIntOr("Radius", DEFAULT_RADIUS), MIN_RADIUS, MAX_RADIUS);
    }
}
