// Stand-in for Minecraft 1.21.1: the binary NBT format, used to send tags through byte buffers.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NbtIo {
    private NbtIo() {}

    public static void writeAnyTag(Tag tag, DataOutput out) throws IOException {
        out.writeByte(tag.getId());
        writePayload(tag, out);
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        switch (tag.getId()) {
            case Tag.TAG_BYTE -> out.writeByte(((NumericTag) tag).getAsByte());
            case Tag.TAG_SHORT -> out.writeShort(((NumericTag) tag).getAsInt());
            case Tag.TAG_INT -> out.writeInt(((NumericTag) tag).getAsInt());
            case Tag.TAG_LONG -> out.writeLong(((NumericTag) tag).getAsLong());
            case Tag.TAG_FLOAT -> out.writeFloat(((NumericTag) tag).getAsFloat());
            case Tag.TAG_DOUBLE -> out.writeDouble(((NumericTag) tag).getAsDouble());
            case Tag.TAG_STRING -> out.writeUTF(tag.getAsString());
            // Minecraft writes one element type byte, then the count, then bare payloads, not an
            // id per element.
            case Tag.TAG_LIST -> {
                ListTag list = (ListTag) tag;
                out.writeInt(list.size());
                for (Tag t : list) writeAnyTag(t, out);
            }
            // Minecraft writes no count: each entry is id byte, key, payload, and an end byte
            // closes the compound.
            case Tag.TAG_COMPOUND -> {
                CompoundTag c = (CompoundTag) tag;
                out.writeInt(c.size());
                for (String k : c.getAllKeys()) {
                    out.writeUTF(k);
                    writeAnyTag(c.get(k), out);
                }
            }
            default -> throw new IOException("Unknown tag id " + tag.getId());
        }
    }

    public static Tag readAnyTag(DataInput in) throws IOException {
        byte id = in.readByte();
        return switch (id) {
            case Tag.TAG_BYTE -> ByteTag.valueOf(in.readByte());
            case Tag.TAG_SHORT -> ShortTag.valueOf(in.readShort());
            case Tag.TAG_INT -> IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG -> LongTag.valueOf(in.readLong());
            case Tag.TAG_FLOAT -> FloatTag.valueOf(in.readFloat());
            case Tag.TAG_DOUBLE -> DoubleTag.valueOf(in.readDouble());
            case Tag.TAG_STRING -> StringTag.valueOf(in.readUTF());
            case Tag.TAG_LIST -> {
                ListTag list = new ListTag();
                int n = in.readInt();
                for (int i = 0; i < n; i++) list.add(readAnyTag(in));
                yield list;
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag c = new CompoundTag();
                int n = in.readInt();
                for (int i = 0; i < n; i++) {
                    String k = in.readUTF();
                    c.put(k, readAnyTag(in));
                }
                yield c;
            }
            // An id of zero throws here; Minecraft reads it as the end tag.
            default -> throw new IOException("Unknown tag id " + id);
        };
    }
}
