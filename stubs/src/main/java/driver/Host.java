// The loader's part of the host stand-in: finds the mod's classes, builds it on its buses and fires registration and setup.
package driver;

import com.google.gson.*;
import com.mojang.blaze3d.platform.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.bytebuddy.*;
import net.bytebuddy.description.type.*;
import net.bytebuddy.dynamic.loading.*;
import net.bytebuddy.implementation.*;
import net.bytebuddy.matcher.*;
import net.bytebuddy.pool.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.gen.*;
import top.theillusivec4.curios.api.*;

public final class Host {
	private static Host instance;

	public final String modId;
	public final Path modRoot;
	public final List<Class<?>> classes = new ArrayList<>();
	public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
	public final ModContainer container;
	public final List<Object> modInstances = new ArrayList<>();
	public final Map<Identifier, CraftingRecipe> recipes = new LinkedHashMap<>();

	/** Loads the mod once per JVM, with its config folder and the other mods that count as loaded. */
	public static synchronized Host load(Path configDir, Set<String> otherMods) {
		FMLPaths.CONFIGDIR.set(configDir);
		Set<String> mods = new HashSet<>(otherMods);
		mods.add("minecraft");
		mods.add("neoforge");
		try {
			if (instance == null) {
				instance = new Host(mods);
			} else {
				mods.add(instance.modId);
				ModList.get().setLoaded(mods);
				// A new config folder is a new game directory: the configs load from it again.
				instance.loadConfigs();
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Loading the mod failed", e);
		}
		return instance;
	}

	public static Host get() {
		return instance;
	}

	private Host(Set<String> mods) throws IOException, ReflectiveOperationException {
		URL toml = Host.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
		if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
		String text = new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8);
		modId = text.lines().filter(l -> l.trim().startsWith("modId")).findFirst().orElseThrow()
				.replaceAll(".*=\\s*\"([^\"]+)\".*", "$1");
		mods.add(modId);
		ModList.get().setLoaded(mods);
		modRoot = rootOf(toml);
		Files.createDirectories(FMLPaths.CONFIGDIR.get());
		container = new ModContainer(modId);

		// Vanilla content exists before any mod is constructed.
		Class.forName(Items.class.getName());
		Class.forName(CreativeModeTabs.class.getName());
		loadLanguage();
		scanClasses();
		applyMixins(text);

		for (boolean clientOnly : new boolean[]{false, true}) {
			for (Class<?> type : classes) {
				Mod mod = type.getAnnotation(Mod.class);
				// A @Mod class whose dist lists a single side is built in the second pass
				// whichever side that is; NeoForge's loader builds only the classes whose dist
				// includes the running side.
				if (mod != null && mod.value().equals(modId) && (mod.dist().length == 1) == clientOnly) construct(type);
			}
		}
		for (Class<?> type : classes) {
			EventBusSubscriber sub = type.getAnnotation(EventBusSubscriber.class);
			if (sub != null && List.of(sub.value()).contains(Dist.CLIENT)) subscribe(type);
		}

		for (Registry<?> registry : BuiltInRegistries.ALL) modBus.post(new RegisterEvent(registry));
		loadTags();
		loadCurioSlots();
		loadConfigs();
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new FMLClientSetupEvent());
		modBus.post(new RegisterMenuScreensEvent());
		modBus.post(new RegisterKeyMappingsEvent());
		modBus.post(new RegisterGuiLayersEvent());
		modBus.post(new RegisterClientTooltipComponentFactoriesEvent());
		buildCreativeTabs();
		loadRecipes();
	}

	private void loadConfigs() throws IOException {
		for (ModConfig config : container.getConfigs()) {
			if (config.spec() instanceof ModConfigSpec spec) spec.load(FMLPaths.CONFIGDIR.get().resolve(config.fileName()));
		}
	}

	private static Path rootOf(URL resource) throws IOException {
		URI uri = URI.create(resource.toString());
		if (uri.getScheme().equals("jar")) {
			String jar = uri.toString().substring(4, uri.toString().indexOf("!/"));
			return FileSystems.newFileSystem(Path.of(URI.create(jar))).getPath("/");
		}
		return Path.of(uri).getParent().getParent();
	}

	private void scanClasses() throws IOException, ClassNotFoundException {
		try (Stream<Path> files = Files.walk(modRoot)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
				String name = modRoot.relativize(file).toString().replace('/', '.').replace('\\', '.');
				classes.add(Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader()));
			}
		}
	}

	/** Applies the mixin configs the mods.toml names; the stand-in knows @Accessor interfaces on SpriteContents. */
	private void applyMixins(String toml) throws IOException, ReflectiveOperationException {
		for (String line : toml.lines().filter(l -> l.trim().startsWith("config")).toList()) {
			JsonObject config = JsonParser.parseString(Files.readString(modRoot.resolve(line.replaceAll(".*=\\s*\"([^\"]+)\".*", "$1")))).getAsJsonObject();
			List<JsonElement> names = new ArrayList<>();
			for (String side : List.of("mixins", "client")) if (config.has(side)) config.getAsJsonArray(side).forEach(names::add);
			for (JsonElement name : names) {
				Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
				// @Mixin is not kept at run time, so its targets are read from the class file.
				for (TypeDescription target : TypePool.Default.of(mixin.getClassLoader()).describe(mixin.getName()).resolve()
						.getDeclaredAnnotations().ofType(Mixin.class).getValue("value").resolve(TypeDescription[].class)) {
					if (!target.represents(SpriteContents.class)) throw new IllegalStateException("The stand-in cannot apply a mixin to " + target);
					Constructor<?> ctor = accessorSubclass(SpriteContents.class, mixin).getConstructor(Identifier.class, NativeImage.class, int.class, int.class, List.class);
					ModelManager.spriteFactory = (id, image) -> {
						try {
							return (SpriteContents) ctor.newInstance(id, image, image.getWidth(), image.getHeight(), List.of());
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException(e);
						}
					};
				}
			}
		}
	}

	/** A runtime subclass of the target whose @Accessor methods read the target's fields. */
	private static Class<?> accessorSubclass(Class<?> target, Class<?> mixin) {
		return new ByteBuddy().subclass(target).implement(mixin).method(ElementMatchers.isDeclaredBy(mixin))
				.intercept(InvocationHandlerAdapter.of((self, method, args) -> {
					String field = method.getAnnotation(Accessor.class).value();
					if (field.isEmpty()) {
						String bare = method.getName().replaceFirst("^(get|is)", "");
						field = Character.toLowerCase(bare.charAt(0)) + bare.substring(1);
					}
					Field f = target.getDeclaredField(field);
					f.setAccessible(true);
					return f.get(self);
				}))
				.make().load(mixin.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER).getLoaded();
	}

	private void construct(Class<?> type) throws ReflectiveOperationException {
		// The first declared constructor is used whatever its parameters, and any parameter that
		// is not the bus, the container or Dist gets null; NeoForge's loader instead picks a
		// constructor made only of types it can supply, and fails when none fits.
		Constructor<?> ctor = type.getDeclaredConstructors()[0];
		Object[] args = new Object[ctor.getParameterCount()];
		Class<?>[] params = ctor.getParameterTypes();
		for (int i = 0; i < args.length; i++) {
			args[i] = params[i] == IEventBus.class ? modBus : params[i] == ModContainer.class ? container
					: params[i] == Dist.class ? Dist.CLIENT : null;
		}
		ctor.setAccessible(true);
		modInstances.add(ctor.newInstance(args));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void subscribe(Class<?> type) {
		for (Method method : type.getDeclaredMethods()) {
			if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
			Class eventType = method.getParameterTypes()[0];
			method.setAccessible(true);
			IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
			bus.addListener(eventType, event -> {
				try {
					method.invoke(null, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Listener " + method + " failed", e.getCause() != null ? e.getCause() : e);
				}
			});
		}
	}

	/** Every JSON file under data/NAMESPACE/FOLDER/ of the mod, keyed by its id. */
	public Map<Identifier, JsonObject> dataFiles(String folder) throws IOException {
		Map<Identifier, JsonObject> found = new LinkedHashMap<>();
		Path data = modRoot.resolve("data");
		if (!Files.isDirectory(data)) return found;
		try (Stream<Path> files = Files.walk(data)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
				Path rel = data.relativize(file);
				String path = rel.subpath(1, rel.getNameCount()).toString().replace('\\', '/');
				if (!path.startsWith(folder + "/")) continue;
				String id = path.substring(folder.length() + 1, path.length() - 5);
				found.put(Identifier.fromNamespaceAndPath(rel.getName(0).toString(), id),
						JsonParser.parseString(Files.readString(file)).getAsJsonObject());
			}
		}
		return found;
	}

	private void loadLanguage() throws IOException {
		Path assets = modRoot.resolve("assets");
		if (!Files.isDirectory(assets)) return;
		try (Stream<Path> files = Files.walk(assets)) {
			// Only en_us files are read, whereas the game also loads the selected language on top
			// of them.
			for (Path file : files.filter(f -> f.endsWith(Path.of("lang", "en_us.json"))).toList()) {
				JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
						.forEach(e -> Language.put(e.getKey(), e.getValue().getAsString()));
			}
		}
	}

	private void loadTags() throws IOException {
		for (Registry<?> registry : List.of(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK)) {
			Map<Identifier, JsonObject> files = dataFiles("tags/" + registry.key().identifier().getPath());
			for (Identifier tag : files.keySet()) bindTag(registry, tag, resolve(files, tag, new HashSet<>()));
		}
	}

	/** The Curios slot types that the mod's entities files grant the player. */
	private void loadCurioSlots() throws IOException {
		for (JsonObject file : dataFiles("curios/entities").values()) {
			for (JsonElement entity : file.getAsJsonArray("entities")) {
				if (entity.getAsString().replace("minecraft:", "").equals("player")) {
					file.getAsJsonArray("slots").forEach(slot -> CuriosApi.PLAYER_SLOT_TYPES.add(slot.getAsString()));
				}
			}
		}
	}

	/** Vanilla and common tags the mod's tag files name, with the stand-in's members. */
	private static final Map<String, List<String>> VANILLA_TAGS = Map.of(
			"minecraft:flowers", List.of("minecraft:dandelion", "minecraft:poppy", "minecraft:cherry_leaves"),
			"c:seeds", List.of("minecraft:wheat_seeds"));

	private static List<Identifier> resolve(Map<Identifier, JsonObject> files, Identifier tag, Set<Identifier> seen) {
		List<Identifier> members = new ArrayList<>();
		JsonObject file = files.get(tag);
		if (!seen.add(tag)) return members;
		if (file == null) {
			VANILLA_TAGS.getOrDefault(tag.toString(), List.of()).forEach(id -> members.add(Identifier.parse(id)));
			return members;
		}
		for (JsonElement value : file.getAsJsonArray("values")) {
			// An object entry's required flag is ignored here, so an optional id that does not
			// exist is still bound; vanilla skips such entries.
			String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
			if (entry.startsWith("#")) members.addAll(resolve(files, Identifier.parse(entry.substring(1)), seen));
			else members.add(Identifier.parse(entry));
		}
		return members;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bindTag(Registry registry, Identifier tag, List<Identifier> members) {
		registry.bindTag(TagKey.create(registry.key(), tag), members);
	}

	private void buildCreativeTabs() {
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
			tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
			ResourceKey<CreativeModeTab> key = ResourceKey.create(BuiltInRegistries.CREATIVE_MODE_TAB.key(),
					BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab));
			modBus.post(new BuildCreativeModeTabContentsEvent(tab, key));
		}
	}

	private void loadRecipes() throws IOException {
		for (Map.Entry<Identifier, JsonObject> file : dataFiles("recipe").entrySet()) {
			RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(file.getValue().get("type").getAsString()));
			// Recipes of any type other than crafting are dropped here, while the game's recipe
			// manager keeps every type.
			if (serializer != null && serializer.fromJson(file.getValue()) instanceof CraftingRecipe recipe) recipes.put(file.getKey(), recipe);
		}
	}

	/** What the mod registered, as the example prints it. */
	public String describe() {
		StringBuilder out = new StringBuilder("Loaded mod " + modId + "\n");
		for (Registry<?> registry : BuiltInRegistries.ALL) {
			List<String> ids = registry.stream().map(v -> describeId(registry, v)).filter(id -> id.startsWith(modId + ":")).toList();
			if (!ids.isEmpty()) out.append(registry.key().identifier().getPath()).append(": ").append(ids).append('\n');
		}
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
			out.append("tab ").append(tab.getDisplayName().getString()).append(": ")
					.append(tab.getDisplayItems().stream().map(s -> s.getItem().toString()).toList()).append('\n');
		}
		return out.toString();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static String describeId(Registry registry, Object value) {
		return String.valueOf(registry.getKey(value));
	}
}
