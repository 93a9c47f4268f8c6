package io.nn.neun;

/** The name of a declaration; two identifiers are equal when their text is. */
public final class Identifier {
    private final String name;

    public Identifier(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && name.equals(((Identifier) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
