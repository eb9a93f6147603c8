package com.nordabex.block;

import com.nordabex.block.entity.TotemBlockEntity;
import com.nordabex.claim.ClaimManager;
import com.nordabex.claim.TotemData;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/**
 * The player Totem. ACTIVE mirrors TotemData.isActive() and is written by
 * TotemBlockEntity.syncState().
 */
public class TotemBlock extends class_2248 implements class_2343 {

    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    public TotemBlock(class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(ACTIVE, true));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVE);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TotemBlockEntity(pos, state);
    }

    /**
     * Creates the placer's totem and links the block entity to it. A player who already owns a
     * totem or is a member of another one gets the block back as an item.
     */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        if (world.field_9236 || !(placer instanceof class_3222 player)) return;
        String name = player.method_7334().getName();
        for (TotemData other : ClaimManager.getInstance().getAllTotems().values()) {
            if (!other.isWhitelisted(name)) continue;
            world.method_8650(pos, false);
            player.method_31548().method_7394(new class_1799(this));
            player.method_7353(class_2561.method_43470(other.getOwnerName().equalsIgnoreCase(name)
                    ? "§cVous possédez déjà un totem !"
                    : "§cVous êtes membre du totem de §e" + other.getOwnerName() + "§c. Quittez-le avec /claim leave."), false);
            return;
        }
        String worldId = world.method_27983().method_29177().toString();
        TotemData data = ClaimManager.getInstance().createTotem(pos, worldId, name, player.method_7334().getId());
        if (world.method_8321(pos) instanceof TotemBlockEntity be) be.initialize(data.getId(), name);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236 && world.method_8321(pos) instanceof TotemBlockEntity be) player.method_17355(be);
        return class_1269.field_5812;
    }

    /**
     * Runs once the block is removed. When onDestroyed refuses the break it writes the block back,
     * which makes a new block entity; that one is linked to the same totem.
     */
    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        super.method_9556(world, player, pos, state, blockEntity, tool);
        if (!(blockEntity instanceof TotemBlockEntity old)) return;
        old.onDestroyed(player);
        TotemData data = old.getTotemData();
        if (data != null && world.method_8321(pos) instanceof TotemBlockEntity restored) {
            restored.initialize(data.getId(), data.getOwnerName());
        }
    }
}
