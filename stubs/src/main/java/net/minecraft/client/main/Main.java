// Stand-in for the Minecraft 1.20.1 client's Main with Forge 47's mod loading (stubs/; not shipped):
// the host's part of starting the game with the mod, and no more.
package net.minecraft.client.main;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.data.VanillaData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class Main {
    private static Minecraft minecraft;
    private static final Map<ResourceKey<CreativeModeTab>, List<Item>> TAB_CONTENTS = new HashMap<>();
    private static final List<Pack> DATA_PACKS = new ArrayList<>();

    private Main() {
    }

    /** Boots, places a Recipe Crafter, uses it as the player, and prints what its screen shows. */
    public static void main(String[] args) {
        // Only --gameDir is read, and it defaults to run; every other argument is ignored. Instead
        // of opening a window, the run scripts one block use and prints what the screen draws.
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        }
        Minecraft mc = boot(gameDir);
        MinecraftServer server = mc.m_91092_();
        Level level = server.overworld();
        ServerPlayer player = server.player();
        BlockPos pos = new BlockPos(0, 64, 0);
        Block crafter = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("recipecrafter", "recipe_crafter"));
        BlockState state = crafter.m_49966_();
        level.m_46597_(pos, state);
        crafter.m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
        if (mc.f_91080_ == null) {
            System.out.println("No screen opened");
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        mc.f_91080_.m_88315_(graphics, 0, 0, 0f);
        System.out.println("Screen " + mc.f_91080_.getClass().getSimpleName() + " shows:");
        graphics.texts().forEach(text -> System.out.println("  " + text));
    }

    /**
     * Once per JVM: loads the mod as Forge does (construct the @Mod class, register its
     * event-bus subscribers, registries, creative tabs, client setup, pack finders), starts the
     * integrated server and makes the world and the player.
     */
    public static synchronized Minecraft boot(Path gameDir) {
        if (minecraft != null) return minecraft;
        FMLPaths.loadAbsolutePaths(gameDir);
        VanillaData.bootstrap();
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        List<Class<?>> classes = scanModClasses();
        try {
            for (Class<?> cls : classes) {
                if (cls.isAnnotationPresent(Mod.class)) cls.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct the mod", e);
        }
        for (Class<?> cls : classes) {
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && List.of(sub.value()).contains(Dist.CLIENT)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
            }
        }
        // A RegisterEvent is posted for these four registries only, where Forge fires one for
        // every registry.
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCK_ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.MENU_TYPES));
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            TAB_CONTENTS.put(tab, event.getEntries());
        }
        modBus.post(new FMLClientSetupEvent());
        AddPackFindersEvent packFinders = new AddPackFindersEvent(PackType.SERVER_DATA);
        modBus.post(packFinders);
        DATA_PACKS.addAll(packFinders.loadPacks());

        // The integrated server, the world and the player are all made at boot, with the player at
        // a fixed spot. The real client starts a server only when a world is opened.
        MinecraftServer server = new MinecraftServer();
        Minecraft mc = new Minecraft(server);
        server.start();
        mc.f_91073_ = server.overworld();
        mc.f_91074_ = new Player(server.overworld());
        server.player().setPos(0.5, 64, 1.5);
        mc.f_91074_.setPos(0.5, 64, 1.5);
        minecraft = mc;
        return mc;
    }

    public static List<Item> creativeTabContents(ResourceKey<CreativeModeTab> tab) {
        return TAB_CONTENTS.getOrDefault(tab, List.of());
    }

    public static List<Pack> dataPacks() {
        return DATA_PACKS;
    }

    /** Like FML's scan of the mod file: every class in the classpath folder or jar holding the mod. */
    private static List<Class<?>> scanModClasses() {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                    name = name.substring(0, name.length() - ".class".length());
                    if (name.startsWith("net.minecraft") || name.startsWith("com.mojang")
                            || name.startsWith("org.spongepowered")) continue;
                    // This loads every class under the root that is not vanilla, without
                    // initialising it. FML instead reads annotations from the class files without
                    // loading them.
                    classes.add(Class.forName(name, false, Main.class.getClassLoader()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not scan the mod's classes", e);
        }
        LogUtils.getLogger().debug("Scanned {} mod classes", classes.size());
        return classes;
    }
}
