/*
 * Describes where an entry takes its texture from: the default, the current texture, the old one,
 * or a named pack, stored in config as "default", "current", "old" or "pack:" followed by the pack
 * id. The compact constructor normalizes every instance: a null type becomes DEFAULT, a PACK
 * without a usable id falls back to DEFAULT, and any non-PACK source carries a null packId.
 */
package com.landatro;

import java.util.Objects;

public record TextureSource(Type type, String packId) {
    private static final String DEFAULT_CONFIG_VALUE = "default";
    private static final String CURRENT_CONFIG_VALUE = "current";
    private static final String OLD_CONFIG_VALUE = "old";
    private static final String PACK_CONFIG_PREFIX = "pack:";

    public TextureSource {
        if (type == null) {
            type = Type.DEFAULT;
        }

        if (type == Type.PACK && (packId == null || packId.isBlank())) {
            type = Type.DEFAULT;
            packId = null;
        }

        if (type != Type.PACK) {
            packId = null;
        }
    }

    public static TextureSource defaultSource() {
        return new TextureSource(Type.DEFAULT, null);
    }

    public static TextureSource current() {
        return new TextureSource(Type.CURRENT, null);
    }

    public static TextureSource old() {
        return new TextureSource(Type.OLD, null);
    }

    public static TextureSource pack(String packId) {
        return new TextureSource(Type.PACK, packId);
    }

    /**
     * Matching is exact and case-sensitive; null, "default" and any unrecognized text give the
     * default source, and "pack:" with nothing after it also ends as DEFAULT through the
     * constructor.
     */
    public static TextureSource fromConfigValue(String value) {
        if (OLD_CONFIG_VALUE.equals(value)) {
            return old();
        }
        if (CURRENT_CONFIG_VALUE.equals(value)) {
            return current();
        }
        if (value != null && value.startsWith(PACK_CONFIG_PREFIX)) {
            return pack(value.substring(PACK_CONFIG_PREFIX.length()));
        }
        return defaultSource();
    }

    /**
     * The pack id is written unchanged, so "pack:foo" reads back as pack("foo") and writes again
     * as "pack:foo".
     */
    public String toConfigValue() {
        return switch (type) {
            case DEFAULT -> DEFAULT_CONFIG_VALUE;
            case CURRENT -> CURRENT_CONFIG_VALUE;
            case OLD -> OLD_CONFIG_VALUE;
            case PACK -> PACK_CONFIG_PREFIX + packId;
        };
    }

    public boolean isDefault() {
        return type == Type.DEFAULT;
    }

    public boolean isCurrent() {
        return type == Type.CURRENT;
    }

    public boolean isOld() {
        return type == Type.OLD;
    }

    public boolean isPack() {
        return type == Type.PACK;
    }

    /**
     * Always false for non-pack sources, even when id is null.
     */
    public boolean isPack(String id) {
        return type == Type.PACK && Objects.equals(packId, id);
    }

    public enum Type {
        DEFAULT,
        CURRENT,
        OLD,
        PACK
    }
}
