// Stand-in for NeoForge 21.1: an object that carries data attachments.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public interface IAttachmentHolder {
    <T> T getData(AttachmentType<T> type);

    <T> T getData(Supplier<AttachmentType<T>> type);

    <T> T setData(AttachmentType<T> type, T value);
}
