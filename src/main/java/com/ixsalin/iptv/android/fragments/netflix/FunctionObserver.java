package com.ixsalin.iptv.android.fragments.netflix;

import io.nn.neun.Function;
import io.nn.neun.Function1;
import io.nn.neun.FunctionAdapter;
import io.nn.neun.NotNull;
import io.nn.neun.Nullable;
import io.nn.neun.Observer;

import java.util.Objects;

// Passes observed values on to a Function1 callback.
public final class FunctionObserver implements Observer, FunctionAdapter {
   public final Function1 function;

   public FunctionObserver(Function1 function) {
      this.function = function;
   }

   @Override
   @NotNull
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }

   /**
    * Two wrappers are equal when they wrap equal functions, so an observer can be matched by its
    * callback. hashCode uses the same delegate to stay consistent.
    */
   @Override
   public final boolean equals(@Nullable Object other) {
      return other instanceof Observer && other instanceof FunctionAdapter
            ? Objects.equals(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())
            : false;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }
}
