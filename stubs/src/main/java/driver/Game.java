// The player's part of the host stand-in: one world seen from a client and a server side, and what a player does in it.
package driver;

import com.mojang.blaze3d.vertex.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import javax.imageio.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.input.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.state.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.client.network.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.*;
import top.theillusivec4.curios.api.*;

public final class Game {
	public final Host host;
	public final Level.Storage storage = new Level.Storage();
	public final ServerLevel serverLevel = new ServerLevel(storage);
	public final ClientLevel clientLevel = new ClientLevel(storage);
	public final ServerPlayer serverPlayer = new ServerPlayer(serverLevel);
	public final LocalPlayer player = new LocalPlayer(clientLevel, serverPlayer);
	public final Minecraft mc = Minecraft.getInstance();
	/** JEI's and EMI's part, for whichever of them is loaded. */
	public final Viewers viewers;

	/** Loads the mod (once per JVM) and starts a new world with one player at 0.5, 64, 0.5. */
	public static Game start(Path configDir, String... otherMods) {
		return new Game(Host.load(configDir, Set.of(otherMods)));
	}

	private Game(Host host) {
		this.host = host;
		this.viewers = new Viewers(host);
		mc.player = player;
		mc.level = clientLevel;
		mc.screen = null;
		mc.renderBuffers().bufferSource().clear();
		serverLevel.addFreshEntity(serverPlayer);
		moveTo(0.5, 64, 0.5, 0, 0);
		ClientPacketDistributor.serverPlayer = () -> serverPlayer;
		serverPlayer.connection = this::openScreen;
		AbstractContainerScreen.slotClickHandler = (menu, slotId, button, input) -> {
			AbstractContainerMenu server = serverPlayer.containerMenu;
			if (server == null || server.containerId != menu.containerId) return;
			server.clicked(slotId, button, input, serverPlayer);
			menu.setCarried(server.getCarried());
		};
	}

	// ---- the player ------------------------------------------------------------------------

	public void moveTo(double x, double y, double z, float yaw, float pitch) {
		for (Player p : List.of(serverPlayer, player)) {
			p.setPos(x, y, z);
			p.setYRot(yaw);
			p.setXRot(pitch);
		}
	}

	public void setShift(boolean down) {
		serverPlayer.setShiftKeyDown(down);
		player.setShiftKeyDown(down);
	}

	public void setCreative(boolean creative) {
		serverPlayer.setCreative(creative);
		player.setCreative(creative);
	}

	/** Puts the stack in the given inventory slot (0-8 is the hotbar) and returns it. */
	public ItemStack give(int slot, ItemStack stack) {
		serverPlayer.getInventory().setItem(slot, stack);
		return stack;
	}

	public ItemStack hold(InteractionHand hand, ItemStack stack) {
		serverPlayer.setItemInHand(hand, stack);
		return stack;
	}

	public void setBlock(BlockPos pos, Block block) {
		serverLevel.setBlockAndUpdate(pos, block.defaultBlockState());
	}

	public BlockState block(BlockPos pos) {
		return serverLevel.getBlockState(pos);
	}

	/** Right-click on a face of a block, as the client does it: each hand tries the block, then the item. */
	public InteractionResult useOn(BlockPos pos, Direction face) {
		Vec3 hit = Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
		return useOn(new BlockHitResult(hit, face, pos, false));
	}

	public InteractionResult useOn(BlockHitResult hit) {
		for (InteractionHand hand : InteractionHand.values()) {
			InteractionResult client = onBothSides(p -> useItemOn(p, hand, hit));
			if (client.consumesAction() || client == InteractionResult.FAIL) return lastServerResult;
			if (!player.getItemInHand(hand).isEmpty()) {
				InteractionResult air = onBothSides(p -> p.getItemInHand(hand).use(p.level(), p, hand));
				if (air.consumesAction() || air == InteractionResult.FAIL) return lastServerResult;
			}
		}
		return InteractionResult.PASS;
	}

