// Stand-in for Minecraft 1.21.1: where renderers draw into; BufferSource records what was drawn into it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    /** Stand-in only: a buffer that keeps one readable line per thing drawn into it. */
    class BufferSource implements MultiBufferSource {
        public final List<String> drawn = new ArrayList<>();
    }
}
