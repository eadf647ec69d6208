// Stand-in for Minecraft's PathNavigation; with no ground pathing, no path is in progress.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public boolean m_26572_() {
        return false;
    }

    public void m_26573_() {
    }
}
