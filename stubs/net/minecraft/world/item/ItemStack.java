// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

/**
 * Only an item, no count; empty means only a null item here, unlike Minecraft, which also checks
 * count and air.
 */
public record ItemStack(Item item) {
    public static final ItemStack f_41583_ = new ItemStack(null);

    public boolean m_41619_() {
        return item == null;
    }
}
