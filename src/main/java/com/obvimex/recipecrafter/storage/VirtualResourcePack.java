package com.obvimex.recipecrafter.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.obvimex.recipecrafter.RecipeCrafter;
import com.obvimex.recipecrafter.config.RecipeConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The saved recipes reach the game as a data pack that the mod writes to
 * {@code <config>/recipecrafter/pack}: pack.mcmeta and one {@code data/<ns>/recipes/<path>.json}
 * per saved recipe. Disabled recipes are not this pack's job; DisabledRecipePruner removes them.
 */
public final class VirtualResourcePack {

    public static final String PACK_ID = "recipecrafter_recipes";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private VirtualResourcePack() {
    }

    public static Path dir() {
        return RecipeConfig.dir().resolve("pack");
    }

    /** Offers the pack, required and on top, whenever the game looks for data packs. */
    public static void register() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(VirtualResourcePack::onAddPackFinders);
    }

    private static void onAddPackFinders(AddPackFindersEvent event) {
        if (event.getPackType() != PackType.SERVER_DATA) {
            return;
        }
        event.addRepositorySource(onLoad -> {
            Pack pack = Pack.m_245429_(PACK_ID, Component.m_237113_("Recipe Crafter recipes"), true,
                    id -> new PathPackResources(id, dir(), true), PackType.SERVER_DATA, Pack.Position.TOP,
                    PackSource.f_10528_);
            if (pack != null) {
                onLoad.accept(pack);
            }
        });
    }

    /**
     * Rewrites the pack folder from the config: pack.mcmeta and a file for each saved recipe, and
     * drops the files of recipes that are no longer saved. The server may be null; the files are
     * written all the same and apply at the next reload.
     */
    public static synchronized void refresh(MinecraftServer server) {
        Map<ResourceLocation, JsonObject> recipes = RecipeConfig.loadRecipes();
        Path data = dir().resolve("data");
        try {
            Files.createDirectories(dir());
            JsonObject pack = new JsonObject();
            pack.addProperty("pack_format", 15);
            pack.addProperty("description", "Recipes saved with the Recipe Crafter");
            JsonObject meta = new JsonObject();
            meta.add("pack", pack);
            Files.writeString(dir().resolve("pack.mcmeta"), GSON.toJson(meta), StandardCharsets.UTF_8);

            Set<Path> wanted = new HashSet<>();
            for (Map.Entry<ResourceLocation, JsonObject> e : recipes.entrySet()) {
                Path file = data.resolve(e.getKey().m_135827_()).resolve("recipes")
                        .resolve(e.getKey().m_135815_() + ".json");
                wanted.add(file);
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(e.getValue()), StandardCharsets.UTF_8);
            }
            if (Files.isDirectory(data)) {
                List<Path> stale;
                try (Stream<Path> files = Files.walk(data)) {
                    stale = files.filter(p -> p.toString().endsWith(".json") && !wanted.contains(p)).toList();
                }
                for (Path p : stale) {
                    Files.delete(p);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        RecipeCrafter.LOGGER.info("Recipe pack refreshed with {} recipe(s)", recipes.size());
    }
}
