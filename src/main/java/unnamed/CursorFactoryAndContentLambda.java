/*
 * One four-argument lambda that plays two roles, chosen by its tag. Built with a cursor callback,
 * it reports each query and then builds an SQLite cursor. Built with a content function, it emits
 * a layout node with a box measure policy, the current locals, the key hash and the materialized
 * modifier, and then runs the content inside that node.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.compose.ui.node.LayoutNode;

import java.util.Objects;

public final class CursorFactoryAndContentLambda extends ArityLambda implements Invokable4 {
    /**
     * 0 when built from a cursor callback and 1 when built from a content function; invoke treats
     * any value other than 0 as the content role.
     */
    public final byte tag;
    public final Object delegate;

    public CursorFactoryAndContentLambda(CursorCallback cursorCallback) {
        super(4);
        this.tag = 0;
        this.delegate = cursorCallback;
    }

    public CursorFactoryAndContentLambda(ContentFunction contentFunction) {
        super(4);
        this.tag = 1;
        this.delegate = contentFunction;
    }

    @Override // unnamed.Invokable4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.tag) {
            case 0:
                CursorCallback cursorCallback = (CursorCallback) this.delegate;
                SQLiteDatabase database = (SQLiteDatabase) p1;
                SQLiteCursorDriver driver = (SQLiteCursorDriver) p2;
                String editTable = (String) p3;
                SQLiteQuery query = (SQLiteQuery) p4;
                // The callback sees the query before the cursor is built; a null query fails here
                // with NullPointerException.
                cursorCallback.onQuery(new QueryWrapper(Objects.requireNonNull(query)));
                return new SQLiteCursor(driver, editTable, query);
            default:
                ContentScope contentScope = (ContentScope) p1;
                ComposeModifier composeModifier = (ComposeModifier) p2;
                UiComposer composer = (UiComposer) p3;
                int intValue = ((Number) p4).intValue();
                ContentFunction contentFunction = (ContentFunction) this.delegate;
                // Fills in unknown change bits: for the scope, bits 1–2 (mask 6) become 4 if the
                // composer reports a change, else 2; the modifier does the same in bits 4–5 (mask
                // 48) with 32 or 16.
                if ((intValue & 6) == 0) {
                    intValue |= ((UiComposerImpl) composer).changed(contentScope) ? 4 : 2;
                }
                if ((intValue & 48) == 0) {
                    intValue |= ((UiComposerImpl) composer).changed(composeModifier) ? 32 : 16;
                }
                UiComposerImpl impl = (UiComposerImpl) composer;
                // Example: an incoming 0 with neither argument changed gives 2|16 = 18, and 18 &
                // 147 = 18, which is not 146, so the second argument is true. It is false only
                // when bits 1, 4 and 7 are set and bit 0 is clear.
                if (impl.shouldExecute(intValue & 1, (intValue & 147) != 146)) {
                    MeasurePolicy2 measurePolicy = BoxPolicies.measurePolicy(ScopeRegistry.ALIGNMENT, false);
                    int hashCode = Long.hashCode(impl.keyHash);
                    SemanticsConfig locals = impl.currentLocalMap();
                    ComposeModifier materialized = ComposeUtils.materialize(impl, composeModifier);
                    NodeHolder.Companion.getClass();
                    impl.startNode();
                    // A new node is created only while the composer is inserting; otherwise the
                    // existing node is reused.
                    if (impl.inserting) {
                        impl.createNode(LayoutNode.Companion.getConstructor$ui_release());
                    } else {
                        impl.useNode();
                    }
                    NodeUpdater.set(impl, UpdaterParams.MEASURE_POLICY, measurePolicy);
                    StringUtils2.updateNode(impl, locals, UpdaterParams.KEY_HASH, hashCode, impl);
                    NodeUpdater.flush(impl);
                    NodeUpdater.set(impl, UpdaterParams.MODIFIER, materialized);
                    // Only the scope's change bits (mask 14) are passed on to the content.
                    contentFunction.invoke(contentScope, impl, Integer.valueOf(intValue & 14));
                    impl.endNode(true);
                } else {
                    impl.skipGroup();
                }
                return UnitValue.INSTANCE;
        }
    }
}
