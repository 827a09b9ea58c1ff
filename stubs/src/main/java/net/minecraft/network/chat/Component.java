// Stand-in for Minecraft 1.21.1: chat text (literal or translatable), with colour and siblings.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;

public interface Component extends FormattedText {
    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent empty() { return literal(""); }

    MutableComponent copy();

    List<Component> getSiblings();

    /** Its JSON form, used to save a component in NBT or send it. */
    final class Serializer {
        private Serializer() {}

        public static String toJson(Component c) { return write((MutableComponent) c).toString(); }

        private static JsonObject write(MutableComponent c) {
            JsonObject o = new JsonObject();
            if (c.key != null) {
                o.addProperty("translate", c.key);
                JsonArray with = new JsonArray();
                // Component arguments are stored as JSON text strings and fromJson reads every
                // argument back as a plain string; Minecraft writes nested component objects.
                for (Object a : c.args) with.add(a instanceof Component ac ? write((MutableComponent) ac).toString() : String.valueOf(a));
                o.add("with", with);
            } else {
                o.addProperty("text", c.text);
            }
            // Stored as a number; Minecraft writes a colour name or a #RRGGBB string.
            if (c.color != null) o.addProperty("color", c.color);
            JsonArray extra = new JsonArray();
            for (Component s : c.getSiblings()) extra.add(write((MutableComponent) s));
            if (!extra.isEmpty()) o.add("extra", extra);
            return o;
        }

        public static MutableComponent fromJson(String json) { return read(JsonParser.parseString(json).getAsJsonObject()); }

        private static MutableComponent read(JsonObject o) {
            MutableComponent c;
            if (o.has("translate")) {
                JsonArray with = o.getAsJsonArray("with");
                Object[] args = new Object[with == null ? 0 : with.size()];
                for (int i = 0; i < args.length; i++) args[i] = with.get(i).getAsString();
                c = Component.translatable(o.get("translate").getAsString(), args);
            } else {
                c = Component.literal(o.get("text").getAsString());
            }
            if (o.has("color")) c.withColor(o.get("color").getAsInt());
            if (o.has("extra")) for (var e : o.getAsJsonArray("extra")) c.append(read(e.getAsJsonObject()));
            return c;
        }
    }
}
