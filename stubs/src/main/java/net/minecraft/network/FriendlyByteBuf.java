// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (stubs/; not shipped): growable bytes, VarInt, UTF-8.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in;
    private int readPos;

    private int readByte() {
        if (in == null) in = out.toByteArray();
        if (readPos >= in.length) throw new IndexOutOfBoundsException("FriendlyByteBuf: read past the end");
        return in[readPos++] & 0xFF;
    }

    private void writeBytes(byte[] bytes) {
        out.writeBytes(bytes);
        in = null;
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
        in = null;
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            int b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        return m_130072_(s, 32767);
    }

    /** writeUtf with a maximum length in characters */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) {
            throw new RuntimeException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        }
        // Only characters are counted; Minecraft also rejects more than three encoded bytes per
        // allowed character.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        return m_130136_(32767);
    }

    /** readUtf with a maximum length in characters */
    public String m_130136_(int maxLength) {
        int n = m_130242_();
        // Minecraft checks the byte length, negative or over three per character, before reading;
        // here only the decoded string is checked.
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) bytes[i] = (byte) readByte();
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) {
            throw new RuntimeException("The received string is longer than allowed " + s.length() + " > " + maxLength);
        }
        return s;
    }

    public FriendlyByteBuf writeInt(int v) {
        writeBytes(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
        return this;
    }

    public int readInt() {
        return (readByte() << 24) | (readByte() << 16) | (readByte() << 8) | readByte();
    }

    public FriendlyByteBuf writeFloat(float f) {
        return writeInt(Float.floatToIntBits(f));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public FriendlyByteBuf writeBoolean(boolean b) {
        out.write(b ? 1 : 0);
        in = null;
        return this;
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Three ints, twelve bytes; Minecraft packs the position into one long of eight bytes.
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        return writeInt(pos.m_123343_());
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }
}
