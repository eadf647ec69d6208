// Stand-in for Minecraft's Level: its side and the stacks dropped in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Level {
    public final boolean f_46443_;
    public final List<ItemStack> drops = new ArrayList<>();

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }
}
