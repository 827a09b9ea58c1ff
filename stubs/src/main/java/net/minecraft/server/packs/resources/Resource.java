// Stand-in for Minecraft 1.21.1: one resource file of a pack.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

public interface Resource {
    InputStream open() throws IOException;
}
