package com.ixsalin.iptv.android.fragments.l19;

import io.nn.neun.ChangeObserver;
import io.nn.neun.FunctionBase;
import io.nn.neun.FunctionHolder;
import io.nn.neun.Nullable;
import io.nn.neun.ParamChecks;
import io.nn.neun.UnaryFunction;
import io.nn.neun.Unstable;

/**
 * Wraps a UnaryFunction as a ChangeObserver. The function's return value is discarded.
 */
public final class FunctionObserver implements ChangeObserver, FunctionHolder {

    public final UnaryFunction function;

    public FunctionObserver(UnaryFunction function) {
        this.function = function;
    }

    @Override
    @Unstable
    public final FunctionBase<?> getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equal to any observer holding an equal function, so two wrappers of one function match.
     * hashCode follows the same delegate.
     */
    public final boolean equals(@Nullable Object other) {
        if ((other instanceof ChangeObserver) && (other instanceof FunctionHolder)) {
            return ParamChecks.areEqual(getFunctionDelegate(), ((FunctionHolder) other).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
