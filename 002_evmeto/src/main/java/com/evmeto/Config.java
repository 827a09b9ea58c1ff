package com.evmeto;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * COMMON config registered by ExampleMod. Nothing reads a value yet, so the spec holds none.
 */
public class Config {

    /**
     * A config value must be defined on BUILDER before SPEC is built from it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC = BUILDER.build();
}
