// Stand-in for NeoForge 21.1: a mod's config spec (only the empty spec the project builds).
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<String> keys;

    private ModConfigSpec(List<String> keys) { this.keys = List.copyOf(keys); }

    public static class Builder {
        private final List<String> keys = new ArrayList<>();

        public ModConfigSpec build() { return new ModConfigSpec(keys); }
    }
}
