// The host part JEI and EMI play: they find and call the mod's plugins, drop ingredients on screens and show recipes.
package driver;

import dev.emi.emi.api.*;
import dev.emi.emi.api.stack.*;
import java.lang.reflect.*;
import java.util.*;
import mezz.jei.api.*;
import mezz.jei.api.gui.handlers.*;
import mezz.jei.api.ingredients.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.registration.*;
import mezz.jei.api.runtime.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.world.item.*;
import net.neoforged.fml.*;

public final class Viewers implements IGuiHandlerRegistration, IJeiRuntime, IRecipesGui, IJeiHelpers, EmiRegistry {
	private final Map<Class<?>, IGhostIngredientHandler<?>> ghostHandlers = new LinkedHashMap<>();
	private final Map<Class<?>, IScreenHandler<?>> screenHandlers = new LinkedHashMap<>();
	private final Map<Class<?>, EmiDragDropHandler<?>> dropHandlers = new LinkedHashMap<>();
	/** What JEI's recipe view was asked to show, in order. */
	public final List<IFocus<?>> shown = new ArrayList<>();

	/** Calls the plugins of whichever of JEI and EMI the mod list has loaded. */
	Viewers(Host host) {
		boolean jei = ModList.get().isLoaded("jei"), emi = ModList.get().isLoaded("emi");
		for (Class<?> type : host.classes) {
			try {
				if (jei && type.isAnnotationPresent(JeiPlugin.class)) {
					IModPlugin plugin = (IModPlugin) create(type);
					plugin.registerGuiHandlers(this);
					plugin.onRuntimeAvailable(this);
				}
				if (emi && type.isAnnotationPresent(EmiEntrypoint.class)) ((EmiPlugin) create(type)).register(this);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Plugin " + type + " failed", e);
			}
		}
	}

	private static Object create(Class<?> type) throws ReflectiveOperationException {
		Constructor<?> ctor = type.getDeclaredConstructor();
		ctor.setAccessible(true);
		return ctor.newInstance();
	}

	public <T extends Screen> void addGhostIngredientHandler(Class<T> screenClass, IGhostIngredientHandler<T> handler) {
		ghostHandlers.put(screenClass, handler);
	}

	public <T extends Screen> void addGuiScreenHandler(Class<T> screenClass, IScreenHandler<T> handler) {
		screenHandlers.put(screenClass, handler);
	}

	public <T extends Screen> void addDragDropHandler(Class<T> screenClass, EmiDragDropHandler<T> handler) {
		dropHandlers.put(screenClass, handler);
	}

	public IRecipesGui getRecipesGui() {
		return this;
	}

	public IJeiHelpers getJeiHelpers() {
		return this;
	}

	public IFocusFactory getFocusFactory() {
		return new IFocusFactory() {};
	}

	public <V> void show(IFocus<V> focus) {
		shown.add(focus);
	}

	/** The GUI properties JEI reads for the screen, or null when none is declared. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public IGuiProperties guiProperties(Screen screen) {
		IScreenHandler handler = screenHandlers.get(screen.getClass());
		return handler == null ? null : handler.apply(screen);
	}

	/** Drops the stack on the screen at a point, as JEI's ghost drag (when loaded) or EMI's drag and drop would. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void drop(Screen screen, ItemStack stack, int x, int y) {
		IGhostIngredientHandler ghost = ghostHandlers.get(screen.getClass());
		EmiDragDropHandler emi = dropHandlers.get(screen.getClass());
		if (ghost != null) {
			ITypedIngredient<ItemStack> ingredient = () -> stack;
			List<IGhostIngredientHandler.Target<ItemStack>> targets = ghost.getTargetsTyped(screen, ingredient, false);
			targets.stream().filter(t -> t.getArea().contains(x, y)).findFirst().ifPresent(t -> t.accept(stack));
			ghost.onComplete();
		} else if (emi != null) {
			emi.dropStack(screen, EmiStack.of(stack), x, y);
		}
	}
}
