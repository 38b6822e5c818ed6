package unnamed;

import androidx.compose.foundation.layout.RowColumnParentData;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.unit.Density;

/**
 * A row or column child's weight and whether it fills the space the weight gives: it writes them
 * into the parent data the row or column measures by (Kotlin code can't name that class, Java can).
 */
public final class WeightModifierNode extends Modifier.Node implements ParentDataModifierNode {
    public float weight;
    public boolean fill = true;

    @Override
    public Object modifyParentData(Density density, Object parentData) {
        RowColumnParentData data = parentData instanceof RowColumnParentData ? (RowColumnParentData) parentData : new RowColumnParentData();
        data.setWeight(weight);
        data.setFill(fill);
        return data;
    }
}
