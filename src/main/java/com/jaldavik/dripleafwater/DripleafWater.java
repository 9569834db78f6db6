package com.jaldavik.dripleafwater;

import net.minecraftforge.fml.common.Mod;

// Forge loads the mod through this class.
@Mod("dripleafwater")
public class DripleafWater {
}
