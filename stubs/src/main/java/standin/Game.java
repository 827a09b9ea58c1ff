// Stand-in for the host (the Minecraft client with its integrated server) that starts the mods and lets a
// caller act as the player does. Each action goes through the calls the game makes, client side first.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import com.google.gson.JsonParser;
import io.netty.buffer.Unpooled;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagLoader;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import standin.jei.JeiRuntime;

public final class Game {
    private static Game current;

    public final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final Map<String, String> modPackages = new LinkedHashMap<>();
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ClientLevel clientLevel = new ClientLevel();
    public final ServerPlayer player = new ServerPlayer(level, "Dev");
    public final LocalPlayer localPlayer = new LocalPlayer(clientLevel, "Dev");
    public final Minecraft minecraft = Minecraft.getInstance();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    public JeiRuntime jei;
    private final List<IModPlugin> jeiPlugins = new ArrayList<>();
    private final List<Path> datapacks;

    private Game(List<Path> datapacks) { this.datapacks = datapacks; }

    /** Starts the game once per process (registries can be filled only once) and loads the given datapacks. */
    public static synchronized Game boot(Path... datapacks) {
        if (current == null) {
            current = new Game(new ArrayList<>(Arrays.asList(datapacks)));
            current.start();
        } else if (datapacks.length > 0) {
            current.datapacks.clear();
            current.datapacks.addAll(Arrays.asList(datapacks));
            current.reloadData();
        }
        return current;
    }

    // ─── The start ───────────────────────────────────────────────────────────

