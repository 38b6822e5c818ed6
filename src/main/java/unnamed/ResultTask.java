package unnamed;

import java.io.Serializable;

/** Hands a profile writer's result code and data to its diagnostics callback, on the writer's executor. */
public final class ResultTask implements Runnable {
    private final AssetFileLoader loader;
    private final int what;
    private final Serializable message;

    public ResultTask(AssetFileLoader loader, int what, Serializable message) {
        this.loader = loader;
        this.what = what;
        this.message = message;
    }

    @Override
    public void run() {
        ((DiagnosticsCallback) loader.callback).onResultReceived(what, message);
    }
}
