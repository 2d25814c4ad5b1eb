/*
 * Set builders sized to their input, plus a check that rethrows fatal JVM errors.
 */
package app.mvp2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;

public class SetsKt {
   public static <T> Set<T> setOf(T element) {
      Set result = Collections.singleton(element);
      Intrinsics.checkExpressionValueIsNotNull(result, "java.util.Collections.singleton(element)");
      return result;
   }

   public static <T> Set<T> setOf(T... elements) {
      Set result;
      // Zero elements give the shared EmptySet and one gives an immutable singleton. More give a
      // LinkedHashSet in first-seen order with duplicates dropped; for example, "a", "b", "a"
      // yields [a, b].
      switch(elements.length) {
      case 0:
         result = EmptySet.INSTANCE;
         break;
      case 1:
         result = setOf(elements[0]);
         break;
      default:
         result = new LinkedHashSet<>(MapsKt.mapCapacity(elements.length));
         ArraysKt.toCollection(elements, result);
      }

      return result;
   }

   /**
    * Rethrows VirtualMachineError, ThreadDeath and LinkageError; any other throwable returns
    * normally for the caller to handle.
    */
   public static void rethrowIfFatal(Throwable error) {
      if (error instanceof VirtualMachineError) {
         throw (VirtualMachineError)error;
      } else if (error instanceof ThreadDeath) {
         throw (ThreadDeath)error;
      } else if (error instanceof LinkageError) {
         throw (LinkageError)error;
      }
   }
}
