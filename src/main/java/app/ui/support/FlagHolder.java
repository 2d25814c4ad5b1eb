/*
 * Holds one Boolean BehaviorValue, fixed by a final field.
 */
package app.ui.support;

import subjects.BehaviorValue;

public final class FlagHolder {
  public final BehaviorValue<Boolean> flag;

  public FlagHolder(BehaviorValue<Boolean> behaviorValue) {
    this.flag = behaviorValue;
  }
}
