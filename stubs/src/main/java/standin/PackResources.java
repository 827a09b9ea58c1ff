// Stand-in for the game's pack loading: the mods' own data (from the classpath) under the datapack folders given at the start.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public final class PackResources implements ResourceManager {
    /** Each pack's "data" folder, bottom pack first. */
    private final List<Path> roots = new ArrayList<>();

    public PackResources(List<Path> datapacks) {
        try {
            for (URL url : Collections.list(PackResources.class.getClassLoader().getResources("data"))) {
                // Only file: URLs become roots, so a data folder inside a jar on the classpath is
                // skipped, whereas the game also reads pack data from jar files.
                if (url.getProtocol().equals("file")) roots.add(Paths.get(url.toURI()));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        for (Path pack : datapacks) roots.add(pack.resolve("data"));
    }

    /**
     * The root argument is not kept, so these resources carry no source pack, unlike the game's
     * Resource, which records the pack it came from.
     */
    private static Resource resource(Path root, Path file) {
        return new Resource() {
            @Override public InputStream open() throws IOException { return Files.newInputStream(file); }
        };
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation id) {
        List<Resource> stack = getResourceStack(id);
        return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
    }

    @Override
    public List<Resource> getResourceStack(ResourceLocation id) {
        List<Resource> list = new ArrayList<>();
        for (Path root : roots) {
            Path file = root.resolve(id.getNamespace()).resolve(id.getPath());
            if (Files.isRegularFile(file)) list.add(resource(root, file));
        }
        return list;
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> namespaces = Files.list(root)) {
                for (Path ns : namespaces.toList()) {
                    Path dir = ns.resolve(path);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String rel = ns.relativize(file).toString().replace('\\', '/');
                            ResourceLocation id = ResourceLocation.tryParse(ns.getFileName() + ":" + rel);
                            if (id != null && filter.test(id)) found.put(id, resource(root, file));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
