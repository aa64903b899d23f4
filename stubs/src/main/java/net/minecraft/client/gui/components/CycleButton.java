// Stand-in for Minecraft 1.20.1's CycleButton (stubs/; not shipped).
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

/**
 * Builds a plain literal "name: value" string, where the real button uses a translatable
 * option-and-value component.
 */
public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> toText;
    private final boolean displayOnlyValue;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(int x, int y, int width, int height, Component name, List<T> values, int index,
                        Function<T, Component> toText, boolean displayOnlyValue, OnValueChange<T> onValueChange) {
        super(x, y, width, height, Component.m_237119_());
        this.name = name;
        this.values = values;
        this.index = index;
        this.toText = toText;
        this.displayOnlyValue = displayOnlyValue;
        this.onValueChange = onValueChange;
        m_93666_(messageFor(values.get(index)));
    }

    /** builder */
    public static <T> Builder<T> m_168894_(Function<T, Component> toText) {
        return new Builder<>(toText);
    }

    /** onPress: steps to the next value (wrapping) */
    @Override
    public void m_5691_() {
        // This always steps forward. The real button steps back to the previous value while Shift
        // is held.
        index = (index + 1) % values.size();
        T value = values.get(index);
        m_93666_(messageFor(value));
        onValueChange.m_168965_(this, value);
    }

    private Component messageFor(T value) {
        Component text = toText.apply(value);
        return displayOnlyValue ? text : Component.m_237113_(name.getString() + ": " + text.getString());
    }

    public interface OnValueChange<T> {
        /** onValueChange */
        void m_168965_(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> toText;
        private List<T> values = List.of();
        private T initialValue;
        private boolean displayOnlyValue;

        public Builder(Function<T, Component> toText) {
            this.toText = toText;
        }

        /** withValues */
        @SafeVarargs
        public final Builder<T> m_168961_(T... values) {
            this.values = List.of(values);
            return this;
        }

        /** withInitialValue */
        public Builder<T> m_168948_(T value) {
            this.initialValue = value;
            return this;
        }

        /** displayOnlyValue */
        public Builder<T> m_168929_() {
            this.displayOnlyValue = true;
            return this;
        }

        /** create */
        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component name,
                                        OnValueChange<T> onValueChange) {
            if (values.isEmpty()) throw new IllegalArgumentException("No values for cycle button");
            int index = initialValue == null ? 0 : Math.max(0, values.indexOf(initialValue));
            return new CycleButton<>(x, y, width, height, name, values, index, toText, displayOnlyValue,
                    onValueChange);
        }
    }
}
