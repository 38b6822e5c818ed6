/*
 * Callback that receives a motion state and a flag named updateState.
 */
package unnamed;

public interface MotionCallback {
  void onChanged(MotionState state, boolean updateState);
}
