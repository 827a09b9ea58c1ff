// Stand-in for Minecraft 1.21.1: a component that can be changed. Translatable text resolves through Language.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    final String text;
    final String key;
    final Object[] args;
    Integer color;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent withColor(int color) { this.color = color; return this; }
    public String getKey() { return key; }
    public Object[] getArgs() { return args; }

    public MutableComponent append(String s) { return append(Component.literal(s)); }
    public MutableComponent append(Component c) { siblings.add(c); return this; }

    @Override public List<Component> getSiblings() { return siblings; }

    @Override public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, key, args);
        c.color = color;
        c.siblings.addAll(siblings);
        return c;
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder();
        if (key != null) {
            Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
            String pattern = Language.getInstance().getOrDefault(key);
            try {
                // String.format lets patterns such as %d format here; Minecraft accepts only %s,
                // %n$s and %% and shows the raw pattern for any other.
                sb.append(pattern.equals(key) ? key : String.format(pattern, shown));
            } catch (java.util.IllegalFormatException e) {
                sb.append(pattern);
            }
        } else {
            sb.append(text);
        }
        for (Component s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && Objects.equals(m.text, text) && Objects.equals(m.key, key)
                && Arrays.deepEquals(m.args, args) && Objects.equals(m.color, color) && m.siblings.equals(siblings);
    }
    @Override public int hashCode() { return Objects.hash(text, key, color); }
    @Override public String toString() { return getString(); }
}
