/*
 * A single-method callback that receives a ResultData, so it can be given as a lambda.
 */
package unnamed;

public interface ResultListener {
    void onResult(ResultData result);
}
