// Stand-in for the maid mod's LittleMaidExtension annotation.
package com.github.tartaricacid.touhoulittlemaid.api;

public @interface LittleMaidExtension {
}
