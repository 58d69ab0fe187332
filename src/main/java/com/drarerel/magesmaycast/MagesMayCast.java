/*
 * Mod entry point whose constructor registers Config.SPEC as the common config, kept as
 * config/magesmaycast-common.toml.
 */
package com.drarerel.magesmaycast;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("magesmaycast")
public class MagesMayCast {
    public MagesMayCast()
    {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
