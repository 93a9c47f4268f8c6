/*
 * Adapts a Kotlin one-argument function to the LiveData Observer callback, so the preview fragment
 * can register lambdas that return Unit. Equality and hashing both go through the wrapped
 * function, so two wrappers around the same function compare equal and hash alike.
 */
package com.ixsalin.iptv.android.fragments.l19;

import androidx.lifecycle.Observer;

import io.nn.neun.ParamChecks;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps a Function1 as an Observer. The function's return value is discarded.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {

    /**
     * The wrapped function; onChanged forwards every emitted value to it, and equals and hashCode
     * go through it.
     */
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    public final boolean equals(@Nullable Object other) {
        // Any other object that is both an Observer and a FunctionAdapter matches when its
        // delegate equals this one's; anything else, including null, is unequal.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return ParamChecks.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        // Hashes the same delegate that equals compares, so equal wrappers hash alike.
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
