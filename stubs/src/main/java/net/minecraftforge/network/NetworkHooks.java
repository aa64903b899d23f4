// Stand-in for Forge 47's NetworkHooks (stubs/; not shipped): opens a menu on both sides.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class NetworkHooks {
    private static int nextContainerId = 1;

    private NetworkHooks() {
    }

    /**
     * The server menu comes from the provider; the client menu from the menu type's factory, given
     * the pos written into a FriendlyByteBuf; then the registered screen opens on the client menu.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // One global count that never wraps; Minecraft cycles each player's ids through 1 to 100.
        int id = nextContainerId++;
        AbstractContainerMenu serverMenu = provider.m_7208_(id, player.m_150109_(), player);
        if (serverMenu == null) return;
        player.f_36096_ = serverMenu;

        FriendlyByteBuf data = new FriendlyByteBuf();
        data.m_130064_(pos);
        Player client = Minecraft.m_91087_().f_91074_;
        MenuType type = serverMenu.getType();
        AbstractContainerMenu clientMenu = type.create(id, client.m_150109_(), data);
        client.f_36096_ = clientMenu;
        MenuScreens.open(type, clientMenu, client.m_150109_(), provider.m_5446_());
    }
}
