package com.obvimex.recipecrafter;

import com.obvimex.recipecrafter.blockentity.RecipeCrafterBlockEntity;
import com.obvimex.recipecrafter.client.screen.RecipeCrafterScreen;
import com.obvimex.recipecrafter.config.RecipeConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The game, booted once through the launcher in a temporary game dir, and the player's hands. */
final class Game {
    static final Minecraft MC;
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static {
        try {
            MC = Main.boot(Files.createTempDirectory("recipecrafter-game"));
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Game() {
    }

    static MinecraftServer server() {
        return MC.m_91092_();
    }

    static ServerPlayer player() {
        return server().player();
    }

    /** A fresh world state: empty config and pack, data reloaded, empty inventory, no chat. */
    static void reset() throws IOException {
        Files.deleteIfExists(RecipeConfig.file());
        RecipeConfig.init();
        server().reloadResources();
        player().m_150109_().m_6211_();
        player().chatLines().clear();
        MC.f_91068_.m_90911_("");
        MC.m_91152_(null);
        Screen.setAltDown(false);
    }

    /** Places a new crafter and uses it, as the player right-clicking it. */
    static RecipeCrafterScreen openCrafter() {
        BlockState state = RecipeCrafter.RECIPE_CRAFTER_BLOCK.get().m_49966_();
        server().overworld().m_46597_(POS, state);
        state.m_60734_().m_6227_(state, server().overworld(), POS, player(), InteractionHand.MAIN_HAND,
                new BlockHitResult(POS));
        return (RecipeCrafterScreen) MC.f_91080_;
    }

    static RecipeCrafterBlockEntity crafter() {
        return (RecipeCrafterBlockEntity) server().overworld().m_7702_(POS);
    }

    static void put(int slot, Item item, int count) {
        crafter().m_6836_(slot, new ItemStack(item, count));
    }

    static GuiGraphics render(Screen screen, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, mouseX, mouseY, 0f);
        return graphics;
    }

    static List<String> texts(Screen screen) {
        return render(screen, 0, 0).texts();
    }

    static AbstractWidget widget(Screen screen, String label) {
        return screen.m_6702_().stream().filter(w -> w.m_6035_().getString().equals(label)).findFirst()
                .orElseThrow(() -> new AssertionError("No widget " + label + " on " + texts(screen)));
    }

    static EditBox field(Screen screen, int index) {
        return (EditBox) screen.m_6702_().stream().filter(w -> w instanceof EditBox).toList().get(index);
    }

    /** Renders the screen (as a frame would), then left-clicks the widget where it is drawn. */
    static void click(Screen screen, String label) {
        render(screen, 0, 0);
        AbstractWidget w = widget(screen, label);
        if (!screen.m_6375_(w.m_252754_() + 1, w.m_252907_() + 1, 0)) {
            throw new AssertionError(label + " did not take the click");
        }
    }

    static int count(Item item) {
        int n = 0;
        for (int i = 0; i < player().m_150109_().m_6643_(); i++) {
            ItemStack s = player().m_150109_().m_8020_(i);
            if (s.m_41720_() == item) n += s.m_41613_();
        }
        return n;
    }

    static String config() throws IOException {
        return Files.readString(RecipeConfig.file());
    }

    static Path packFile(String namespace, String path) {
        return RecipeConfig.dir().resolve("pack/data/" + namespace + "/recipes/" + path + ".json");
    }

    static List<String> chat() {
        return new ArrayList<>(player().chatLines());
    }
}
