/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, handing each changed value to
 * that function. Equality and hash code follow the wrapped function, so two wrappers around the
 * same function compare equal.
 */
package com.ixsalin.iptv.android.fragments.netflix;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.functions.Function1;

public final class ObserverWrapper implements Observer, FunctionAdapter {
   public final Function1 function;

   public ObserverWrapper(Function1 function) {
      this.function = function;
   }

   @Override
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      // The other object must be both an Observer and a FunctionAdapter. Anything else, null
      // included, is unequal.
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         equal = this.getFunctionDelegate().equals(((FunctionAdapter)other).getFunctionDelegate());
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Kept consistent with equals by hashing the same delegate that equals compares.
      return this.getFunctionDelegate().hashCode();
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }
}
