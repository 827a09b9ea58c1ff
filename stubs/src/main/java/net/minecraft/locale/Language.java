// Stand-in for Minecraft 1.21.1: translations from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    /**
     * Reads only en_us for three fixed namespaces and throws on a bad file, while the game loads
     * the selected language from resource packs.
     */
    private Language() {
        for (String ns : new String[] {"fidworkblock", "flavor_immersed_daily", "minecraft"}) {
            URL url = Language.class.getClassLoader().getResource("assets/" + ns + "/lang/en_us.json");
            if (url == null) continue;
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    table.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (Exception e) {
                throw new IllegalStateException("Bad language file " + url, e);
            }
        }
    }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }
}
