/*
 * Processing step that takes an input, options and a continuation and returns an untyped result.
 */
package unnamed;

public interface ProcessingCallback extends CoroutineContextBase {
  Object process(ProcessingInput context, ProcessingOptions result,
      Continuation2 continuation);
}
