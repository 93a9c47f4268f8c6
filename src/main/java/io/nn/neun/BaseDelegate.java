package io.nn.neun;

/** Wraps a {@link Delegate}; a subclass makes a copy around another one. */
public abstract class BaseDelegate {
    protected final Delegate delegate;

    protected BaseDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public abstract BaseDelegate withDelegate(Delegate delegate);

    public abstract boolean isTrackable();
}