    private void start() {
        Blocks.bootstrap();
        Items.bootstrap();
        Object[] vanilla = {SoundEvents.ITEM_PICKUP, ParticleTypes.SMOKE, DataComponents.CUSTOM_DATA, NeoForgeRegistries.ATTACHMENT_TYPES};

        List<Class<?>> modClasses = new ArrayList<>();
        for (Class<?> c : scanClasses()) {
            if (c.isAnnotationPresent(Mod.class)) modClasses.add(c);
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(Dist.CLIENT)) subscribers.add(c);
        }
        modClasses.sort((a, b) -> a.getAnnotation(Mod.class).value().compareTo(b.getAnnotation(Mod.class).value()));
        for (Class<?> c : modClasses) ModList.get().add(c.getAnnotation(Mod.class).value());
        for (Class<?> c : modClasses) {
            String id = c.getAnnotation(Mod.class).value();
            IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            ModContainer container = new ModContainer(id, bus);
            mods.put(id, container);
            modPackages.put(c.getPackageName(), id);
            construct(c, bus, container);
        }
        for (Class<?> c : subscribers) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub.bus() == EventBusSubscriber.Bus.MOD) modBus(sub.modid(), c).register(c);
            else NeoForge.EVENT_BUS.register(c);
        }

        for (Registry<?> registry : BuiltInRegistries.all().values()) {
            postOnModBuses(() -> new RegisterEvent(registry.key(), registry));
        }
        postOnModBuses(FMLCommonSetupEvent::new);
        postOnModBuses(RegisterPayloadHandlersEvent::new);
        postOnModBuses(FMLClientSetupEvent::new);
        postOnModBuses(RegisterMenuScreensEvent::new);
        postOnModBuses(EntityRenderersEvent.RegisterRenderers::new);
        postOnModBuses(ModelEvent.RegisterGeometryLoaders::new);
        postOnModBuses(RegisterClientTooltipComponentFactoriesEvent::new);
        buildCreativeTabs();

        minecraft.level = clientLevel;
        minecraft.player = localPlayer;
        Network.serverPlayer = player;
        Network.localPlayer = localPlayer;
        Network.clientLevel = clientLevel;
        player.setPos(0.5, 1, 0.5);
        localPlayer.setPos(0.5, 1, 0.5);
        level.addFreshEntity(player);
        clientLevel.addFreshEntity(localPlayer);

        // The event is posted once here, and every later reloadData reuses its listeners, whereas
        // the game posts it on each data reload and collects fresh listeners.
        AddReloadListenerEvent reload = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
        reloadListeners.addAll(reload.getListeners());
        reloadData();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        settle();

        for (Class<?> c : scanClasses()) {
            if (c.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add((IModPlugin) newInstance(c));
        }
        jei = JeiRuntime.run(jeiPlugins);
    }

    private static void construct(Class<?> c, IEventBus bus, ModContainer container) {
        try {
            // Unlike FML, which requires exactly one public constructor and rejects a parameter of
            // any other type, this takes the first public constructor and passes null for each
            // parameter that is not an IEventBus, ModContainer or Dist.
            for (Constructor<?> ctor : c.getConstructors()) {
                Class<?>[] params = ctor.getParameterTypes();
                Object[] args = new Object[params.length];
                for (int i = 0; i < params.length; i++) {
                    args[i] = params[i] == IEventBus.class ? bus : params[i] == ModContainer.class ? container
                            : params[i] == Dist.class ? Dist.CLIENT : null;
                }
                ctor.newInstance(args);
                return;
            }
            throw new IllegalStateException("No public constructor in " + c);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + c.getName(), e);
        }
    }

    private static Object newInstance(Class<?> c) {
        try {
            return c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bus of the named mod; with no name, of the mod whose entry class's package holds the subscriber (its file's mod in FML). */
    private IEventBus modBus(String modid, Class<?> subscriber) {
        if (modid.isEmpty()) {
            for (var e : modPackages.entrySet()) if (subscriber.getPackageName().startsWith(e.getKey())) modid = e.getValue();
        }
        ModContainer container = mods.get(modid);
        if (container == null) throw new IllegalStateException("Unknown mod '" + modid + "' in @EventBusSubscriber of " + subscriber.getName());
        return container.getEventBus();
    }

    private void postOnModBuses(java.util.function.Supplier<? extends Event> event) {
        for (ModContainer m : mods.values()) m.getEventBus().post(event.get());
    }

    private void buildCreativeTabs() {
        CreativeModeTab.ItemDisplayParameters params = new CreativeModeTab.ItemDisplayParameters(false);
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            tab.buildContents(params);
            ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
            for (ModContainer m : mods.values()) m.getEventBus().post(new BuildCreativeModeTabContentsEvent(tab, key, params, tab.getDisplayItems()));
        }
    }

    /** The mods' classes: every class file under the class loader's folders, outside the stand-in's packages. */
    private static List<Class<?>> scanClasses() {
        List<Class<?>> classes = new ArrayList<>();
        List<Path> roots = new ArrayList<>();
        try {
            for (java.net.URL url : java.util.Collections.list(Game.class.getClassLoader().getResources(""))) {
                if (url.getProtocol().equals("file")) roots.add(Paths.get(url.toURI()));
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        for (Path root : roots) {
            if (!Files.isDirectory(root) || root.endsWith("test-classes")) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(f).toString().replace('\\', '/');
                    if (name.startsWith("net/minecraft/") || name.startsWith("net/neoforged/") || name.startsWith("com/mojang/")
                            || name.startsWith("mezz/") || name.startsWith("standin/") || name.contains("module-info")) continue;
                    try {
                        classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Game.class.getClassLoader()));
                    } catch (ClassNotFoundException | LinkageError e) {
                        throw new IllegalStateException("Cannot load " + name, e);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return classes;
    }

    // ─── Data ────────────────────────────────────────────────────────────────

    /** Loads tags, recipes and the mods' reload listeners from the mods' data and the datapacks, then sends the recipes to the client. */
    public void reloadData() {
        PackResources resources = new PackResources(datapacks);
        TagLoader.clear();
        for (var e : resources.listResources("tags", id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = e.getKey().getPath().substring("tags/".length());
            int slash = path.indexOf('/');
            if (slash < 0) continue;
            // The first folder, less a final s, names the registry, so tags/items/x.json and
            // tags/item/x.json both give registry "item" and tag "x", while the game reads a tag
            // file only under its registry's own path; tags/worldgen/biome/x.json gives registry
            // "worldgen" and tag "biome/x" here.
            String registry = path.substring(0, slash).replaceAll("s$", "");
            ResourceLocation tag = ResourceLocation.fromNamespaceAndPath(e.getKey().getNamespace(), path.substring(slash + 1, path.length() - 5));
            try (var r = new InputStreamReader(e.getValue().open(), StandardCharsets.UTF_8)) {
                TagLoader.add(registry, tag, JsonParser.parseReader(r).getAsJsonObject());
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        level.getRecipeManager().reload(resources, ProfilerFiller.EMPTY);
        for (PreparableReloadListener l : reloadListeners) l.reload(resources, ProfilerFiller.EMPTY);
        syncRecipesToClient();
        // JEI rebuilds its registrations whenever the client receives recipes.
        if (jei != null) jei = JeiRuntime.run(jeiPlugins);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void syncRecipesToClient() {
        List<RecipeHolder<?>> received = new ArrayList<>();
        for (RecipeHolder<?> h : level.getRecipeManager().getRecipes()) {
            RecipeSerializer serializer = h.value().getSerializer();
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILT_IN);
            serializer.streamCodec().encode(buf, h.value());
            received.add(new RecipeHolder(h.id(), (net.minecraft.world.item.crafting.Recipe<?>) serializer.streamCodec().decode(buf)));
        }
        clientLevel.getRecipeManager().replaceRecipes(received);
    }

    // ─── Acting as the player ────────────────────────────────────────────────

    /** Puts a stack in the player's selected hotbar slot (both sides). */
    public void give(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        settle();
    }

    public ItemStack held() { return player.getMainHandItem(); }

    public void sneak(boolean down) {
        player.setShiftKeyDown(down);
        localPlayer.setShiftKeyDown(down);
    }

    /** Sets a block directly on the server (world building, not a player's action). */
    public void setBlock(BlockPos pos, BlockState state) { level.setBlock(pos, state, 3); }

    /** Right-clicks the face of a block with the main hand, as the game does: the block first, then the item; if nothing took the click, the item is used. */
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5), face, pos, false);
        minecraft.hitResult = hit;
        useItemOnSide(clientLevel, localPlayer, hit);
        InteractionResult result = useItemOnSide(level, player, hit);
        // Only the server's result decides here, and a FAIL also falls through to useItem; in the
        // game the client's result decides, and FAIL stops the click.
        if (!result.consumesAction()) result = useItem();
        settle();
        return result;
    }

    private InteractionResult useItemOnSide(Level lvl, Player p, BlockHitResult hit) {
        // Only the main hand is tried, while the game moves on to the off hand when the main
        // hand's click does nothing.
        InteractionHand hand = InteractionHand.MAIN_HAND;
        ItemStack stack = p.getItemInHand(hand);
        BlockState state = lvl.getBlockState(hit.getBlockPos());
        // Unlike the game with NeoForge, no RightClickBlock event is posted and onItemUseFirst is
        // not called. Only the main-hand stack counts toward the sneak bypass, where the game
        // bypasses when either hand holds something.
        boolean bypass = p.isShiftKeyDown() && !stack.isEmpty();
        if (!bypass) {
            ItemInteractionResult r = state.useItemOn(stack, lvl, p, hand, hit);
            if (r.consumesAction()) return r.result();
            if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
                InteractionResult r2 = state.useWithoutItem(lvl, p, hit);
                if (r2.consumesAction()) return r2;
            }
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        int count = stack.getCount();
        InteractionResult r = stack.useOn(new UseOnContext(p, hand, hit));
        if (p.isCreative()) stack.setCount(count);
        return r;
    }

    /** Right-clicks with the main hand item (client first, then server). */
    public InteractionResult useItem() {
        useItemSide(clientLevel, localPlayer);
        InteractionResult r = useItemSide(level, player);
        settle();
        return r;
    }

    private InteractionResult useItemSide(Level lvl, Player p) {
        ItemStack stack = p.getItemInHand(InteractionHand.MAIN_HAND);
        // No item cooldown or RightClickItem event is checked here, unlike the game, which returns
        // PASS for an item on cooldown.
        if (stack.isEmpty()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = stack.use(lvl, p, InteractionHand.MAIN_HAND);
        if (r.getObject() != stack) p.setItemInHand(InteractionHand.MAIN_HAND, r.getObject());
        return r.getResult();
    }

    /** The player hits an entity (server side). */
    public void attack(Entity target) {
        player.attack(target);
        settle();
    }

    /** Breaks a block as a player does: the block is removed (its onRemove drops what it drops). */
    public void breakBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Unlike the game, there is no BreakEvent, Block.destroy or Block.playerDestroy (loot
        // drops, stats, exhaustion), and the held tool takes no damage.
        state.getBlock().playerWillDestroy(level, pos, state, player);
        level.removeBlock(pos, false);
        settle();
    }

    /** Lets game ticks pass on both sides. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            clientLevel.tick();
            // As Minecraft.tick does: blocks around the player show their animation (particles).
            BlockPos at = localPlayer.blockPosition();
            clientLevel.animateTick(at.getX(), at.getY(), at.getZ());
            settle();
        }
    }

    /** The open screen's and menu's click on a slot (client menu first, then the server menu). */
    public void clickSlot(int slot, int button, net.minecraft.world.inventory.ClickType type) {
        localPlayer.containerMenu.clicked(slot, button, type, localPlayer);
        player.containerMenu.clicked(slot, button, type, player);
        settle();
    }

    /** Clicks the screen at a point, as the mouse does. */
    public boolean click(double x, double y) {
        boolean r = minecraft.screen != null && minecraft.screen.mouseClicked(x, y, 0);
        settle();
        return r;
    }

    public boolean pressKey(int key) {
        boolean r = minecraft.screen != null && minecraft.screen.keyPressed(key, 0, 0);
        settle();
        return r;
    }

    public void type(String text) {
        for (char c : text.toCharArray()) minecraft.screen.charTyped(c, 0);
    }

    public void closeScreen() {
        if (minecraft.screen != null) minecraft.screen.onClose();
        settle();
    }

    /** What was sent by now arrives: payloads in flight, open menu contents and the player's inventory. */
    public void settle() {
        Network.flush();
        player.containerMenu.broadcastChanges();
        // The client's inventory is overwritten whole, where the game sends changed slots. Only
        // the food level is copied, while the game's health update also carries health and
        // saturation.
        localPlayer.getInventory().replaceWith(player.getInventory());
        localPlayer.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel());
    }
}