	/** Right-click with nothing targeted. */
	public InteractionResult useInAir() {
		for (InteractionHand hand : InteractionHand.values()) {
			if (player.getItemInHand(hand).isEmpty()) continue;
			InteractionResult client = onBothSides(p -> p.getItemInHand(hand).use(p.level(), p, hand));
			if (client.consumesAction() || client == InteractionResult.FAIL) return lastServerResult;
		}
		return InteractionResult.PASS;
	}

	private InteractionResult useItemOn(Player p, InteractionHand hand, BlockHitResult hit) {
		ItemStack stack = p.getItemInHand(hand);
		boolean secondary = p.isShiftKeyDown() && !(p.getMainHandItem().isEmpty() && p.getOffhandItem().isEmpty());
		if (!secondary) {
			BlockState state = p.level().getBlockState(hit.getBlockPos());
			InteractionResult r = state.useWithoutItem(p.level(), p, hit);
			if (r.consumesAction()) return r;
		}
		if (stack.isEmpty()) return InteractionResult.PASS;
		return stack.useOn(new UseOnContext(p.level(), p, hand, stack, hit));
	}

	private InteractionResult lastServerResult = InteractionResult.PASS;

	/**
	 * Runs an action on the client side, then the server side. What the client did to the shared
	 * inventory is undone first: the server's result is what stays, as after a resync.
	 */
	private InteractionResult onBothSides(Function<Player, InteractionResult> action) {
		List<ItemStack> before = new ArrayList<>();
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) before.add(player.getInventory().getItem(i).copy());
		InteractionResult client = action.apply(player);
		for (int i = 0; i < before.size(); i++) {
			ItemStack now = player.getInventory().getItem(i);
			ItemStack was = before.get(i);
			if (!ItemStack.isSameItemSameComponents(now, was) || now.getCount() != was.getCount()) player.getInventory().setItem(i, was);
		}
		lastServerResult = action.apply(serverPlayer);
		return client;
	}

	/** One game tick: the server's player tick and item pickups, then the client tick with key presses. */
	public void tick() {
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(serverPlayer));
		for (Entity e : List.copyOf(serverLevel.getEntities())) {
			if (e instanceof ItemEntity item && item.getBoundingBox().intersects(serverPlayer.getBoundingBox().inflate(1, 0.5, 1))) {
				item.playerTouch(serverPlayer);
			}
		}
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		if (mc.screen != null) mc.screen.tick();
	}

	public void pressKey(KeyMapping key) {
		if (!RegisterKeyMappingsEvent.MAPPINGS.contains(key)) throw new IllegalStateException("Key not registered: " + key.getName());
		key.press();
		tick();
	}

	/** Turns the mouse wheel outside screens; when nothing takes it, the hotbar selection moves. */
	public void scroll(double deltaY) {
		InputEvent.MouseScrollingEvent event = NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(deltaY));
		if (!event.isCanceled() && mc.screen == null) {
			int slot = Math.floorMod(player.getInventory().getSelectedSlot() - (int) Math.signum(deltaY), 9);
			player.getInventory().setSelectedSlot(slot);
		}
	}

	/** Falls the given distance: the fall event may change it, the rest hurts (1 per block past 3). */
	public float fall(Player who, double distance) {
		LivingFallEvent event = NeoForge.EVENT_BUS.post(new LivingFallEvent(who, distance, 1.0F));
		if (event.isCanceled()) return 0;
		float damage = (float) Math.max(0, Math.ceil((event.getDistance() - 3.0) * event.getDamageMultiplier()));
		who.setHealth(who.getHealth() - damage);
		return damage;
	}

	public ItemEntity spawnItem(ItemStack stack, double x, double y, double z) {
		ItemEntity entity = new ItemEntity(serverLevel, x, y, z, stack);
		serverLevel.addFreshEntity(entity);
		return entity;
	}

	/** Puts the stack in the player's index-th Curios slot of the type (0 or 1); false when Curios is not loaded, the data grants no such slot or the slot refuses the item. */
	public boolean equipCurio(String type, int index, ItemStack stack) {
		return CuriosApi.equip(serverPlayer, type, index, stack);
	}

	/** What a crafting grid gives through the registered recipes: the result and what stays in the grid. */
	public record Crafted(ItemStack result, List<ItemStack> remaining) {}

	public Crafted craft(int width, int height, ItemStack... grid) {
		CraftingInput input = CraftingInput.of(width, height, List.of(grid));
		for (CraftingRecipe recipe : host.recipes.values()) {
			if (recipe.matches(input, serverLevel)) {
				return new Crafted(recipe.assemble(input, HolderLookup.Provider.GLOBAL), recipe.getRemainingItems(input));
			}
		}
		return new Crafted(ItemStack.EMPTY, List.of(grid));
	}

	/** Opens the mod's config screen as the mods list does. */
	public Screen openConfigScreen() {
		mc.setScreen(host.container.getCustomExtension(IConfigScreenFactory.class).createScreen(host.container, null));
		return mc.screen;
	}

	public void logOut() {
		NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
	}

	public void stopServer() {
		NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
	}

	// ---- screens ---------------------------------------------------------------------------

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void openScreen(AbstractContainerMenu serverMenu, Component title, RegistryFriendlyByteBuf data) {
		AbstractContainerMenu clientMenu = serverMenu.getType().create(serverMenu.containerId, player.getInventory(), data);
		player.containerMenu = clientMenu;
		RegisterMenuScreensEvent.ScreenConstructor factory = RegisterMenuScreensEvent.SCREENS.get(serverMenu.getType());
		if (factory == null) throw new IllegalStateException("No screen registered for " + serverMenu.getType());
		mc.setScreen(factory.create(clientMenu, player.getInventory(), title));
	}

	public Screen screen() {
		return mc.screen;
	}

	public static final int SHIFT = MouseButtonInfo.SHIFT, CONTROL = MouseButtonInfo.CONTROL;

	public boolean click(double x, double y, int button, int modifiers) {
		if (mc.screen == null) throw new IllegalStateException("No screen open");
		MouseButtonEvent event = new MouseButtonEvent(x, y, new MouseButtonInfo(button, modifiers));
		boolean taken = mc.screen.mouseClicked(event, false);
		if (mc.screen != null) mc.screen.mouseReleased(event);
		return taken;
	}

	public boolean drag(double x, double y, int button, double dx, double dy) {
		return mc.screen.mouseDragged(new MouseButtonEvent(x, y, new MouseButtonInfo(button, 0)), dx, dy);
	}

	/** Draws the open screen (or just the HUD) at the given mouse position. */
	public GuiGraphicsExtractor render(int mouseX, int mouseY) {
		GuiGraphicsExtractor g = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
		for (RegisterGuiLayersEvent.Layer layer : RegisterGuiLayersEvent.LAYERS) layer.layer().render(g, DeltaTracker.ONE);
		if (mc.screen != null) {
			mc.screen.extractBackground(g, mouseX, mouseY, 1.0F);
			mc.screen.extractRenderState(g, mouseX, mouseY, 1.0F);
		}
		return g;
	}

	public static void savePng(GuiGraphicsExtractor g, Path file) throws IOException {
		BufferedImage image = g.image;
		ImageIO.write(image, "png", file.toFile());
	}

	/** Runs the world render pass from the player's eyes and returns what was drawn. */
	public MultiBufferSource.BufferSource renderWorld() {
		MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
		buffers.clear();
		mc.font.worldLabels.clear();
		LevelRenderState state = new LevelRenderState();
		state.cameraRenderState.pos = player.getEyePosition();
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent.AfterTranslucentBlocks(new PoseStack(), state));
		return buffers;
	}
}
